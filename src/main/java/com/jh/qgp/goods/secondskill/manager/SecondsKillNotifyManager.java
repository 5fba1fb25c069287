/*
 * Schedules one main-thread timer per distinct future start time in a goods list, each posting a
 * state-changed SecondsKillEvent whose tag is the model passed in. Every call to setNotifyData
 * drops the earlier timers first, so the latest list fully replaces the schedule.
 */
package com.jh.qgp.goods.secondskill.manager;

import android.os.Handler;
import android.os.Looper;

import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;

import java.util.List;

/**
 * 秒杀状态定时器：到每件商品的 startTime（按服务器时钟）时，在总线上发 SecondsKillEvent（flag 104，
 * tag 为模型），让列表刷新按钮状态。
 */
public class SecondsKillNotifyManager<T extends SecondKillTimesRealResDTO.Commodities> {

	/** 状态变化。 */
	public static final int FLAG_STATE_CHANGED = 104;

	/**
	 * Bound to the main looper, so events are posted from the main thread; each manager has its
	 * own handler, so clear() touches only its own timers.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void setNotifyData(List<T> list) {
		setNotifyData(list, null);
	}

	public void setNotifyData(List<T> list, final Object model) {
		// Cancelling first keeps timers from an older list from firing after the data was
		// replaced.
		clear();
		long now = CoreApi.getInstance().getServerTime();
		long last = -1;
		for (T item : list) {
			// Past or current starts are skipped, and only a start equal to the one just scheduled
			// is skipped as a duplicate; with now 0 and starts [-1, 5000, 5000, 9000, 5000],
			// timers go at 5000, 9000 and again at 5000.
			if (item.getStartTime() > now && item.getStartTime() != last) {
				last = item.getStartTime();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						SecondsKillEvent event = new SecondsKillEvent();
						event.setSuccess(true);
						event.setEventFlag(FLAG_STATE_CHANGED);
						event.setTag(model);
						CoreApi.getInstance().getEventControler().post(event);
					}
				}, item.getStartTime() - now);
			}
		}
	}

	public void clear() {
		handler.removeCallbacksAndMessages(null);
	}
}
