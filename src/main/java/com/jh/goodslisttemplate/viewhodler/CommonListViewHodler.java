/*
 * Holds the views of one goods row. They are looked up once in the constructor, so later binding
 * only sets values on them.
 */
package com.jh.goodslisttemplate.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinher.commonlib.R;

/**
 * 商品行。
 */
public class CommonListViewHodler extends RecyclerView.ViewHolder {

	public TextView name;
	public TextView discountPrice;
	public TextView price;
	public TextView goodslist_message;
	public ImageView image;
	/**
	 * The whole row; the same object as itemView.
	 */
	public View view;
	public View shoppingCart;

	/**
	 * The inflated layout must contain all six ids. A missing id leaves its field null, and a view
	 * of another type fails its cast with ClassCastException.
	 */
	public CommonListViewHodler(View itemView) {
		super(itemView);
		view = itemView;
		name = (TextView) itemView.findViewById(R.id.goodslist_title);
		discountPrice = (TextView) itemView.findViewById(R.id.goodslist_newprice);
		price = (TextView) itemView.findViewById(R.id.goodslist_oldprice);
		goodslist_message = (TextView) itemView.findViewById(R.id.goodslist_message);
		image = (ImageView) itemView.findViewById(R.id.goodslist_image);
		shoppingCart = itemView.findViewById(R.id.goodslist_shoppingcart);
	}
}
