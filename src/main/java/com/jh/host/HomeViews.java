package com.jh.host;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 首页上由商品活动组件提供的视图。
 */
public class HomeViews {

	public static void addGoodsViews(Activity activity, ViewGroup container) {
	}
}
