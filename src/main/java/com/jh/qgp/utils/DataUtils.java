/*
 * Small static helpers for empty lists, page-end checks, reading the goods-list parameter from an
 * ad address, and the application context.
 */
package com.jh.qgp.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

import java.util.List;

/**
 * 数据小工具。
 */
public class DataUtils {

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/** 本次取到一整页（pageSize 条）时还可以继续加载。 */
	public static boolean checkHasLoadDown(int pageSize, List<?> list) {
		// A full page means more may follow. With pageSize 10, ten items gives true and nine gives
		// false; a null list gives false.
		return list != null && list.size() >= pageSize;
	}

	/** 广告地址里的商品列表参数 adsCommodityList（逗号分隔的商品 id），没有时为 null。 */
	public static String getAdsCommodityList(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		try {
			// Uri.getQueryParameter throws UnsupportedOperationException on non-hierarchical URIs
			// such as "mailto:x", which is mapped to null like a missing parameter.
			return Uri.parse(url).getQueryParameter("adsCommodityList");
		} catch (UnsupportedOperationException e) {
			return null;
		}
	}

	public static Context getAppSystemContext() {
		return AppSystem.getInstance().getContext();
	}
}
