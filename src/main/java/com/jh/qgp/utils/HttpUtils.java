/*
 * Builds server endpoint strings by appending fixed paths to the address set under QGPAddress. The
 * address is looked up again on every call.
 */
package com.jh.qgp.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * 商品组件的服务地址，都在设置的 QGPAddress 之下。
 */
public class HttpUtils {

	public static final String ADDRESS_KEY = "QGPAddress";

	private static String base() {
		// Paths are appended with no separator, so the configured address must end in "/". A null
		// lookup yields URLs starting with "null".
		return AddressConfig.getInstance().getAddress(ADDRESS_KEY);
	}

	public static String getAppointGoodsListUrl() {
		return base() + "presell/getPresellCommodities";
	}

	public static String getCommoditiesFilterInfo(String activityId) {
		// activityId is inserted as given, without URL encoding.
		return base() + "activity/" + activityId + "/filter";
	}

	public static String getCommoditiesInfo(String activityId) {
		// The trailing "?" lets callers append query pairs directly; the other "?" endpoints work
		// the same way.
		return base() + "activity/" + activityId + "/commodities?";
	}

	public static String getSpecialSubjectActivityListUrl() {
		return base() + "specialActivity/commodities";
	}

	public static String getGoodsListUrl() {
		return base() + "activity/commodityList";
	}

	public static String getHomeSecondKillTimesNewURL() {
		return base() + "seckill/getHomeSecondKill?";
	}

	public static String getSecondKillTimesURL() {
		return base() + "seckill/getSecondKill";
	}

	public static String getSpecialSubjectThemeUrl() {
		return base() + "specialSubject/themes";
	}

	public static String getSpecialActiveListUrl(String subjectId) {
		return base() + "specialSubject/" + subjectId + "/activity";
	}

	public static String getDiyGroupComdtyInfo() {
		return base() + "diyGroup/card";
	}

	public static String getPreSaleComdtyInfo(String appId) {
		// appId is appended unencoded; null becomes the text "appId=null".
		return base() + "presale/card?appId=" + appId;
	}

	public static String getHotSalesURL(String appId) {
		return base() + "ranking/hotSales?appId=" + appId;
	}

	public static String getHomeHotSalesURL(String appId) {
		return base() + "ranking/homeHotSales?appId=" + appId;
	}

	public static String getRecommendUrl() {
		return base() + "recommend/getRecommend?";
	}

	public static String getCouponCenterUrl() {
		return base() + "coupon/center";
	}

	public static String getDrawCouponUrl() {
		return base() + "coupon/draw";
	}
}
