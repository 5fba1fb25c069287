/*
 * Opens a URL with an ACTION_VIEW intent, doing nothing for a null context or empty URL.
 */
package com.jh.qgp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 用浏览器打开网页。
 */
public class GoToWebviewUtil {

	public static void goToWebview(Context context, String url, String title) {
		if (context == null || TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra(Intent.EXTRA_TITLE, title);
		// NEW_TASK lets the call work from a non-Activity context such as the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no app can handle the URL, Android throws ActivityNotFoundException here; it is not
		// caught.
		context.startActivity(intent);
	}
}
