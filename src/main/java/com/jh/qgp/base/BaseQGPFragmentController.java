/*
 * Fragment-side controller implementing IBaseFragmentController, so BaseQGPFragment can hand it
 * the model and bus; onFragmentDestroyBefore is an empty hook.
 */
package com.jh.qgp.base;

import android.content.Context;

import com.jh.framework.base.IBaseFragmentController;

/**
 * Fragment 控制器基类。
 */
public class BaseQGPFragmentController<M> extends BaseQGPViewController<M> implements IBaseFragmentController {

	public BaseQGPFragmentController(Context context) {
		super(context);
	}

	public void onFragmentDestroyBefore() {
	}
}
