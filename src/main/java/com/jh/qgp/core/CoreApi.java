/*
 * Lazily created singleton that gives goods code the default event bus, a server-synced clock, the
 * screen width and a stats hook that only logs.
 */
package com.jh.qgp.core;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.util.LogUtil;

/**
 * 商品组件的公共入口：事件总线、服务器时间、城市、屏幕宽度与行为统计。
 */
public class CoreApi {

	/** 秒杀开始前提前提醒的时间（毫秒）。 */
	private static final long NOTIFY_TIME = 3 * 60 * 1000L;

	private static CoreApi instance;

	private long serverTimeOffset;

	private CoreApi() {
	}

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized CoreApi getInstance() {
		if (instance == null) {
			instance = new CoreApi();
		}
		return instance;
	}

	public EventControler getEventControler() {
		return EventControler.getDefault();
	}

	/** 记录一次行为统计：场景、对象、操作、位置、附加信息。 */
	public void collectDataNew(String scene, String objectId, String operation, String position, String extra) {
		// Only writes a log line; nothing is sent anywhere.
		LogUtil.println("collect " + scene + "|" + objectId + "|" + operation + "|" + position + "|" + extra);
	}

	public void setServerTime(long serverTime) {
		// Stores the offset rather than the time, so the clock keeps moving. If the server is 5000
		// ms ahead, getServerTime stays 5000 ms ahead of the device. Before the first call, the
		// offset is 0 and device time is used.
		serverTimeOffset = serverTime - System.currentTimeMillis();
	}

	/** 按最近一次同步的服务器时钟走的当前时间。 */
	public long getServerTime() {
		return System.currentTimeMillis() + serverTimeOffset;
	}

	/** 所在城市；本程序不定位，为 null（不按城市筛选）。 */
	public String getCityCode() {
		return null;
	}

	public int getScreenWidth() {
		Context context = AppSystem.getInstance().getContext();
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public long getNotifyTime() {
		return NOTIFY_TIME;
	}
}
