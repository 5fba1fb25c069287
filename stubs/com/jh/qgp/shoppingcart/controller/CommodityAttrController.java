/*
 * Stand-in for the shopping-cart component's add-to-cart controller (another component, not part of
 * this program): a local cart per user in SharedPreferences; adding the same goods and
 * specification again raises its number; not signed in opens the sign-in screen.
 */
package com.jh.qgp.shoppingcart.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.LoginActivity;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class CommodityAttrController {

	private ShoppingCartLocalDataDTO itemData;

	public void setItemData(ShoppingCartLocalDataDTO itemData) {
		this.itemData = itemData;
	}

	public void addCart(Activity activity, int attrType, String commodityId, String userId, View rootView,
			String specifications) {
		if (TextUtils.isEmpty(userId)) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		if (itemData == null || itemData.getStock() <= 0) {
			BaseToastV.getInstance(activity).showToastShort("库存不足");
			return;
		}
		itemData.setSpecifications(specifications);
		List<ShoppingCartLocalDataDTO> cart = getCart(activity, userId);
		ShoppingCartLocalDataDTO same = null;
		for (ShoppingCartLocalDataDTO item : cart) {
			if (commodityId.equals(item.getCommodityId())
					&& TextUtils.equals(specifications, item.getSpecifications())) {
				same = item;
			}
		}
		if (same == null) {
			itemData.setNumber(1);
			cart.add(itemData);
		} else {
			same.setNumber(same.getNumber() + 1);
		}
		prefs(activity).edit().putString(userId, GsonUtil.format(cart)).commit();
		BaseToastV.getInstance(activity).showToastShort("已加入购物车");
	}

	/** 用户的购物车。 */
	public static List<ShoppingCartLocalDataDTO> getCart(Context context, String userId) {
		String json = prefs(context).getString(userId, null);
		return json == null ? new ArrayList<ShoppingCartLocalDataDTO>()
				: new ArrayList<ShoppingCartLocalDataDTO>(GsonUtil.parseList(json, ShoppingCartLocalDataDTO.class));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("qgp_shoppingcart", Context.MODE_PRIVATE);
	}
}
