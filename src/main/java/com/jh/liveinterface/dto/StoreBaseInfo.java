/*
 * Read-only store record returned by store selection, holding the app, store and organization ids
 * and the store name.
 */
package com.jh.liveinterface.dto;

/**
 * 选中的门店。
 */
public class StoreBaseInfo {

	private String appId;
	private String storeId;
	private String orgId;
	private String storeName;

	public String getAppId() {
		return appId;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getStoreName() {
		return storeName;
	}
}
