/*
 * Stand-in for the web view component (IStartJHWebViewActivity), which this program only looks up:
 * it opens the page at the URL with its title, as GoToWebviewUtil does.
 */
package com.jh.webview.stub;

import android.content.Context;

import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;

public class JHWebViewStub implements IStartJHWebViewActivity {

	@Override
	public void startJHWebViewActivity(Context context, JHWebViewData data, boolean isShare) {
		GoToWebviewUtil.goToWebview(context, data.getUrl(), data.getTitle());
	}
}
