/*
 * Activity-side controller; onActivityDestroyBefore is an empty hook that subclasses may override.
 */
package com.jh.qgp.base;

import android.content.Context;

/**
 * Activity 控制器基类。
 */
public class BaseQGPActivityController<M> extends BaseQGPViewController<M> {

	public BaseQGPActivityController(Context context) {
		super(context);
	}

	public void onActivityDestroyBefore() {
	}
}
