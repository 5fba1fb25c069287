/*
 * Entry point of the subject cache: insert stores a whole theme tree in one transaction, and
 * getThemeLists rebuilds it with each level sorted by its stored position.
 */
package com.jh.qgp.goodsactive.specialsubject.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题主题缓存：保存主题连同其活动与商品，按原顺序读回。
 */
public class SpecialSubjectThemeDBHelper {

	private static SpecialSubjectThemeDBHelper instance;

	public static synchronized SpecialSubjectThemeDBHelper getInstance() {
		if (instance == null) {
			instance = new SpecialSubjectThemeDBHelper();
		}
		return instance;
	}

	public void deleteAll() {
		// Deletes theme rows only; activity and goods rows are cleared by the deleteAll of their
		// own helpers.
		SpecialSubjectDBOpenHelper.db().delete(SpecialSubjectDBOpenHelper.THEME, null, null);
	}

	public void insert(List<SpecialSubjectTheme> themes) {
		SQLiteDatabase db = SpecialSubjectDBOpenHelper.db();
		// One transaction covers themes, activities and goods, so an exception part-way rolls back
		// every row inserted in this call.
		db.beginTransaction();
		try {
			for (int i = 0; i < themes.size(); i++) {
				SpecialSubjectTheme theme = themes.get(i);
				ContentValues values = new ContentValues();
				values.put("pos", i);
				values.put("id", theme.getId());
				values.put("theme", theme.getTheme());
				values.put("describe", theme.getDescribe());
				db.insert(SpecialSubjectDBOpenHelper.THEME, null, values);
				SpecialSubjectActiveDBHelper.getInstance().insert(db, theme.getId(), theme.getSsActivity());
			}
			// Without this call, endTransaction rolls back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 缓存的全部主题（可修改的列表，没有缓存时为空列表）。 */
	public List<SpecialSubjectTheme> getThemeLists() {
		List<SpecialSubjectTheme> themes = new ArrayList<SpecialSubjectTheme>();
		Cursor cursor = SpecialSubjectDBOpenHelper.db().query(SpecialSubjectDBOpenHelper.THEME, null, null, null,
				null, null, "pos");
		try {
			while (cursor.moveToNext()) {
				SpecialSubjectTheme theme = new SpecialSubjectTheme(cursor.getString(1), cursor.getString(2),
						cursor.getString(3));
				// Each theme runs one activity query and, for each activity, one goods query.
				theme.getSsActivity().addAll(SpecialSubjectActiveDBHelper.getInstance().getActives(theme.getId()));
				themes.add(theme);
			}
		} finally {
			cursor.close();
		}
		return themes;
	}
}
