/*
 * Manages a store's points-payment setting and its Alipay authorization. initData loads the switch
 * state, the amounts, the authorization flag and extractId through StoreCheckSetM.
 * setIntegralCheck submits the switch state together with that flag and id. authorizeAlipay either
 * cancels an existing authorization or opens AliPayAuthorizeActivity. The isAliPay and extractId
 * fields are shared by all three methods, so initData is expected to run first and fill them from
 * the server.
 */
package com.jh.integralpaycom.presenter;

import android.app.Activity;

import com.jh.integralpaycom.R;
import com.jh.integralpaycom.activity.AliPayAuthorizeActivity;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.resp.GetIntegralPayInfoResp;
import com.jh.integralpaycom.entity.resp.IntegralBaseResp;
import com.jh.integralpaycom.entity.resp.SetIntegralPayInfoResp;
import com.jh.integralpaycom.iv.IStoreCheckSet;
import com.jh.integralpaycom.model.StoreCheckSetM;

/**
 * 门店支付设置
 */
public class StoreCheckSetP {
	/** V接口 */
	private IStoreCheckSet IV;
	/** M */
	private StoreCheckSetM M;
	/** activity */
	private Activity mContext;

	/** 是否授权 */
	private boolean isAliPay = false;
	/** 授权id */
	private String extractId = "00000000-0000-0000-0000-000000000000";

	/**
	 * Kept only so authorizeAlipay can pass them on to AliPayAuthorizeActivity.
	 */
	private String shopAppId;
	private String storeAppId;
	private String storeId;
	private String storeOrgId;

	public StoreCheckSetP(Activity mContext, String storeAppId,
			String shopAppId, String storeId, String storeOrgId,
			IStoreCheckSet iv) {
		IV = iv;
		M = new StoreCheckSetM(mContext, storeAppId, shopAppId, storeId,
				storeOrgId);
		this.mContext = mContext;
		this.storeAppId = storeAppId;
		this.shopAppId = shopAppId;
		this.storeId = storeId;
		this.storeOrgId = storeOrgId;
	}

	/**
	 * 初始化
	 */
	public void initData() {
		IV.showLoadData("数据获取中...");
		M.getInitSet(new ICallBack<GetIntegralPayInfoResp>() {

			@Override
			public void success(GetIntegralPayInfoResp obj) {
				if (obj.isIsSuccess()) {
					// The second argument is false in every call in this class.
					IV.setIntegralSetStatus(obj.getIsPay() == 1 ? true : false,
							false);
					IV.initIntegralInfo("" + obj.getSaleMoney(),
							"" + obj.getUseIntegral());
					// An authorization flag of 1 marks the store as authorized, and the button
					// then offers cancelling instead of authorizing.
					if (obj.getIsAuth() == 1) {
						isAliPay = true;
						IV.setAuthorizeButtonMes(mContext.getResources()
								.getString(R.string.integral_checkset_csq));
					} else {
						isAliPay = false;
						IV.setAuthorizeButtonMes(mContext.getResources()
								.getString(R.string.integral_checkset_sq));
					}
					// 授权id
					extractId = obj.getExtractId();
				} else {
					IV.showToastMes("数据初始化失败");
				}
				IV.hidenLoadData();
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				IV.showToastMes("数据初始化失败");
				IV.hidenLoadData();
			}
		});
	}

	/**
	 * 设置开关状态
	 */
	public void setIntegralCheck(boolean isOpen) {
		IV.showLoadData("数据提交中...");
		M.setIntegralPayInfo(new ICallBack<SetIntegralPayInfoResp>() {

			@Override
			public void success(SetIntegralPayInfoResp obj) {
				// On success the server returns an extractId, which replaces the stored one and is
				// used by later calls.
				if (obj.isIsSuccess()) {
					// 保存授权id
					extractId = obj.getExtractId();
					IV.showToastMes("设置成功");
				} else {
					IV.showToastMes("设置失败");
					// The switch has already changed on screen when this runs, so a failure flips
					// the view's current state back to undo the user's toggle.
					IV.setIntegralSetStatus(!IV.getIntegralSetStatus(), false);
				}
				IV.hidenLoadData();
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				IV.showToastMes("设置失败");
				IV.setIntegralSetStatus(!IV.getIntegralSetStatus(), false);
				IV.hidenLoadData();
			}
		}, isOpen, isAliPay, extractId);
	}

	/**
	 * 授权支付宝
	 */
	public void authorizeAlipay() {
		// isAliPay becomes true only in initData, so after authorizing elsewhere this method keeps
		// taking the authorize path until initData runs again. That path sends the current switch
		// state as 1 or 0 and the stored extractId to the authorization screen.
		if (isAliPay) {
			IV.showLoadData("授权取消中...");
			M.cancleAlipayAuthorize(new ICallBack<IntegralBaseResp>() {

				@Override
				public void success(IntegralBaseResp obj) {
					if (obj.isIsSuccess()) {
						// After a successful cancel the flag is cleared, so the next call starts
						// authorization; extractId is left unchanged.
						isAliPay = false;
						IV.showToastMes("取消成功");
						IV.setAuthorizeButtonMes(mContext.getResources()
								.getString(R.string.integral_checkset_sq));
					} else {
						IV.showToastMes("取消失败");
					}
					IV.hidenLoadData();
				}

				@Override
				public void fail(String errMsg, boolean isNoNetWork) {
					IV.showToastMes("取消失败");
					IV.hidenLoadData();
				}
			}, extractId);
		} else {
			// 启动授权页面
			AliPayAuthorizeActivity.startActivity(mContext, 0, storeAppId,
					shopAppId, storeId, IV.getIntegralSetStatus() ? 1 : 0,
					extractId, storeOrgId);
		}
	}
}
