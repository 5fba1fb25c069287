/*
 * Holds an activity bound to a menu item: id, type, theme and goods count. These are read through
 * getters, and only the theme can be set here.
 */
package com.jh.qgp.goodsactiveinterface.dto;

/**
 * 菜单项绑定的活动：类型 0 商品活动，1 促销活动。
 */
public class ActiveDTO {

	private String id;
	private int actType;
	private String actTheme;
	private int actCommodityCount;

	public String getId() {
		return id;
	}

	public int getActType() {
		return actType;
	}

	public String getActTheme() {
		return actTheme;
	}

	public void setActTheme(String actTheme) {
		this.actTheme = actTheme;
	}

	public int getActCommodityCount() {
		return actCommodityCount;
	}
}
