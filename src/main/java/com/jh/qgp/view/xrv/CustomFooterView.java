/*
 * Centered, fixed "load more" text used as a list footer, with padding in raw pixels.
 */
package com.jh.qgp.view.xrv;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 列表底部的"加载更多"提示。
 */
public class CustomFooterView extends TextView {

	public CustomFooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setPadding(0, 24, 0, 24);
		setText("加载更多");
	}
}
