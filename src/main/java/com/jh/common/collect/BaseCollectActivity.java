/*
 * Activity base class offering a short toast tied to this activity.
 */
package com.jh.common.collect;

import android.app.Activity;
import android.widget.Toast;

/**
 * 页面基类。
 */
public class BaseCollectActivity extends Activity {

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
