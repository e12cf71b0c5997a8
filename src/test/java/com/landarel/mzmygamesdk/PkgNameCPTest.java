/*
 * Tests the provider behind DataInfos.CON_URI through the ContentResolver. Inserts return a URI,
 * and a repeated name returns null. A query lists rows in insertion order, and a delete by
 * selection removes exactly one row. A path other than /pkgname throws IllegalArgumentException.
 */
package com.landarel.mzmygamesdk;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PkgNameCPTest {
	private ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

	private Uri insert(String pkgName) {
		ContentValues values = new ContentValues();
		values.put("pkgName", pkgName);
		return cr.insert(DataInfos.CON_URI, values);
	}

	private String names() {
		StringBuilder sb = new StringBuilder();
		// A null projection returns every column, so the name is read by column name and not by
		// index.
		Cursor c = cr.query(DataInfos.CON_URI, null, null, null, null);
		while (c.moveToNext())
			sb.append(c.getString(c.getColumnIndexOrThrow("pkgName"))).append(';');
		c.close();
		return sb.toString();
	}

	@Test
	public void insertQueryDeleteThroughResolver() {
		assertNotNull(insert("com.a.game"));
		assertNotNull(insert("com.b.game"));
		assertNull(insert("com.a.game"));// 同一包名只保存一次
		// The query has no sort order, so this relies on rows coming back in insertion order.
		assertEquals("com.a.game;com.b.game;", names());
		assertEquals(1, cr.delete(DataInfos.CON_URI, "pkgName=?", new String[] { "com.a.game" }));
		assertEquals("com.b.game;", names());
	}

	@Test(expected = IllegalArgumentException.class)
	public void wrongUriIsRefused() {
		// Only the /pkgname path is accepted, so /other must throw instead of returning a cursor.
		cr.query(Uri.parse("content://" + DataInfos.AUTHORITY + "/other"), null, null, null, null);
	}
}
