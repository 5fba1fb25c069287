/*
 * Requests a page of one store's points data. Store app id, shop app id, org id, page size and
 * page index are set through setters beforehand and read when the task builds its request. The
 * response is mapped to success or failure calls on the IStoreIntegralCallback, and the isNew flag
 * is handed back on success.
 */
package com.jh.integral.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.StoreIntegralReq;
import com.jh.integral.entity.resp.StoreIntegralRes;
import com.jh.integral.iv.IStoreIntegralCallback;
import com.jh.integral.task.GetStoreIntegralTask;

public class StoreIntegralM {

	private String shopAppId;// 商户appId
	private String storeAppId;// app_id
	private String orgId;// 餐厅的orgid
	/**
	 * Paging values are kept as strings and sent as given; none has a default, so each stays null
	 * until its setter runs.
	 */
	private String pageSize;
	private String pageIndex;

	private IStoreIntegralCallback callback;

	public StoreIntegralM(IStoreIntegralCallback callback) {
		this.callback = callback;
	}

	public void setStoreAppId(String mStoreAppId) {
		this.storeAppId = mStoreAppId;
	}

	public void setShopAppId(String mShopAppId) {
		this.shopAppId = mShopAppId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * isNew is not sent to the server; it is only passed back to getStoreIntegralSuccess.
	 */
	public void getIntegralData(final boolean isNew) {
		GetStoreIntegralTask task = new GetStoreIntegralTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<StoreIntegralRes>() {
					@Override
					public void success(StoreIntegralRes storeIntegralRes) {
						if (callback != null) {
							// Same mapping as StoreIntegralListModel: a null response gives a
							// fixed message, isIsSuccess() false gives the server's message, and
							// both report false for no network.
							if (storeIntegralRes != null) {
								if (storeIntegralRes.isIsSuccess()) {
									callback.getStoreIntegralSuccess(
											storeIntegralRes, isNew);
								} else {
									callback.getStoreIntegralFail(
											storeIntegralRes.getMessage(), false);
								}
							} else {
								callback.getStoreIntegralFail("获取餐厅积分失败",
										false);
							}
						}
					}

					@Override
					public void fail(String errorMes, boolean isNoNetWork) {
						if (callback != null) {
							callback.getStoreIntegralFail(errorMes,
									isNoNetWork);
						}
					}
				}) {
			@Override
			public StoreIntegralReq initRequest() {
				StoreIntegralReq req = new StoreIntegralReq();
				StoreIntegralReq.RequestDto dto = new StoreIntegralReq.RequestDto();
				dto.setAppId(AppSystem.getInstance().getAppId());
				dto.setOrgId(orgId);
				dto.setShopAppId(shopAppId);
				dto.setStoreAppId(storeAppId);
				dto.setUserId(ContextDTO.getUserId());
				dto.setPageIndex(pageIndex);
				dto.setPageSize(pageSize);
				req.setRequestDto(dto);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
}
