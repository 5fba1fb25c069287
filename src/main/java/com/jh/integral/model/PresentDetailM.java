/*
 * Requests one page of the current user's present records, 50 per page, and queues the task; the
 * constructor's callback gets each page.
 */
package com.jh.integral.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.GetPresentDetailReq;
import com.jh.integral.entity.resp.GetPresentDetailResp;
import com.jh.integral.task.GetPresentDetailTask;

public class PresentDetailM {
	
	private Context mContext;

	private ICallBack<GetPresentDetailResp> mCallback;
	
	
	public PresentDetailM(Context context,ICallBack<GetPresentDetailResp> callback){
		mCallback = callback;
		mContext = context;
	}
	
	
	/**
	 * @param pageIndex 分页
	 */
	public void getData(int pageIndex){
		GetPresentDetailReq req = new GetPresentDetailReq();
		req.setPageIndex(pageIndex);
		// Larger than the 20 per page used by MyIntegralDetailM.getData.
		req.setPageSize(50);
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserId(ContextDTO.getCurrentUserId());
	
		GetPresentDetailTask task = new GetPresentDetailTask(mContext, req,mCallback);
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	
	
}
