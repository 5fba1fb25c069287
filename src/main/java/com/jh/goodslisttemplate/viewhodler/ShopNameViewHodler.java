/*
 * Holder for a shop-name row whose whole view is one TextView; both fields refer to it.
 */
package com.jh.goodslisttemplate.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * 筛选店铺行。
 */
public class ShopNameViewHodler extends RecyclerView.ViewHolder {

	public TextView mShopName;
	public TextView view;

	public ShopNameViewHodler(TextView itemView) {
		super(itemView);
		mShopName = itemView;
		view = itemView;
	}
}
