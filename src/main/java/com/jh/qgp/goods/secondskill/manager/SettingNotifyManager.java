/*
 * Sets and cancels seckill reminders. Setting stores the row first and then arms an RTC_WAKEUP
 * alarm that fires the lead time before the start, measured on the server clock but armed on the
 * device clock. Cancelling deletes the row and cancels the matching PendingIntent, which alarm()
 * builds the same way both times.
 */
package com.jh.qgp.goods.secondskill.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDTO;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;

/**
 * 秒杀提醒：保存在提醒表里，并在开抢前 CoreApi.getNotifyTime() 用闹钟提醒。
 */
public class SettingNotifyManager {

	/** 设置成功。 */
	public static final int SET_OK = 0;
	/** 设置失败。 */
	public static final int SET_FAILED = -1;
	/** 马上开抢，不再设置。 */
	public static final int SET_TOO_LATE = 1;
	/** 取消成功。 */
	public static final int REMOVE_OK = 2;
	/** 取消失败。 */
	public static final int REMOVE_FAILED = 3;

	private static SettingNotifyManager instance;

	public static synchronized SettingNotifyManager getInstance() {
		if (instance == null) {
			instance = new SettingNotifyManager();
		}
		return instance;
	}

	public int setSettingNotify(SettingNotifyDTO dto) {
		// The reminder time is the start minus the lead time, both on the server clock.
		long notifyAt = dto.getStartTime() - CoreApi.getInstance().getNotifyTime();
		long serverNow = CoreApi.getInstance().getServerTime();
		// Equal counts as too late; nothing is stored or armed in that case.
		if (notifyAt <= serverNow) {
			return SET_TOO_LATE;
		}
		// The row is written before the alarm so the receiver can find it; if the insert fails, no
		// alarm is armed.
		if (!SettingNotifyDao.getInstance().insert(dto)) {
			return SET_FAILED;
		}
		Context context = AppSystem.getInstance().getContext();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The remaining wait on the server clock is added to the device clock, so a wrong device
		// clock does not shift it: start 1,000,000, lead 300,000 and server now 600,000 give
		// notifyAt 700,000 and an alarm 100,000 ms from device now.
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (notifyAt - serverNow),
				alarm(context, dto.getSeckillId()));
		return SET_OK;
	}

	public int removeSetting(String seckillId) {
		// With no row deleted, the alarm is not cancelled and the result is REMOVE_FAILED.
		if (SettingNotifyDao.getInstance().delete(seckillId) == 0) {
			return REMOVE_FAILED;
		}
		Context context = AppSystem.getInstance().getContext();
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(context, seckillId));
		return REMOVE_OK;
	}

	static PendingIntent alarm(Context context, String seckillId) {
		Intent intent = new Intent(context, SecondsKillNotifyReceiver.class);
		intent.putExtra(SecondsKillNotifyReceiver.EXTRA_SECKILL_ID, seckillId);
		// The same request code and intent give an equal PendingIntent, which cancel needs to find
		// the armed alarm; FLAG_UPDATE_CURRENT refreshes the extras, and FLAG_IMMUTABLE is
		// required on newer Android versions.
		return PendingIntent.getBroadcast(context, seckillId.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
