package com.jh.integral.entity.req;

/**
 * 查询门店提现明细请求实体
 */
public class GetStorePresentDetailReq {
	private int pageIndex;
	private int pageSize;
	private String storeAppId;
	private String appId;
	private String shopAppId;
	private String userId;
	private String storeId;
	private String orgId;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setStoreAppId(String storeAppId) {
		this.storeAppId = storeAppId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setShopAppId(String shopAppId) {
		this.shopAppId = shopAppId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
