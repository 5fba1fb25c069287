package com.jh.integral.entity.req;

/**
 * 查询积分明细请求实体
 */
public class GetMyIntegralDetailReq {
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
