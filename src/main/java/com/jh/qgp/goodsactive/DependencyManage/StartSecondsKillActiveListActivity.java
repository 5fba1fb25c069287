/*
 * Entry that opens the single-list seckill screen, adding NEW_TASK so a non-Activity context can
 * start it.
 */
package com.jh.qgp.goodsactive.DependencyManage;

import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodsactive.activiey.SecondsKillActiveListActivity;

/**
 * 入口：单列表的秒杀页。
 */
public class StartSecondsKillActiveListActivity {

	public void viewActivity(Context context) {
		Intent intent = new Intent(context, SecondsKillActiveListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
