/*
 * Stand-in for the location component's status helper (the location device is not rebuilt): the
 * error message of a failed locate is shown as a toast.
 */
package com.jh.location;

import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;

public class LocationStatus {

	public static void showLocationErrorMsg(String errorMessage) {
		if (!TextUtils.isEmpty(errorMessage)) {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(errorMessage);
		}
	}
}
