/*
 * Owns the single SQLite file behind the subject cache and hands a writable handle to the three
 * table helpers. db() keeps one helper per application context and recreates it when AppSystem
 * reports a different context object.
 */
package com.jh.qgp.goodsactive.specialsubject.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;

/**
 * 专题缓存库：主题、活动、商品三张表。
 */
class SpecialSubjectDBOpenHelper extends SQLiteOpenHelper {

	static final String THEME = "ss_theme";
	static final String ACTIVE = "ss_active";
	static final String GOODS = "ss_goods";

	private static SpecialSubjectDBOpenHelper instance;
	private static Context instanceContext;

	private SpecialSubjectDBOpenHelper(Context context) {
		super(context, "qgp_specialsubject.db", null, 1);
	}

	static synchronized SQLiteDatabase db() {
		Context context = AppSystem.getInstance().getContext();
		// The contexts are compared by identity, so any new context instance causes a new helper.
		if (instance == null || instanceContext != context) {
			instance = new SpecialSubjectDBOpenHelper(context);
			instanceContext = context;
		}
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The cursor indices in the helpers depend on this column order; id is always column 1.
		db.execSQL("CREATE TABLE " + THEME + " (pos INTEGER, id TEXT, theme TEXT, describe TEXT)");
		db.execSQL("CREATE TABLE " + ACTIVE + " (pos INTEGER, id TEXT, themeId TEXT, propagatePic TEXT)");
		db.execSQL("CREATE TABLE " + GOODS + " (pos INTEGER, id TEXT, activeId TEXT, appId TEXT, name TEXT,"
				+ " pic TEXT, price TEXT, marketPrice TEXT, discountPrice REAL, tags TEXT, hasStock INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
