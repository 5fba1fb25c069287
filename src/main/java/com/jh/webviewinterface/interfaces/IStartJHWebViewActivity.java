/*
 * A single-method contract for opening the web page screen from a context, with an isShare flag
 * passed through.
 */
package com.jh.webviewinterface.interfaces;

import android.content.Context;

import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 打开网页页面。
 */
public interface IStartJHWebViewActivity {

	void startJHWebViewActivity(Context context, JHWebViewData data, boolean isShare);
}
