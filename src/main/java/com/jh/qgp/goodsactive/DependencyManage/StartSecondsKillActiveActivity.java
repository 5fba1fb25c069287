/*
 * Entry that opens the seckill channel screen in a new task, so it can be started from any
 * context.
 */
package com.jh.qgp.goodsactive.DependencyManage;

import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodsactive.activiey.SecondsKillActiveActivity;

/**
 * 入口：秒杀频道。
 */
public class StartSecondsKillActiveActivity {

	public void viewActivity(Context context) {
		Intent intent = new Intent(context, SecondsKillActiveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
