/*
 * Stand-in for the goods-detail component's screens (goods detail and the ads goods list), which
 * this program only opens: it shows what it was handed.
 */
package com.jh.qgp.goodsdetail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.dto.AdsGoodsListTransInfo;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;

public class GoodsDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		setContentView(text);
		GoodsTransInfo goods = (GoodsTransInfo) getIntent()
				.getSerializableExtra(GoodsShowInterfaceImpl.EXTRA_GOODS_TRANS_INFO);
		AdsGoodsListTransInfo ads = (AdsGoodsListTransInfo) getIntent()
				.getSerializableExtra(GoodsShowInterfaceImpl.EXTRA_ADS_TRANS_INFO);
		StringBuilder sb = new StringBuilder();
		if (goods != null) {
			setTitle("商品详情");
			sb.append("商品详情\n活动: ").append(goods.getActId()).append("\n商品: ").append(goods.getCommodityId())
					.append("\n名称: ").append(goods.getCommodityName()).append("\n应用: ").append(goods.getAppId())
					.append("\n店铺: ").append(goods.getHomeShopAppId());
		}
		if (ads != null) {
			setTitle(ads.getName());
			sb.append("广告商品\n").append(ads.getName()).append("\n广告: ").append(ads.getId())
					.append("\n商品: ").append(ads.getAdsCommodityList());
		}
		text.setText(sb.toString());
	}
}
