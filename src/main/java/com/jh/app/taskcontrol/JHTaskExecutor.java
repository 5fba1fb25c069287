/*
 * Runs JHBaseTask work off the main thread and hands exactly one outcome back to the main thread.
 * getInstance creates the single executor lazily. addTask runs doTask on a pool thread, wraps
 * either success or fail(message) in a Runnable, and posts that Runnable to the main looper.
 */
package com.jh.app.taskcontrol;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行器：在后台线程运行 doTask()，再把 success()/fail() 交回主线程；
 * doTask 抛出的任何异常都变成 fail(消息)。
 */
public class JHTaskExecutor {

	private static JHTaskExecutor instance;

	/**
	 * A fixed pool of three threads, so at most three doTask calls run at once and further tasks
	 * wait in the queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private JHTaskExecutor() {
	}

	public static synchronized JHTaskExecutor getInstance() {
		if (instance == null) {
			instance = new JHTaskExecutor();
		}
		return instance;
	}

	public void addTask(final JHBaseTask task) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Chosen on the worker thread but run only after it is posted, so success and fail
				// always run on the main thread.
				Runnable result;
				try {
					task.doTask();
					result = new Runnable() {
						@Override
						public void run() {
							task.success();
						}
					};
				} catch (final Throwable e) {
					e.printStackTrace();
					// Falls back to toString when the message is null: a NullPointerException with
					// no message gives "java.lang.NullPointerException".
					final String message = e.getMessage() != null ? e.getMessage() : e.toString();
					result = new Runnable() {
						@Override
						public void run() {
							task.fail(message);
						}
					};
				}
				// Posted after the try/catch, so each task gets exactly one callback, whichever
				// branch set result.
				mainHandler.post(result);
			}
		});
	}
}
