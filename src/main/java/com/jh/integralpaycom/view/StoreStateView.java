/*
 * Re-exposes the integral module's StoreStateView in this package, adding only the XML inflation
 * constructor.
 */
package com.jh.integralpaycom.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 无数据/无网络提示，即积分部分的同名视图
 */
public class StoreStateView extends com.jh.integral.view.StoreStateView {

	public StoreStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
