/*
 * Entry point the goods component exposes to other components.
 */
package com.jh.qgp.goodsinterface.interfaces;

import android.content.Context;

import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;

/**
 * 商品组件对外提供的展示入口。
 */
public interface IGoodsShowInterface {

	/**
	 * Opens goods details for the given info on the caller's context.
	 */
	void gotoGoodsDetailActivity(Context context, GoodsTransInfo transInfo);
}
