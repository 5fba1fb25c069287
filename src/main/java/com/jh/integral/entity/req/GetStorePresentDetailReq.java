/*
 * The paged point request plus four store identifiers that name whose cash-out records to fetch.
 */
package com.jh.integral.entity.req;

/**
 * 查询门店提现明细请求实体
 */
public class GetStorePresentDetailReq extends GetMyIntegralDetailReq {
	private String storeAppId;
	private String shopAppId;
	private String storeId;
	private String orgId;

	public void setStoreAppId(String storeAppId) {
		this.storeAppId = storeAppId;
	}

	public void setShopAppId(String shopAppId) {
		this.shopAppId = shopAppId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
