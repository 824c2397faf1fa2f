/*
 * Keeps one shared SQLite helper for a request_cache table keyed by URL: saveCache writes or
 * overwrites a row stamped with the current time, and getCache returns its content only when it is
 * newer than the caller's cutoff. All access methods synchronize on the single instance.
 */
package com.meldaria.gwy.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库，缓存联网请求的返回内容
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "gwy.db";
	private static final int DB_VERSION = 1;
	private static DBHelper mInstance;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized DBHelper getInstance(Context context) {
		if (mInstance == null) {
			// The application context is stored, so the shared instance does not hold on to the
			// Activity or Service passed in.
			mInstance = new DBHelper(context.getApplicationContext());
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE request_cache (url TEXT PRIMARY KEY, content TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising DB_VERSION therefore discards every cached entry.
		db.execSQL("DROP TABLE IF EXISTS request_cache");
		onCreate(db);
	}

	// 取 url 在 since（毫秒）之后存入的内容，没有则返回 null
	public synchronized String getCache(String url, long since) {
		// time has INTEGER affinity, so SQLite compares it with the bound text numerically; a row
		// saved at 5000 is returned for since 4999 but not for 5000.
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT content FROM request_cache WHERE url = ? AND time > ?",
				new String[] { url, String.valueOf(since) });
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public synchronized void saveCache(String url, String content) {
		// url is the primary key, so REPLACE deletes any earlier row for it and the entry's time
		// restarts at now.
		getWritableDatabase().execSQL(
				"REPLACE INTO request_cache (url, content, time) VALUES (?, ?, ?)",
				new Object[] { url, content, System.currentTimeMillis() });
	}

	// 关闭数据库，再次读写时自动重新打开
	public synchronized void closeDb() {
		close();
	}
}
