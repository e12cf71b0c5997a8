/*
 * 启动器(桌面)的替身(stand-in):不是真正的启动器,只在测试中代替设备上的启动器,让SDK的快捷方式代码能运行。
 * favorites表保存快捷方式(受READ_SETTINGS权限保护),收到INSTALL_SHORTCUT广播时添加一行。
 */
package com.android.launcher;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class LauncherStub extends ContentProvider {
	public static final String AUTHORITY = "com.android.launcher.settings";
	public static final Uri FAVORITES = Uri.parse("content://" + AUTHORITY + "/favorites");
	private SQLiteDatabase db;

	/**
	 * 在Robolectric中注册启动器:启动器的包和provider,以及快捷方式广播的接收器
	 */
	public static void install(Application app) {
		ProviderInfo info = new ProviderInfo();
		info.authority = AUTHORITY;
		info.readPermission = "com.android.launcher.permission.READ_SETTINGS";
		info.packageName = "com.android.launcher";
		info.name = LauncherStub.class.getName();
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = info.packageName;
		pkg.providers = new ProviderInfo[] { info };
		Shadows.shadowOf(app.getPackageManager()).installPackage(pkg);
		Robolectric.buildContentProvider(LauncherStub.class).create(info);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Intent.ShortcutIconResource icon = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
				Intent shortcut = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
				ContentValues values = new ContentValues();
				values.put("title", intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
				values.put("iconResource", icon.resourceName);
				values.put("intent", shortcut.toUri(0));
				context.getContentResolver().insert(FAVORITES, values);
			}
		}, new IntentFilter("com.android.launcher.action.INSTALL_SHORTCUT"), Context.RECEIVER_EXPORTED);
	}

	@Override
	public boolean onCreate() {
		// Shortcuts last only as long as this in-memory database, unlike a device launcher, which
		// keeps its favorites on disk.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE favorites(_id INTEGER PRIMARY KEY, title TEXT, iconResource TEXT, intent TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The uri is ignored, and every call uses favorites, unlike the launcher's provider, which
		// picks its table from the URI path.
		return db.query("favorites", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(FAVORITES, db.insert("favorites", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("favorites", selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("favorites", values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
