/*
 * Stand-in for the live component's entry, which the points part finds by this class name: its
 * points-store entry opens the points part's own list of the signed-in user's stores.
 */
package com.jh.live.impl;

import android.content.Context;

import com.jh.integral.activity.StoreIntegralListActivity;

public class StartLiveImpl {

	public void startIntegralStoreActivity(Context context) {
		StoreIntegralListActivity.startActivity(context);
	}
}
