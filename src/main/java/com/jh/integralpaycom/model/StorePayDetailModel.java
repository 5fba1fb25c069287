/*
 * Runs the paged store pay-detail query. The caller fills the query fields through the setters,
 * then calls getPayDetailData. That method queues a task whose initRequest builds the request from
 * these fields, so they are read when the task builds its request, not copied when it is created.
 * The task's outcome is turned into getStorePayDetailSuccess or getStorePayDetailFail on the
 * callback given to the constructor.
 */
package com.jh.integralpaycom.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.GetStorePayDetailReq;
import com.jh.integralpaycom.entity.resp.GetStorePayDetailRes;
import com.jh.integralpaycom.iv.IStorePayDetailCallback;
import com.jh.integralpaycom.task.GetStorePayDetailTask;

public class StorePayDetailModel {

	private IStorePayDetailCallback callback;
	private String storeAppId;
	private String orgId; // 主体组织ID
	private String startTime; // 查询开始时间
	private String endTime; // 查询结束时间
	/**
	 * The page index and page size are strings and are sent exactly as set. If never set, they are
	 * null.
	 */
	private String pageIndex; // 页面起始下标
	private String pageSize; // 查询数量
	private String shopAppId;

	public StorePayDetailModel(IStorePayDetailCallback callback) {
		this.callback = callback;
	}

	public void setStoreAppId(String mStoreAppId) {
		this.storeAppId = mStoreAppId;
	}

	public void setShopAppId(String shopAppId) {
		this.shopAppId = shopAppId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void getPayDetailData() {
		// 获取支付明细
		GetStorePayDetailTask task = new GetStorePayDetailTask(AppSystem.getInstance().getContext(),
				new ICallBack<GetStorePayDetailRes>() {

					@Override
					public void success(GetStorePayDetailRes obj) {
						// With a null callback the result is dropped.
						if (callback != null) {
							if (obj != null) {
								// Only a response marked as successful reaches the success
								// callback. A response marked as failed reports its own Message,
								// and a null response reports a fixed message. Both set
								// isNoNetWork to false.
								if (obj.isIsSuccess()) {
									callback.getStorePayDetailSuccess(obj);
								} else {
									callback.getStorePayDetailFail(obj.getMessage(), false);
								}
							} else {
								callback.getStorePayDetailFail("获取签到设置失败", false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// Task-level failures pass the error text and the no-network flag through
						// unchanged.
						if (callback != null) {
							callback.getStorePayDetailFail(errMsg, isNoNetWork);
						}
					}
				}) {
			@Override
			public GetStorePayDetailReq initRequest() {

				// The query values are wrapped in a RequestDto that is set inside the outer
				// request.
				GetStorePayDetailReq req = new GetStorePayDetailReq();
				GetStorePayDetailReq.RequestDto d = new GetStorePayDetailReq.RequestDto();
				d.setAppId(AppSystem.getInstance().getAppId());
				d.setShopAppId(shopAppId);
				d.setStoreAppId(storeAppId); 
				d.setOrgId(orgId);
				d.setUserId(ContextDTO.getCurrentUserId());
				d.setBeginTime(startTime);
				d.setEndTime(endTime);
				d.setPageIndex(pageIndex);
				d.setPageSize(pageSize);
				req.setRequestDto(d);

				return req;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
	}

}
