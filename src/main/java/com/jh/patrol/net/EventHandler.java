/*
 * Immutable result event. The constructor is private, so only notifyEvent can create one, and args
 * holds the varargs array exactly as passed.
 */
package com.jh.patrol.net;

import com.jh.eventControler.EventControler;

/**
 * 巡查业务的结果通知：notifyEvent 把事件发到 EventControler.getDefault() 上，
 * 订阅者以 onEvent(EventHandler) / onEventMainThread(EventHandler) 接收。
 * status 0 为成功（args 为结果与业务对象），1 为失败（args 为提示）。
 */
public class EventHandler {

	public enum Event {
		onCheckResultListFinished
	}

	private Event event;
	private int status;
	private Object[] args;

	private EventHandler(Event event, int status, Object[] args) {
		this.event = event;
		this.status = status;
		this.args = args;
	}

	/**
	 * Called with no varargs, args is an empty array, not null.
	 */
	public static void notifyEvent(Event event, int status, Object... args) {
		EventControler.getDefault().post(new EventHandler(event, status, args));
	}

	public Event getEvent() {
		return event;
	}

	public int getStatus() {
		return status;
	}

	public Object[] getArgs() {
		return args;
	}
}
