/*
 * Pre-sale card model whose fallback subtitle is a fixed constant.
 */
package com.jh.qgp.goodsactive.presale;

import com.jh.qgp.base.BaseQGPModel;

/**
 * 预售卡片 M
 */
public class PreSaleViewModel extends BaseQGPModel {

	/** 取不到数据时显示的副标题。 */
	public String getExtraTitle() {
		return "精选预售好物";
	}
}
