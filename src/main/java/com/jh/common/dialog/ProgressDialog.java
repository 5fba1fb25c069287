/*
 * Progress dialog whose message and cancelability are set in the constructor.
 */
package com.jh.common.dialog;

import android.content.Context;

/**
 * 加载中对话框。
 */
public class ProgressDialog extends android.app.ProgressDialog {

	public ProgressDialog(Context context, String message, boolean cancelable) {
		super(context);
		setMessage(message);
		setCancelable(cancelable);
	}
}
