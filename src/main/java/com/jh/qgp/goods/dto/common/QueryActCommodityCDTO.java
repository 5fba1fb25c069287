/*
 * Filter part of the older goods request, set field by field: shop app id, stock-only flag, mall
 * type and a price range.
 */
package com.jh.qgp.goods.dto.common;

/**
 * 旧版活动商品筛选条件。
 */
public class QueryActCommodityCDTO {

	private String appId;
	private boolean hasStock;
	/**
	 * Mall type as an int here, while the newer request sends it as a String.
	 */
	private int mallAppType;
	private double maxPrice;
	private double minPrice;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setHasStock(boolean hasStock) {
		this.hasStock = hasStock;
	}

	public void setMallAppType(int mallAppType) {
		this.mallAppType = mallAppType;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}
}
