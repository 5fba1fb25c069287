/*
 * Shared model state for the goods component, holding the home shop id through plain accessors.
 */
package com.jh.qgp.base;

import com.jh.framework.base.IBaseModel;

/**
 * 商品组件模型基类：保存首页店铺 id。
 */
public class BaseQGPModel implements IBaseModel {

	private String homeShopId;

	public String getHomeShopId() {
		return homeShopId;
	}

	public void setHomeShopId(String homeShopId) {
		this.homeShopId = homeShopId;
	}
}
