/*
 * Thin forwarder: the model is built with the view callback, and the two id setters and
 * getIntegralList pass straight to it, so results reach the callback without coming back through
 * this class.
 */
package com.jh.integral.presenter;

import com.jh.integral.iv.IStoreIntegralListCallback;
import com.jh.integral.model.StoreIntegralListModel;

public class StoreIntegralListPresenter {

	private StoreIntegralListModel mModel;

	public StoreIntegralListPresenter(IStoreIntegralListCallback callback) {
		mModel = new StoreIntegralListModel(callback);
	}

	public void setStoreAppId(String mStoreAppId) {
		mModel.setStoreAppId(mStoreAppId);
	}

	public void setShopAppId(String mShopAppId) {
		mModel.setShopAppId(mShopAppId);
	}

	public void getIntegralList() {
		mModel.getIntegralList();
	}

}
