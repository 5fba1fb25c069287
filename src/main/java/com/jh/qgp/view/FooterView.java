/*
 * Footer text whose visibility and message follow an int status; any status other than 0 to 3
 * shows an empty visible line.
 */
package com.jh.qgp.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 列表底部：0 隐藏，1 加载中，2 没有更多，3 加载失败。
 */
public class FooterView extends TextView {

	public FooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// Padding values are raw pixels, so the footer height changes with screen density.
		setPadding(0, 20, 0, 20);
	}

	public void setStatus(int status) {
		setVisibility(status == 0 ? GONE : VISIBLE);
		setText(status == 1 ? "加载中…" : status == 2 ? "没有更多了" : status == 3 ? "加载失败，点击重试" : "");
	}
}
