/*
 * Loads the current user's points summary and the list of companies that need a sign-in, each as a
 * queued task built from the app id and current user id. getData reports to the callback given at
 * construction, while getSignInfos reports to the callback passed on each call.
 */
package com.jh.integral.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.IntegralBaseReq;
import com.jh.integral.entity.resp.GetMyIntegralResp;
import com.jh.integral.entity.resp.GetMyIntergraltoSignInListResp;
import com.jh.integral.task.GetMyIntegralTask;
import com.jh.integral.task.GetMyIntergraltoSignInListTask;

public class MyIntegralM  {
	
	private Context mContext;

	private ICallBack<GetMyIntegralResp> mCallback;
	
	public MyIntegralM(Context context,ICallBack<GetMyIntegralResp> callback){
		mCallback = callback;
		mContext = context;
	}
	
	/**
	 * 获取我的积分数据
	 */
	public void getData(){
		IntegralBaseReq req = new IntegralBaseReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserId(ContextDTO.getCurrentUserId());
		GetMyIntegralTask task = new GetMyIntegralTask(mContext,req , mCallback);
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	//需要进行签到的公司的列表
	public void getSignInfos(ICallBack<GetMyIntergraltoSignInListResp> callback){
		// Builds the same base request as getData; only the task and the response type differ.
		IntegralBaseReq req = new IntegralBaseReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserId(ContextDTO.getCurrentUserId());
		GetMyIntergraltoSignInListTask task = new GetMyIntergraltoSignInListTask(mContext,req , callback);
		JHTaskExecutor.getInstance().addTask(task);
	}
}
