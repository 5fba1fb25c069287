/*
 * Serves the integral-check flow with two requests built from the same three store ids. One reads
 * the customer's Alipay information and the other submits payment details. Each method fills a
 * request with those ids plus the app id and current user id, then queues a task on
 * JHTaskExecutor. Each result reaches the caller only through the callback it passed in.
 */
package com.jh.integralpaycom.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.IntegralStoreBaseReq;
import com.jh.integralpaycom.entity.req.SubmitIntegralCheckReq;
import com.jh.integralpaycom.entity.resp.GetCustomerAlipayInfoResp;
import com.jh.integralpaycom.entity.resp.SubMitIntegralCheckResp;
import com.jh.integralpaycom.task.GetCustomerAlipayInfoTask;
import com.jh.integralpaycom.task.SubmitIntegralCheckTask;

public class IntegralCheckM {
	private Context mContext;

	private String storeAppId; // 主体appid
	private String shopAppId; // 店铺appid
	private String storeId; // 店铺id


	public IntegralCheckM(Context context, String storeAppId, String shopAppId,String storeId) {
		mContext = context;
		this.shopAppId = shopAppId;
		this.storeAppId=storeAppId;
		this.storeId=storeId;
	}
	/**
	 * 获取客户支付宝信息
	 * @param callback
	 */
	public void getIntegralInfo(ICallBack<GetCustomerAlipayInfoResp> callback) {
		// This request sets appId, storeAppId, shopAppId and userId but no storeId, unlike the
		// request built in submitData.
		IntegralStoreBaseReq req = new IntegralStoreBaseReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setStoreAppId(storeAppId);
		req.setShopAppId(shopAppId);
		req.setUserId(ContextDTO.getUserId());
		GetCustomerAlipayInfoTask task = new GetCustomerAlipayInfoTask(mContext, req, callback);
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 提交支付明细
	 * @param cIntegral
	 * @param cMoney
	 * @param orderId
	 * @param pMoney
	 * @param callback
	 */
	public  void submitData(String cIntegral,String cMoney,String orderId,String pMoney,
							ICallBack<SubMitIntegralCheckResp> callback ){
		// The amounts and order id are passed on as the strings given, with no parsing or checks
		// here.
		SubmitIntegralCheckReq req=new SubmitIntegralCheckReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setConsumeIntegral(cIntegral);
		req.setConsumeMoney(cMoney);
		req.setOrderId(orderId);
		req.setPayMoney(pMoney);
		req.setStoreId(storeId);
		req.setShopAppId(shopAppId);
		req.setStoreAppId(storeAppId);
		// The user id is read at call time, so it reflects whoever is logged in at the moment of
		// submission.
		req.setUserId(ContextDTO.getUserId());
		SubmitIntegralCheckTask task = new SubmitIntegralCheckTask(mContext, req, callback);
		// The task is queued and runs asynchronously; the outcome reaches the caller only through
		// the callback.
		JHTaskExecutor.getInstance().addTask(task);
	}

}
