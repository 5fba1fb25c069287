/*
 * Adds the store id and its organization id to the base request; the store-level requests extend
 * this class.
 */
package com.jh.integralpaycom.entity.req;

/**
 * 门店请求：加上门店id与组织id
 */
public class IntegralStoreBaseReq extends IntegralBaseReq {

	private String storeId; // 店铺id
	private String orgId; // 主体组织id

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
