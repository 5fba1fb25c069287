/*
 * Drives an integral withdrawal screen: it shows loading, then either fetches the integral
 * settings or submits a withdrawal, and turns each reply into a view call. The submit reply goes
 * through one callback fixed in the constructor, so both submit paths share it. initData passes
 * its own callback with each request.
 */
package com.jh.integral.presenter;

import android.content.Context;

import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.resp.GetIntegralSettingResp;
import com.jh.integral.entity.resp.IntegralBaseResp;
import com.jh.integral.iv.IIntegralPresent;
import com.jh.integral.model.IntegralPresentM;

public class IntegralPresentP {

	private IIntegralPresent IV;
	private IntegralPresentM M;
	/**
	 * Picks the store submit path in submitData; only the constructor sets it.
	 */
	private boolean isStore = false;

	public IntegralPresentP(Context context, boolean isStore, String storeAppId, String shopAppId, String storeOrgId, IIntegralPresent i) {
		IV = i;
		this.isStore = isStore;
		M = new IntegralPresentM(context, storeAppId, shopAppId, storeOrgId, //
				new ICallBack<IntegralBaseResp>() {

					@Override
					public void success(IntegralBaseResp obj) {
						IV.hidenLoadData();

						if (obj.isIsSuccess()) {
							IV.submitSuccess();
						} else {
							IV.submitFailed(obj.getMessage());
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						IV.hidenLoadData();
						IV.submitFailed(errMsg);
					}
				});
	}

	public void initData(final int curMony) {
		IV.showLoadData();
		M.getIntegralSetInfo(new ICallBack<GetIntegralSettingResp>() {

			@Override
			public void success(GetIntegralSettingResp obj) {
				IV.hidenLoadData();

				if (obj.isIsSuccess()) {
					// An amount below the limit gives false: with a limit of 100, curMony 99 gives
					// getInfoSuccess(false) and 100 gives true.
					if (curMony < obj.getIntegralLimit()) {
						IV.getInfoSuccess(false);
					} else {
						IV.getInfoSuccess(true);
					}
				} else {
					IV.getInfoFailed("获取数据失败");
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				IV.hidenLoadData();
				IV.getInfoFailed("获取数据失败");
			}
		});
	}

	public void submitData(String account, String password, String storeId, String ktxjf, String ktxj) {
		IV.showLoadData();
		// Only the store path sends storeId.
		if (isStore) {
			M.submitStoreData(account, password, storeId, ktxjf, ktxj);
		} else {
			M.submitData(account, password, ktxjf, ktxj);
		}
	}
}
