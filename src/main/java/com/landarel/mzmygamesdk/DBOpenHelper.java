/*
 * Creates mzmygame.db at version 1 with one table, pkgname. Its UNIQUE pkgName column makes
 * inserting a name that is already stored fail.
 */
package com.landarel.mzmygamesdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	public DBOpenHelper(Context context) {
		super(context, "mzmygame.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 我的游戏列表:每个游戏的包名只保存一次
		db.execSQL("CREATE TABLE pkgname(_id INTEGER PRIMARY KEY AUTOINCREMENT, pkgName TEXT UNIQUE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
