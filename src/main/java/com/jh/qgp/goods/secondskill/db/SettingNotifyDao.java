/*
 * Single SQLite table of seckill reminders keyed by seckill id. Each call opens the writable
 * database through db(), which rebuilds the helper if the application context changed. The
 * reminder manager writes and deletes rows, and the alarm receiver reads and then deletes them.
 */
package com.jh.qgp.goods.secondskill.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;

/**
 * 秒杀提醒表（按秒杀 id）。
 */
public class SettingNotifyDao {

	private static SettingNotifyDao instance;

	private SQLiteOpenHelper helper;
	private Context helperContext;

	public static synchronized SettingNotifyDao getInstance() {
		if (instance == null) {
			instance = new SettingNotifyDao();
		}
		return instance;
	}

	/**
	 * Synchronized so two threads cannot build two helpers at once; the context is compared by
	 * identity, so a new context object creates a new helper on the same database file.
	 */
	private synchronized SQLiteDatabase db() {
		Context context = AppSystem.getInstance().getContext();
		if (helper == null || helperContext != context) {
			helperContext = context;
			helper = new SQLiteOpenHelper(context, "qgp_seckill_notify.db", null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					db.execSQL("CREATE TABLE notify (seckillId TEXT PRIMARY KEY, commodityId TEXT, name TEXT,"
							+ " appId TEXT, startTime INTEGER)");
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
		}
		// The helper keeps its opened database, so repeated calls return the same open connection
		// instead of reopening.
		return helper.getWritableDatabase();
	}

	public boolean hasSetNotify(String seckillId) {
		return get(seckillId) != null;
	}

	public SettingNotifyDTO get(String seckillId) {
		if (seckillId == null) {
			return null;
		}
		// Null columns return every column in table order, which is why the getters below read by
		// index 0 to 4 in the CREATE TABLE order; adding or reordering columns would shift those
		// indexes.
		Cursor cursor = db().query("notify", null, "seckillId = ?", new String[] { seckillId }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			SettingNotifyDTO dto = new SettingNotifyDTO();
			// Only the first row is read; seckillId is the primary key, so there is at most one.
			dto.set(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
					cursor.getLong(4));
			return dto;
		} finally {
			cursor.close();
		}
	}

	public boolean insert(SettingNotifyDTO dto) {
		ContentValues values = new ContentValues();
		values.put("seckillId", dto.getSeckillId());
		values.put("commodityId", dto.getCommodityId());
		values.put("name", dto.getName());
		values.put("appId", dto.getAppId());
		values.put("startTime", dto.getStartTime());
		// CONFLICT_REPLACE overwrites an existing row with the same seckillId, so setting a
		// reminder twice keeps one row with the newest values; -1 from SQLite becomes false.
		return db().insertWithOnConflict("notify", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	public int delete(String seckillId) {
		// Returns the number of rows removed, 0 when no reminder existed, which the manager reads
		// as a failed cancel.
		return db().delete("notify", "seckillId = ?", new String[] { seckillId });
	}
}
