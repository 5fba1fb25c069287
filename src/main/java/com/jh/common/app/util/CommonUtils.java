/*
 * Converts dp to pixels by delegating to DensityUtil.dip2px.
 */
package com.jh.common.app.util;

import android.content.Context;

import com.jh.util.DensityUtil;

/**
 * 通用工具。
 */
public class CommonUtils {

	public static int dp2px(Context context, int dp) {
		return DensityUtil.dip2px(context, dp);
	}
}
