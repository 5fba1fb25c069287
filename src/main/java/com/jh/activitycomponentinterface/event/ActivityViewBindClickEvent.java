/*
 * Event passed when a menu item bound to an activity is clicked. It carries the click's Context,
 * the clicked item as an untyped Object, and the shop home app id, all fixed at construction.
 */
package com.jh.activitycomponentinterface.event;

import android.content.Context;

/**
 * 绑定了活动的菜单项被点击。
 */
public class ActivityViewBindClickEvent {

	private Context context;
	/**
	 * Untyped, so a receiver must check or cast it to the type it expects.
	 */
	private Object object;
	private String shopHomeAppId;

	public ActivityViewBindClickEvent(Context context, Object object, String shopHomeAppId) {
		this.context = context;
		this.object = object;
		this.shopHomeAppId = shopHomeAppId;
	}

	public Context getContext() {
		return context;
	}

	public Object getObject() {
		return object;
	}

	public String getShopHomeAppId() {
		return shopHomeAppId;
	}
}
