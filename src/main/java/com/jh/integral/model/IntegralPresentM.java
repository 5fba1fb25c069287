/*
 * Builds and queues the requests of a points present flow: reading the present settings,
 * submitting a present, and submitting a store-scoped present. The store app id, shop app id and
 * store org id given to the constructor are reused by every store submission. Both submit methods
 * report to the constructor's callback, while the settings lookup takes its own. Each request is
 * filled at call time from the current app and login state and runs later through JHTaskExecutor.
 */
package com.jh.integral.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.GetIntegralSettingReq;
import com.jh.integral.entity.req.SubmitIntegralPresentReq;
import com.jh.integral.entity.req.SubmitStoreIntegralPresentReq;
import com.jh.integral.entity.resp.GetIntegralSettingResp;
import com.jh.integral.entity.resp.IntegralBaseResp;
import com.jh.integral.task.GetIntegralSettingTask;
import com.jh.integral.task.SubmitIntegralPresentTask;
import com.jh.integral.task.SubmitStoreIntegralPresentTask;
import com.jh.userinfo.UserInfoController;

public class IntegralPresentM {

	private Context mContext;

	/**
	 * One callback object serves both submitData and submitStoreData; getIntegralSetInfo does not
	 * use it.
	 */
	private ICallBack<IntegralBaseResp> mCallback;
	private String storeAppId;//餐厅app_id
	private String shopAppId;//商户appId
	private String storeOrgId;//餐厅id
	public IntegralPresentM(Context context,String storeAppId,String shopAppId,String storeOrgId, ICallBack<IntegralBaseResp> callback){
		mCallback = callback;
		mContext = context;
		this.shopAppId = shopAppId;
		this.storeAppId = storeAppId;
		this.storeOrgId = storeOrgId;
	}

	/**
	 * 得到积分转赠设置信息
	 */
	public void getIntegralSetInfo(ICallBack<GetIntegralSettingResp> callback) {
		GetIntegralSettingReq req = new GetIntegralSettingReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		// Type 31 is sent as given.
		req.setType(31);
		GetIntegralSettingTask task = new GetIntegralSettingTask(mContext,
				req, callback);
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 提交提币数据
	 */
	public void submitData(String account, String password,String ktxjf,String ktxj) {
		SubmitIntegralPresentReq req = new SubmitIntegralPresentReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		// User id, name and account are read from the login state at the moment of the call.
		req.setUserId(ContextDTO.getCurrentUserId());
		req.setUserName(UserInfoController.getDefault().getBasicUserInfo().getName());
		req.setUserAccount(ILoginService.getIntance().getAccount());
		// The password, target account and both amount strings are passed through as given; this
		// method does not validate them.
		req.setIntePas(password);
		req.setAvailAccount(account);
		
		req.setAvailIntegral(ktxjf);
		req.setAvailMoney(ktxj);
		
		req.setUserAccount(ILoginService.getIntance().getAccount());
		
		SubmitIntegralPresentTask taks = new SubmitIntegralPresentTask(
				mContext, req, mCallback);
		JHTaskExecutor.getInstance().addTask(taks);
	}

	/**
	 * 提交餐厅转增积分数据
	 */
	public void submitStoreData(String account, String password,String storeId,String ktxjf,String ktxj) {
		// Unlike submitData, the user name here comes from the login service, and the store ids
		// come from the constructor fields while storeId is passed on each call.
		SubmitStoreIntegralPresentReq req = new SubmitStoreIntegralPresentReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setStoreAppId(storeAppId);
		req.setShopAppId(shopAppId);
		req.setStoreId(storeId);
		req.setUserId(ContextDTO.getCurrentUserId());
		req.setOrgId(storeOrgId);
		req.setUserName(ILoginService.getIntance().getLoginUserName());
		req.setUserAccount(ILoginService.getIntance().getAccount());
		req.setIntePas(password);
		req.setAvailAccount(account);

		req.setAvailIntegral(ktxjf);
		req.setAvailMoney(ktxj);

		// The result goes to the same mCallback as submitData.
		SubmitStoreIntegralPresentTask taks = new SubmitStoreIntegralPresentTask(
				mContext, req, mCallback);
		JHTaskExecutor.getInstance().addTask(taks);
	}
}
