/*
 * Reflective event bus. post scans each subscriber's public methods that take one parameter the
 * event is an instance of. onEvent, onEventSync and onEventPostPro run at once on the posting
 * thread and their non-null results are collected; onEventMainThread runs on the main thread and
 * its result is discarded.
 */
package com.jh.eventControler;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线：post(event) 按事件类型调用已注册对象的 onEvent、onEventSync、onEventPostPro（发送线程上，
 * 返回值收集后交给发送者）和 onEventMainThread（主线程上）方法。
 */
public class EventControler {

	private static EventControler defaultInstance;

	/**
	 * Copy-on-write, so a post loop iterates a snapshot and is not disturbed by register or
	 * unregister calls made during the post.
	 */
	private final List<Object> subscribers = new CopyOnWriteArrayList<Object>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized EventControler getDefault() {
		if (defaultInstance == null) {
			defaultInstance = new EventControler();
		}
		return defaultInstance;
	}

	public void register(Object subscriber) {
		// Uses equals, so registering the same subscriber twice delivers events to it only once.
		if (!subscribers.contains(subscriber)) {
			subscribers.add(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	/** 进程结束时去掉所有订阅者。 */
	public void unregisterAll() {
		subscribers.clear();
	}

	/** 发送事件，返回各订阅者 onEventSync / onEventPostPro 给出的非空结果。 */
	public List<Object> post(final Object event) {
		List<Object> results = new ArrayList<Object>();
		if (event == null) {
			return results;
		}
		for (final Object subscriber : subscribers) {
			// getMethods lists public methods, including inherited ones, so a handler must be
			// public to be found.
			for (final Method method : subscriber.getClass().getMethods()) {
				// Matches by assignability: an onEvent(Object) handler receives every event.
				if (method.getParameterTypes().length != 1
						|| !method.getParameterTypes()[0].isInstance(event)) {
					continue;
				}
				String name = method.getName();
				if ("onEventMainThread".equals(name)) {
					// Runs directly when already on the main thread; otherwise the call is posted
					// and runs after post returns.
					if (Looper.myLooper() == Looper.getMainLooper()) {
						invoke(subscriber, method, event);
					} else {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								invoke(subscriber, method, event);
							}
						});
					}
				} else if ("onEvent".equals(name) || "onEventSync".equals(name)
						|| "onEventPostPro".equals(name)) {
					// A void handler returns null, so it adds no result.
					Object result = invoke(subscriber, method, event);
					if (result != null) {
						results.add(result);
					}
				}
			}
		}
		return results;
	}

	private static Object invoke(Object subscriber, Method method, Object event) {
		try {
			method.setAccessible(true);
			return method.invoke(subscriber, event);
		} catch (InvocationTargetException e) {
			// Rethrows the handler's own exception wrapped in a RuntimeException, which ends the
			// post for all remaining subscribers.
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
