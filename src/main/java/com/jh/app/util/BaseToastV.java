/*
 * Shows short toasts through one lazily created instance. The instance holds the application
 * context taken from whichever caller came first.
 */
package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示。
 */
public class BaseToastV {

	private static BaseToastV instance;

	private Context context;

	private BaseToastV(Context context) {
		// Only the application context is kept, so the singleton does not hold a reference to an
		// Activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized BaseToastV getInstance(Context context) {
		if (instance == null) {
			instance = new BaseToastV(context);
		}
		return instance;
	}

	public void showToastShort(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
