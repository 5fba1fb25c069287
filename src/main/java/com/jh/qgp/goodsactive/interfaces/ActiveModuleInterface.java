/*
 * Thin entry point that forwards promotion launches to the common goods list screen.
 */
package com.jh.qgp.goodsactive.interfaces;

import android.content.Context;

/**
 * 促销活动入口：打开促销活动的商品列表。
 */
public class ActiveModuleInterface {

	/**
	 * Passes a null shop id, so the started screen reads null for the shop app id.
	 */
	public static void startPromotionActiveActivity(Context context, String id, String theme) {
		startPromotionActiveActivity(context, id, theme, null);
	}

	public static void startPromotionActiveActivity(Context context, String id, String theme, String homeShopId) {
		GoodsShowInterface.startCommonGoodsListActivity(context, id, theme, homeShopId);
	}
}
