/*
 * Fragment base that gives a BaseQGPFragmentController its model and event bus before subclasses
 * touch their views, then calls the three setup hooks in a fixed order. On destroy, it unregisters
 * itself from the default bus.
 */
package com.jh.qgp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;

/**
 * Fragment 基类：视图建好后把模型和总线交给控制器，再依次 getViews、setViews、setListeners。
 */
public abstract class BaseQGPFragment extends Fragment {

	public abstract IBaseModel getIBaseModel();

	public abstract IBaseFragmentController getIBaseController();

	public abstract void getViews();

	public abstract void setViews();

	public abstract void setListeners();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		IBaseFragmentController controller = getIBaseController();
		// Other IBaseFragmentController types get no model or bus, but the view hooks still run.
		if (controller instanceof BaseQGPFragmentController) {
			((BaseQGPFragmentController<?>) controller).setEventHandler(EventControler.getDefault());
			((BaseQGPFragmentController<?>) controller).setmIBaseModel(getIBaseModel());
		}
		// Runs after the controller has received its model, so setViews can rely on it.
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void onDestroy() {
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}
}
