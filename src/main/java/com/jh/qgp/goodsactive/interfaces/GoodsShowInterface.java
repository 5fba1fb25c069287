/*
 * Builds the intents that open the activity goods list and the reservation goods list, and reads
 * the same extras back inside those activities. The private key constants tie each start method to
 * its getter, so a key changed on one side must change on the other. Both start methods add the
 * new-task flag before starting.
 */
package com.jh.qgp.goodsactive.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodsactive.activiey.AppointGoodsListActivity;
import com.jh.qgp.goodsactive.activiey.CommonGoodsListActivity;

/**
 * 商品活动界面的入口与它们的启动参数。
 */
public class GoodsShowInterface {

	private static final String COMMON_ID = "commonId";
	private static final String COMMON_NAME = "commonName";
	/**
	 * Neither start method here puts this key, so for intents built here the getter falls back to
	 * false.
	 */
	private static final String IS_SPECIAL_ACTIVITY = "isSpecialActivity";
	private static final String APPOINT_ID = "appointId";
	private static final String APPOINT_NAME = "appointName";
	/**
	 * Same string as DisRankingMoreListActivity.EXTRA_SHOP_ID.
	 */
	public static final String SHOP_APP_ID = "shophome_appid";

	/** 活动商品列表；可能从应用上下文调用，所以带 NEW_TASK。 */
	public static void startCommonGoodsListActivity(Context context, String id, String theme, String shopAppId) {
		Intent intent = new Intent(context, CommonGoodsListActivity.class);
		intent.putExtra(COMMON_ID, id);
		intent.putExtra(COMMON_NAME, theme);
		intent.putExtra(SHOP_APP_ID, shopAppId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 预约/预定商品列表。 */
	public static void startAppointGoodsListActivity(Context context, String appointId, String name) {
		// Carries no shop app id, unlike the common goods list.
		Intent intent = new Intent(context, AppointGoodsListActivity.class);
		intent.putExtra(APPOINT_ID, appointId);
		intent.putExtra(APPOINT_NAME, name);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Returns null when the extra is absent, as getStringExtra does.
	 */
	public static String getCommonName(Activity activity) {
		return activity.getIntent().getStringExtra(COMMON_NAME);
	}

	public static String getCommonId(Activity activity) {
		return activity.getIntent().getStringExtra(COMMON_ID);
	}

	public static boolean getIsSpecialActivity(Activity activity) {
		return activity.getIntent().getBooleanExtra(IS_SPECIAL_ACTIVITY, false);
	}

	public static String getAppointName(Activity activity) {
		return activity.getIntent().getStringExtra(APPOINT_NAME);
	}

	public static String getAppointId(Activity activity) {
		return activity.getIntent().getStringExtra(APPOINT_ID);
	}
}
