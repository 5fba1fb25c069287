/*
 * Plain mutable holder for the activity that a banner or activity view links to, filled through
 * setters.
 */
package com.jh.qgp.goodsactive.dto.promotion;

/**
 * 轮播或活动视图指向的活动：主题、类型（0 商品活动，1 促销）、id、商品数。
 */
public class ActivityContentDTO {

	private String actTheme;
	private int actType;
	private String id;
	/**
	 * Number of goods in the activity; defaults to 0 when unset.
	 */
	private int actCommodityCount;

	public String getActTheme() {
		return actTheme;
	}

	public void setActTheme(String actTheme) {
		this.actTheme = actTheme;
	}

	public int getActType() {
		return actType;
	}

	public void setActType(int actType) {
		this.actType = actType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getActCommodityCount() {
		return actCommodityCount;
	}

	public void setActCommodityCount(int actCommodityCount) {
		this.actCommodityCount = actCommodityCount;
	}
}
