/*
 * Base request body holding the app, subject (storeAppId), shop and user ids. IntegralStoreBaseReq
 * and the specific requests extend it and expose setters only.
 */
package com.jh.integralpaycom.entity.req;

/**
 * 请求基类：应用、主体、店铺与用户
 */
public class IntegralBaseReq {

	private String appId;
	private String storeAppId; // 主体appid
	private String shopAppId; // 店铺appid
	private String userId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setStoreAppId(String storeAppId) {
		this.storeAppId = storeAppId;
	}

	public void setShopAppId(String shopAppId) {
		this.shopAppId = shopAppId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
