/*
 * Entry that opens the presale goods list with no intent data and a fixed title.
 */
package com.jh.qgp.goodsactive.DependencyManage;

import android.content.Context;

import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;

/**
 * 入口：预售（预约/预定）商品列表。
 */
public class StartAppointGoodsListActivity {

	public void viewActivity(Context context) {
		GoodsShowInterface.startAppointGoodsListActivity(context, null, "预售");
	}
}
