/*
 * Alarm receiver for seckill reminders: it looks up the stored reminder by seckill id, deletes it
 * so it fires once, and posts a notification with the goods name. If the row is gone, for example
 * because the reminder was cancelled, nothing is shown.
 */
package com.jh.qgp.goods.secondskill.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goods.secondskill.db.SettingNotifyDTO;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;

/**
 * 秒杀提醒的闹钟：显示"即将开抢"通知，提醒随之用完。
 */
public class SecondsKillNotifyReceiver extends BroadcastReceiver {

	static final String EXTRA_SECKILL_ID = "seckillId";
	private static final String CHANNEL = "qgp_seckill";

	@Override
	public void onReceive(Context context, Intent intent) {
		String seckillId = intent.getStringExtra(EXTRA_SECKILL_ID);
		// A null id returns null from the DAO, so missing extras end here without a notification.
		SettingNotifyDTO dto = SettingNotifyDao.getInstance().get(seckillId);
		if (dto == null) {
			return;
		}
		// Deleted before notifying, so a repeated delivery of the same alarm finds no row and
		// shows nothing.
		SettingNotifyDao.getInstance().delete(seckillId);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel is required on Android 8 and later; creating an existing channel again has
		// no effect.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, "秒杀提醒", NotificationManager.IMPORTANCE_DEFAULT));
		// The notification id comes from the seckill id hash, so a second alert for the same id
		// replaces the first instead of stacking.
		manager.notify(seckillId.hashCode(), new Notification.Builder(context, CHANNEL)
				.setSmallIcon(android.R.drawable.ic_popup_reminder).setContentTitle("秒杀提醒")
				.setContentText(dto.getName() + " 即将开抢").setAutoCancel(true).build());
	}
}
