/*
 * Request parameters holding an app id and a store id; they are set through setters only.
 */
package com.jh.business.net.params;

/**
 * 门店请求参数。
 */
public class CommonStoreParam {

	private String appId;
	private String storeId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
