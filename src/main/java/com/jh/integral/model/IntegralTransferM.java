/*
 * Sends a points transfer from the current user to another account: submitData fills a request
 * from the app id and login state plus the caller's amount, target account and password, then
 * queues it so the constructor's callback gets the result later.
 */
package com.jh.integral.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.SubmitIntegralTransferReq;
import com.jh.integral.entity.resp.IntegralBaseResp;
import com.jh.integral.task.SubmitIntegralTransferTask;

public class IntegralTransferM {

	
	private Context mContext;
	
	private ICallBack<IntegralBaseResp> mCallback;
	
	public IntegralTransferM(Context context,ICallBack<IntegralBaseResp> callback){
		mCallback = callback;
		mContext = context;
	}
	
	
	
	/**
	 * 提交积分转账数据
	 */
	public void submitData(String integral,String account,String pass){
	
		SubmitIntegralTransferReq req =new SubmitIntegralTransferReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserAccount(ILoginService.getIntance().getAccount());
		req.setUserId(ContextDTO.getCurrentUserId());
		// The amount is sent as the caller's string; nothing here checks that it is numeric or
		// positive.
		req.setAvailIntegral(integral);
		req.setDesAccount(account);
		req.setIntePas(pass);
		
		SubmitIntegralTransferTask taks = new SubmitIntegralTransferTask(mContext, req, mCallback);
		JHTaskExecutor.getInstance().addTask(taks);
	}
}
