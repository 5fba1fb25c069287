/*
 * Keeps the latest ranking as one JSON string in a private SharedPreferences file, using GsonUtil
 * for both writing and reading. Each save overwrites the single key.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;
import com.jh.util.GsonUtil;

/**
 * 排行榜缓存：最近一次取到的排行榜，取不到新数据时显示它。
 */
public class DiscountRankingCache {

	private static final String NAME = "qgp_discount_ranking";
	private static final String KEY = "new_discount";

	private static SharedPreferences sp() {
		return AppSystem.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void saveNewDiscountData(DiscountRankingNewResDTO data) {
		// commit writes on the calling thread and returns only after the value is stored.
		sp().edit().putString(KEY, GsonUtil.format(data)).commit();
	}

	/** 没有缓存时为 null。 */
	public static DiscountRankingNewResDTO getNewDiscountData() {
		String json = sp().getString(KEY, null);
		// A missing key returns null without calling the parser.
		return json == null ? null : GsonUtil.parseMessage(json, DiscountRankingNewResDTO.class);
	}
}
