/*
 * Opens the goods detail screen by class name, so no compile-time reference to that component is
 * needed, and sends the transfer object as an extra. Both entry points target the same activity
 * and differ only in the extra key, which tells the screen which kind of data it got. The
 * singleton is created lazily under a lock.
 */
package com.jh.qgp.goods.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodsinterface.dto.AdsGoodsListTransInfo;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;

/**
 * 商品组件的展示入口：打开商品详情与广告商品列表（这两个界面属于商品详情组件）。
 */
public class GoodsShowInterfaceImpl implements IGoodsShowInterface {

	/** 商品详情组件的界面。 */
	public static final String GOODS_DETAIL_ACTIVITY = "com.jh.qgp.goodsdetail.GoodsDetailActivity";
	public static final String EXTRA_GOODS_TRANS_INFO = "GoodsTransInfo";
	public static final String EXTRA_ADS_TRANS_INFO = "AdsGoodsListTransInfo";

	private static GoodsShowInterfaceImpl instance;

	public static synchronized GoodsShowInterfaceImpl getInstance() {
		if (instance == null) {
			instance = new GoodsShowInterfaceImpl();
		}
		return instance;
	}

	@Override
	public void gotoGoodsDetailActivity(Context context, GoodsTransInfo transInfo) {
		// setClassName with the context resolves the class inside this app's package; if that
		// activity is not installed, startActivity fails at run time.
		Intent intent = new Intent().setClassName(context, GOODS_DETAIL_ACTIVITY);
		intent.putExtra(EXTRA_GOODS_TRANS_INFO, transInfo);
		start(context, intent);
	}

	public void gotoAdsGoodsListActivity(Context context, AdsGoodsListTransInfo transInfo) {
		// Same target as the detail page; only the extra key below separates the ads list case.
		Intent intent = new Intent().setClassName(context, GOODS_DETAIL_ACTIVITY);
		intent.putExtra(EXTRA_ADS_TRANS_INFO, transInfo);
		start(context, intent);
	}

	private static void start(Context context, Intent intent) {
		// Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context, such as the
		// application or a service, starts an activity; an Activity starts it in its own task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
