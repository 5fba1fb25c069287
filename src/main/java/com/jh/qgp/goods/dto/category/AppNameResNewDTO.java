/*
 * Immutable shop entry for a filter list; the three values are fixed at construction and have only
 * getters.
 */
package com.jh.qgp.goods.dto.category;

/**
 * 筛选用的店铺：名称、图标、应用 id（"全部"为 null）。
 */
public class AppNameResNewDTO {

	private String appName;
	private String icon;
	private String appId;

	public AppNameResNewDTO(String appName, String icon, String appId) {
		this.appName = appName;
		this.icon = icon;
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getIcon() {
		return icon;
	}

	public String getAppId() {
		return appId;
	}
}
