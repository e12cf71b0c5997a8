/*
 * Tests MZMyGameSDK.initalize against a registered launcher. Two calls must leave one shortcut to
 * MGameAct and one provider row holding the app's package name. They must also write that name to
 * download/yk.txt on external storage. The second test checks that a yk.txt naming an uninstalled
 * package is overwritten, while one naming an installed package is kept.
 */
package com.landarel.mzmygamesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;

import com.android.launcher.LauncherStub;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MZMyGameSDKTest {
	private Application app = RuntimeEnvironment.getApplication();
	private File yk;

	@Before
	public void setUp() throws Exception {
		// The launcher must be registered first so the shortcut broadcast has a receiver and the
		// favorites table can be queried.
		LauncherStub.install(app);
		File dir = new File(Environment.getExternalStorageDirectory(), "download");
		dir.mkdirs();
		yk = new File(dir, "yk.txt");
		// 单例创建时记下SD卡目录,而每个测试的外部存储目录不同
		Field mz = MZMyGameSDK.class.getDeclaredField("mz");
		mz.setAccessible(true);
		// Clearing the static field makes getInstance build a fresh instance, so it picks up this
		// test's storage directory.
		mz.set(null, null);
	}

	private void initalize() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		MZMyGameSDK.getInstance().initalize(game, "test", android.R.drawable.sym_def_app_icon);
		// Lets queued broadcasts and posted work run before the assertions look at their results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initalizeAddsOneShortcutToMGameActAndListsTheGame() throws Exception {
		initalize();
		initalize();
		Cursor c = app.getContentResolver().query(LauncherStub.FAVORITES, new String[] { "intent" }, null, null, null);
		// A single row after two calls shows the second call adds no duplicate shortcut.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		Intent intent = Intent.parseUri(c.getString(0), 0);
		assertEquals(MGameAct.class.getName(), intent.getComponent().getClassName());
		// The stored shortcut intent must open MGameAct without it finishing at once.
		assertFalse(Robolectric.buildActivity(MGameAct.class, intent).setup().get().isFinishing());
		assertEquals(app.getPackageName(), Files.readString(yk.toPath()));
		Cursor games = app.getContentResolver().query(DataInfos.CON_URI, null, null, null, null);
		assertEquals(1, games.getCount());
		games.moveToFirst();
		assertEquals(app.getPackageName(), games.getString(0));
	}

	@Test
	public void ykNamingGoneGameIsReplacedAndInstalledOneKept() throws Exception {
		// com.gone.game is not installed, so initalize replaces it with the app's own package
		// name.
		Files.writeString(yk.toPath(), "com.gone.game");
		initalize();
		assertEquals(app.getPackageName(), Files.readString(yk.toPath()));

		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.game";
		shadowOf(app.getPackageManager()).installPackage(other);
		// com.other.game is now installed, so the file still names it after initalize.
		Files.writeString(yk.toPath(), "com.other.game");
		initalize();
		assertEquals("com.other.game", Files.readString(yk.toPath()));
	}
}
