/*
 * Serializable value passed when opening goods details. Most fields can be set after construction,
 * so it can be filled step by step or all at once.
 */
package com.jh.qgp.goodsinterface.dto;

import java.io.Serializable;

/**
 * 打开商品详情时传递的信息。
 */
public class GoodsTransInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String actId;
	private String commodityId;
	private String commodityName;
	private String appId;
	private boolean isActiveCrowdfunding;
	private String homeShopAppId;

	/**
	 * No-arg form for building the object through setters.
	 */
	public GoodsTransInfo() {
	}

	public GoodsTransInfo(String actId, String commodityId, String commodityName, String appId,
			boolean isActiveCrowdfunding) {
		this.actId = actId;
		this.commodityId = commodityId;
		this.commodityName = commodityName;
		this.appId = appId;
		this.isActiveCrowdfunding = isActiveCrowdfunding;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	/**
	 * appId has no setter, so it is fixed by the five-argument constructor or stays null.
	 */
	public String getAppId() {
		return appId;
	}

	public String getHomeShopAppId() {
		return homeShopAppId;
	}

	public void setHomeShopAppId(String homeShopAppId) {
		this.homeShopAppId = homeShopAppId;
	}
}
