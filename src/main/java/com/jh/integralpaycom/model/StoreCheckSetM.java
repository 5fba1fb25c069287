/*
 * Sends the three requests behind the store integral-pay settings: read the current settings, save
 * them, and cancel the Alipay authorization. Each request carries the four store ids fixed at
 * construction, plus the current user id and app id. Each one is then queued as a task on
 * JHTaskExecutor, and its result comes back through the caller's callback.
 */
package com.jh.integralpaycom.model;

import android.app.Activity;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.CancleAlipayAuthorizeReq;
import com.jh.integralpaycom.entity.req.IntegralStoreBaseReq;
import com.jh.integralpaycom.entity.req.SetIntegralPayInfoReq;
import com.jh.integralpaycom.entity.resp.GetIntegralPayInfoResp;
import com.jh.integralpaycom.entity.resp.IntegralBaseResp;
import com.jh.integralpaycom.entity.resp.SetIntegralPayInfoResp;
import com.jh.integralpaycom.task.CancleAlipayAuthorizeTask;
import com.jh.integralpaycom.task.GetIntegralPayInfoTask;
import com.jh.integralpaycom.task.SetIntegralPayInfoTask;

public class StoreCheckSetM {
	/**
	 * This Activity is passed to each task as its context.
	 */
	private Activity mContext;

	private  String storeAppId; // 主体appid
	private  String shopAppId; // 店铺appid
	private  String storeId; // 店铺id
	private String storeOrgId; //主体组织id


	public StoreCheckSetM(Activity context, String storeAppId, String shopAppId, String storeId,String storeOrgId) {
		mContext = context;
		this.storeAppId = storeAppId;
		this.shopAppId = shopAppId;
		this.storeId = storeId;
		this.storeOrgId=storeOrgId;
	}

	/**
	 * 获取积分支付设置
	 * @param callback
	 */
	public void getInitSet(ICallBack<GetIntegralPayInfoResp> callback) {
		IntegralStoreBaseReq req = new IntegralStoreBaseReq();
		req.setStoreAppId(storeAppId);
		req.setShopAppId(shopAppId);
		req.setStoreId(storeId);
		req.setUserId(ContextDTO.getUserId());
		req.setAppId(AppSystem.getInstance().getAppId());
	    req.setOrgId(storeOrgId);
		GetIntegralPayInfoTask task = new GetIntegralPayInfoTask(mContext, req, callback);
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 设置积分支付
	 * @param isIntegralPay   isPay 是否允许积分支付，1允许，0禁止
	 * @param isAliPay   isAuth取消授权为0，授权为1
  	 */
	public void setIntegralPayInfo(ICallBack<SetIntegralPayInfoResp> callback, boolean isIntegralPay, boolean isAliPay, String extractId) {
		SetIntegralPayInfoReq req = new SetIntegralPayInfoReq();
		req.setStoreAppId(storeAppId);
		req.setShopAppId(shopAppId);
		req.setStoreId(storeId);
		req.setUserId(ContextDTO.getUserId());
		req.setAppId(AppSystem.getInstance().getAppId());
		// Booleans become 1 or 0. For example, isIntegralPay true with isAliPay false sends isPay
		// 1 and isAuth 0.
		req.setIsAuth(isAliPay ? 1 : 0);
		req.setIsPay(isIntegralPay ? 1 : 0);
		// The bound Alipay id is passed through unchanged and may be whatever the caller holds,
		// including null.
		req.setExtractId(extractId);
		req.setOrgId(storeOrgId);
		SetIntegralPayInfoTask task = new SetIntegralPayInfoTask(mContext, req, callback);
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 取消支付宝授权
	 * @param callback
	 */
	public void cancleAlipayAuthorize(ICallBack<IntegralBaseResp> callback,String extractId){
		// Unlike setIntegralPayInfo, this request never sets isPay. It is sent through its own
		// task type.
		CancleAlipayAuthorizeReq req = new CancleAlipayAuthorizeReq();
		req.setStoreAppId(storeAppId);
		req.setShopAppId(shopAppId);
		req.setStoreId(storeId);
		req.setUserId(ContextDTO.getUserId());
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setOrgId(storeOrgId);
		req.setExtractId(extractId);
		// Always sends isAuth 0, because this call exists only to cancel the authorization.
		req.setIsAuth(0);
		CancleAlipayAuthorizeTask task = new CancleAlipayAuthorizeTask(mContext, req, callback);
		JHTaskExecutor.getInstance().addTask(task);

	}

}
