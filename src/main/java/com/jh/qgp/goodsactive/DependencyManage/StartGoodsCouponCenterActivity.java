/*
 * Entry that opens the coupon centre screen.
 */
package com.jh.qgp.goodsactive.DependencyManage;

import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodsactive.coupon.GoodsCouponCenterActivity;

/**
 * 入口：领券中心。
 */
public class StartGoodsCouponCenterActivity {

	public void viewActivity(Context context) {
		Intent intent = new Intent(context, GoodsCouponCenterActivity.class);
		// NEW_TASK lets any context, including a non-Activity one, start the screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
