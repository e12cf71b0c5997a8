/*
 * Robolectric tests for MGameAct and MResBitmap. They check that the grid shows the stored games
 * and what a tap starts. They also cover the toast with no network, closing the screen with the
 * view of id 1, and MResBitmap returning a picture only for its own id.
 */
package com.landarel.mzmygamesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MGameActTest {
	private Application app = RuntimeEnvironment.getApplication();

	@Before
	public void addGames() {
		// 已安装的游戏,带启动入口
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = "com.test.game";
		pkg.applicationInfo = new android.content.pm.ApplicationInfo();
		pkg.applicationInfo.packageName = pkg.packageName;
		// getApplicationLabel returns this label, so the cell text is the label and not the
		// package name.
		pkg.applicationInfo.nonLocalizedLabel = "测试游戏";
		shadowOf(app.getPackageManager()).installPackage(pkg);
		ComponentName main = new ComponentName(pkg.packageName, "com.test.game.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
		// com.gone.game is stored in the provider but never installed, so it takes the fallback
		// path in both getView and onItemClick.
		for (String name : new String[] { "com.test.game", "com.gone.game" }) {
			ContentValues values = new ContentValues();
			values.put("pkgName", name);
			app.getContentResolver().insert(DataInfos.CON_URI, values);
		}
	}

	@Test
	public void gridListsGamesAndTapsStartOrOpenStore() {
		MGameAct act = Robolectric.buildActivity(MGameAct.class).setup().get();
		// Runs posted main-thread work so the grid has laid out its cells before getChildAt is
		// called.
		shadowOf(Looper.getMainLooper()).idle();
		// The grid is found through MGameAct's view tree. View 1 sits two levels below lay1, and
		// the grid is the first child of lay1's second child, so a layout change there breaks
		// these casts.
		ViewGroup lay1 = (ViewGroup) act.findViewById(1).getParent().getParent();
		GridView grid = (GridView) ((ViewGroup) lay1.getChildAt(1)).getChildAt(0);
		// Child 1 of each cell is the TextView, because getView adds it after the ImageView.
		assertEquals("测试游戏", ((TextView) ((ViewGroup) grid.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("com.gone.game", ((TextView) ((ViewGroup) grid.getChildAt(1)).getChildAt(1)).getText().toString());

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals("com.test.game.Main", started.getComponent().getClassName());

		// The second game has no launch intent, and the shadow's default network is up, so the
		// store intent is expected.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		started = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.gone.game", started.getDataString());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the same tap starts nothing and only shows the toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertNull(shadowOf(act).getNextStartedActivity());
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());

		act.findViewById(1).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void resBitmapGivesPictureOnlyForItsUrlId() {
		MResBitmap res = new MResBitmap(app, 7, "landarel_mygames.png");
		Bitmap bm = res.getAssertBmFromUrlId(7);
		// The decoded asset is expected to be 96 pixels wide, while any id other than 7 gives
		// null.
		assertEquals(96, bm.getWidth());
		assertNull(res.getAssertBmFromUrlId(8));
	}
}
