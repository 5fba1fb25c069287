/*
 * Writes and reads the activity rows of the subject cache and hands each activity's goods to the
 * goods helper. Writes use a database handle that the theme helper passes in inside its
 * transaction; reads open their own handle and return activities in stored pos order.
 */
package com.jh.qgp.goodsactive.specialsubject.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectActive;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题活动缓存。
 */
public class SpecialSubjectActiveDBHelper {

	private static SpecialSubjectActiveDBHelper instance;

	public static synchronized SpecialSubjectActiveDBHelper getInstance() {
		if (instance == null) {
			instance = new SpecialSubjectActiveDBHelper();
		}
		return instance;
	}

	public void deleteAll() {
		// Clears activity rows only.
		SpecialSubjectDBOpenHelper.db().delete(SpecialSubjectDBOpenHelper.ACTIVE, null, null);
	}

	/**
	 * Package-private and called by the theme helper inside its transaction; an empty list inserts
	 * nothing.
	 */
	void insert(SQLiteDatabase db, String themeId, List<SpecialSubjectActive> actives) {
		for (int i = 0; i < actives.size(); i++) {
			SpecialSubjectActive active = actives.get(i);
			ContentValues values = new ContentValues();
			// pos records the list order so that getActives can restore it by sorting on pos.
			values.put("pos", i);
			values.put("id", active.getId());
			values.put("themeId", themeId);
			values.put("propagatePic", active.getPropagatePic());
			db.insert(SpecialSubjectDBOpenHelper.ACTIVE, null, values);
			SpecialSubjectGoodsDBHelper.getInstance().insert(db, active.getId(), active.getSsActivityCommodity());
		}
	}

	List<SpecialSubjectActive> getActives(String themeId) {
		List<SpecialSubjectActive> actives = new ArrayList<SpecialSubjectActive>();
		Cursor cursor = SpecialSubjectDBOpenHelper.db().query(SpecialSubjectDBOpenHelper.ACTIVE, null,
				"themeId = ?", new String[] { themeId }, null, null, "pos");
		try {
			while (cursor.moveToNext()) {
				// Column 1 is id and column 3 is propagatePic, following the table's creation
				// order, because the query selects all columns.
				SpecialSubjectActive active = new SpecialSubjectActive(cursor.getString(1), cursor.getString(3));
				active.getSsActivityCommodity().addAll(SpecialSubjectGoodsDBHelper.getInstance().getGoods(active.getId()));
				actives.add(active);
			}
		} finally {
			cursor.close();
		}
		return actives;
	}
}
