package com.elnevo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store, database Config.DB_NAME, with the Category, Message and Aboutus tables the Bll
 * classes query.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, Config.DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS Category (id INTEGER PRIMARY KEY AUTOINCREMENT, catId INTEGER, catName TEXT, image TEXT, active INTEGER, totalCounter INTEGER, accept INTEGER, orderBy INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS Message (id INTEGER PRIMARY KEY, msg TEXT, cat_id INTEGER, counter INTEGER, created TEXT, like INTEGER, dislike INTEGER, date TEXT, isfavourite INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS Aboutus (id INTEGER PRIMARY KEY, desc TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	public Cursor query(String sql) {
		return getReadableDatabase().rawQuery(sql, null);
	}

	public void execute(String sql) {
		getWritableDatabase().execSQL(sql);
	}

	/** Doubles single quotes so the value stays inside an SQL string literal; null gives "". */
	public static String getDBStr(String value) {
		return value == null ? "" : value.replace("'", "''");
	}
}
