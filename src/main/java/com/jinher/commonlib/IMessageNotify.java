/*
 * A single-method contract that carries everything one notification needs, including its intent,
 * notification id and two LED values.
 */
package com.jinher.commonlib;

import android.content.Intent;

/**
 * 通知栏消息提醒。
 */
public interface IMessageNotify {

	void messageNotify(String code, String ticker, int icon, String title, String content, Intent intent,
			int notifyId, Object extra, int ledOn, int ledOff);
}
