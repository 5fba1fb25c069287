/*
 * Forwards the store and shop app ids, org id and paging values, all as strings, to a model built
 * with the view callback. getIntegralData passes isNew through unchanged, and replies go straight
 * to the callback.
 */
package com.jh.integral.presenter;

import com.jh.integral.iv.IStoreIntegralCallback;
import com.jh.integral.model.StoreIntegralM;

public class StoreIntegralP {

	private StoreIntegralM mModel;

	public StoreIntegralP(IStoreIntegralCallback callback) {
		mModel = new StoreIntegralM(callback);
	}

	public void setStoreAppId(String mStoreAppId) {
		mModel.setStoreAppId(mStoreAppId);
	}

	public void setShopAppId(String mShopAppId) {
		mModel.setShopAppId(mShopAppId);
	}

	public void setOrgId(String orgId) {
		mModel.setOrgId(orgId);
	}

	public void setPageIndex(String pageIndex) {
		mModel.setPageIndex(pageIndex);
	}

	public void setPageSize(String pageSize) {
		mModel.setPageSize(pageSize);
	}

	public void getIntegralData(boolean isNew) {
		mModel.getIntegralData(isNew);
	}

}
