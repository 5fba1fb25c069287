/*
 * Writes info-level messages to the Android log, either under the fixed tag or, through a shared
 * instance, under a tag the caller gives.
 */
package com.jh.util;

import android.content.Context;
import android.util.Log;

/**
 * 日志。
 */
public class LogUtil {

	private static final String TAG = "JH";

	private static LogUtil instance;

	public static synchronized LogUtil newInstance(Context context) {
		if (instance == null) {
			instance = new LogUtil();
		}
		return instance;
	}

	public static void println(String message) {
		// String.valueOf makes a null message log as the text "null".
		Log.i(TAG, String.valueOf(message));
	}

	public void info(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}
}
