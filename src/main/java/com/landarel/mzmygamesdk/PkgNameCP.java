/*
 * Content provider over the SQLite table pkgname, opened through DBOpenHelper in onCreate. query
 * and delete accept only the pkgname path under DataInfos.AUTHORITY and throw
 * IllegalArgumentException for any other URI. insert does not check the URI. Inserts and deletes
 * notify observers, and returned cursors are registered for change notifications on the queried
 * URI. update always reports 0 rows and getType returns null.
 */
package com.landarel.mzmygamesdk;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class PkgNameCP extends ContentProvider {
	private static final UriMatcher uriM = new UriMatcher(UriMatcher.NO_MATCH);
	private static Map<String, String> pkgMap;
	private DBOpenHelper dbH;
	
	static{
		// Match code 1 is the only case handled by the switches in query and delete.
		uriM.addURI(DataInfos.AUTHORITY, "pkgname", 1);
		pkgMap = new HashMap<String, String>();
		// With this projection map, a null projection yields only pkgName, and SQLiteQueryBuilder
		// rejects requested columns that are absent from the map.
		pkgMap.put("pkgName", "pkgName");
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbH.getWritableDatabase();
		int count;
		switch(uriM.match(uri)) {
			case 1:
				count = db.delete("pkgname", selection, selectionArgs);
				System.out.println("***********删除" + count + "条数据**********");
				// Notifies even when count is 0.
				getContext().getContentResolver().notifyChange(uri,null);
				break;
			default:
				throw new IllegalArgumentException("***错误的URI：" + uri + "***");
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbH.getWritableDatabase();
		// pkgName as the null-column hack lets an empty ContentValues still insert a row; a failed
		// insert returns -1, so null is returned and nothing is notified.
		long rowId = db.insert("pkgname", "pkgName", values);
		Uri insertUri = null;
		if(rowId > 0){
			insertUri = ContentUris.withAppendedId(DataInfos.CON_URI, rowId);
			getContext().getContentResolver().notifyChange(insertUri, null);
		}
		return insertUri;
	}

	@Override
	public boolean onCreate() {
		dbH = new DBOpenHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		switch(uriM.match(uri)) {
			case 1:
				qb.setTables("pkgname");
				qb.setProjectionMap(pkgMap);
				break;
			default:
				throw new IllegalArgumentException("***错误的URI：" + uri + "***");
		}
		
		SQLiteDatabase db = dbH.getReadableDatabase();
		
		Cursor c = qb.query(db, projection, selection, selectionArgs,null, null, sortOrder);
		// Lets observers of this URI see later inserts and deletes through the cursor.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,String[] selectionArgs) {
		return 0;
	}

}
