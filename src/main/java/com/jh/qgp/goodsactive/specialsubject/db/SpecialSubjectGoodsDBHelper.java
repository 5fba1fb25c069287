/*
 * Writes and reads the goods rows of the subject cache, one row per goods item, keyed by its
 * activity id. Rows are inserted with the caller's database handle inside the theme transaction
 * and read back in pos order, with tags kept as a JSON array string.
 */
package com.jh.qgp.goodsactive.specialsubject.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectGoods;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题商品缓存。
 */
public class SpecialSubjectGoodsDBHelper {

	private static SpecialSubjectGoodsDBHelper instance;

	public static synchronized SpecialSubjectGoodsDBHelper getInstance() {
		if (instance == null) {
			instance = new SpecialSubjectGoodsDBHelper();
		}
		return instance;
	}

	public void deleteAll() {
		SpecialSubjectDBOpenHelper.db().delete(SpecialSubjectDBOpenHelper.GOODS, null, null);
	}

	void insert(SQLiteDatabase db, String activeId, List<SpecialSubjectGoods> goodsList) {
		for (int i = 0; i < goodsList.size(); i++) {
			SpecialSubjectGoods goods = goodsList.get(i);
			ContentValues values = new ContentValues();
			values.put("pos", i);
			values.put("id", goods.getId());
			values.put("activeId", activeId);
			values.put("appId", goods.getAppId());
			values.put("name", goods.getName());
			values.put("pic", goods.getPic());
			values.put("price", goods.getPrice());
			values.put("marketPrice", goods.getMarketPrice());
			values.put("discountPrice", goods.getDiscountPrice());
			// A null tags array stays null in the column instead of becoming an empty JSON array.
			values.put("tags", goods.getTags() == null ? null : GsonUtil.format(goods.getTags()));
			// SQLite has no boolean type, so the flag is stored as 1 or 0.
			values.put("hasStock", goods.isHasStock() ? 1 : 0);
			db.insert(SpecialSubjectDBOpenHelper.GOODS, null, values);
		}
	}

	/**
	 * Returns an empty list when the activity has no stored goods.
	 */
	List<SpecialSubjectGoods> getGoods(String activeId) {
		List<SpecialSubjectGoods> goodsList = new ArrayList<SpecialSubjectGoods>();
		Cursor cursor = SpecialSubjectDBOpenHelper.db().query(SpecialSubjectDBOpenHelper.GOODS, null,
				"activeId = ?", new String[] { activeId }, null, null, "pos");
		try {
			while (cursor.moveToNext()) {
				// Column 9 is tags; columns 1 and 3 to 8 map to id, appId, name, pic, price,
				// marketPrice and discountPrice, and activeId at column 2 is skipped.
				String tags = cursor.getString(9);
				goodsList.add(new SpecialSubjectGoods(cursor.getString(1), cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getDouble(8),
						tags == null ? null : GsonUtil.parseMessage(tags, String[].class), cursor.getInt(10) == 1));
			}
		} finally {
			cursor.close();
		}
		return goodsList;
	}
}
