/*
 * Passes query parameters for a store's payment detail list to StorePayDetailModel and asks it to
 * load the data. Results go to the IStorePayDetailCallback given at construction, which this
 * presenter never calls itself. The setters only store values in the model, so they should be
 * called before getPayDetailData.
 */
package com.jh.integralpaycom.presenter;

import com.jh.integralpaycom.iv.IStorePayDetailCallback;
import com.jh.integralpaycom.model.StorePayDetailModel;

public class StorePayDetailPresenter {

	StorePayDetailModel mModel;

	public StorePayDetailPresenter(IStorePayDetailCallback callback) {
		mModel = new StorePayDetailModel(callback);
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

	public void setStartTime(String startTime) {
		mModel.setStartTime(startTime);
	}

	public void setEndTime(String endTime) {
		mModel.setEndTime(endTime);
	}

	/**
	 * Page size and index are passed as strings, not numbers.
	 */
	public void setPageSize(String pageSize) {
		mModel.setPageSize(pageSize);
	}

	public void setPageIndex(String pageIndex) {
		mModel.setPageIndex(pageIndex);
	}

	public void getPayDetailData() {
		mModel.getPayDetailData();
	}
}
