/*
 * Store cash-out submission: the personal cash-out fields plus four store identifiers.
 */
package com.jh.integral.entity.req;

/**
 * 提交门店积分提现请求实体
 */
public class SubmitStoreIntegralPresentReq extends SubmitIntegralPresentReq {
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
