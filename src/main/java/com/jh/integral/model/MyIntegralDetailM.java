/*
 * Requests one page of the current user's points detail records, 20 per page, and queues the task
 * so the constructor's callback receives each page.
 */
package com.jh.integral.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.GetMyIntegralDetailReq;
import com.jh.integral.entity.resp.GetMyIntegralDetailResp;
import com.jh.integral.task.GetMyIntegralDetailTask;

public class MyIntegralDetailM {
	
	private Context mContext;

	private ICallBack<GetMyIntegralDetailResp> mCallback;
	
	
	public MyIntegralDetailM(Context context,ICallBack<GetMyIntegralDetailResp> callback){
		mCallback = callback;
		mContext = context;
	}
	
	
	/**
	 * @param pageIndex 分页
	 */
	public void getData(int pageIndex){
		GetMyIntegralDetailReq req = new GetMyIntegralDetailReq();
		// pageIndex is passed through unchanged; whether the first page is 0 or 1 is not decided
		// here.
		req.setPageIndex(pageIndex);
		req.setPageSize(20);
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserId(ContextDTO.getCurrentUserId());
		GetMyIntegralDetailTask task = new GetMyIntegralDetailTask(mContext, 
				req,mCallback);
		JHTaskExecutor.getInstance().addTask(task);
	}
}
