/*
 * Requests one page of present records for a given store, 50 per page. The store app id, shop app
 * id, store id and org id are fixed at construction and sent with every page, together with the
 * current app id and user id. The task result goes to the constructor's callback.
 */
package com.jh.integral.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.GetStorePresentDetailReq;
import com.jh.integral.entity.resp.GetStorePresentDetailResp;
import com.jh.integral.task.GetStorePresentDetailTask;

public class StorePresentDetailM {

	private Context mContext;

	private ICallBack<GetStorePresentDetailResp> mCallback;

	private String storeAppId;

	private String shopAppId;

	private String storeId;

	private String storeOrgId;

	public StorePresentDetailM(Context context,
			String storeAppId, String shopAppId, String storeId,String storeOrgId,
			ICallBack<GetStorePresentDetailResp> callback) {
		mCallback = callback;
		mContext = context;
		this.storeAppId = storeAppId;
		this.shopAppId = shopAppId;
		this.storeId = storeId;
		this.storeOrgId = storeOrgId;
	}

	/**
	 * @param pageIndex
	 *            分页
	 */
	public void getData(int pageIndex) {
		GetStorePresentDetailReq req = new GetStorePresentDetailReq();
		// Only the page index changes between calls; every other value comes from a constructor
		// field or the current app and login state.
		req.setPageIndex(pageIndex);
		req.setPageSize(50);
		req.setStoreAppId(storeAppId);
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setShopAppId(shopAppId);
		req.setUserId(ContextDTO.getCurrentUserId());
		req.setStoreId(storeId);
		req.setOrgId(storeOrgId);
		GetStorePresentDetailTask task = new GetStorePresentDetailTask(mContext,
				req, mCallback);
		JHTaskExecutor.getInstance().addTask(task);
	}

}
