package com.jh.integral.entity.req;

/**
 * 查询提现明细请求实体
 */
public class GetPresentDetailReq {
	private int pageIndex;
	private int pageSize;
	private String appId;
	private String userId;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
