/*
 * Mutable holder for the business's current filter: shop id and name, price range, in-stock only,
 * the shop name's list position, and the mall type. Fields are protected so that subclasses can
 * read them directly.
 */
package com.jh.goodslisttemplate.dto;

/**
 * 业务当前的筛选条件：店铺、价格区间、只看有货、商城类型。
 */
public class TemplateBusinessDTO {

	protected String appId;
	protected String appName;
	/**
	 * Both price bounds are kept as strings, exactly as they were entered.
	 */
	protected String maxPrice;
	protected String minPrice;
	protected boolean onlyInStock;
	/**
	 * Index of the selected shop name in a list, stored next to its name.
	 */
	protected int appNamePosition;
	/**
	 * Mall type code, stored as an int.
	 */
	protected int mallAppType;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public boolean isOnlyInStock() {
		return onlyInStock;
	}

	public void setOnlyInStock(boolean onlyInStock) {
		this.onlyInStock = onlyInStock;
	}

	public int getAppNamePosition() {
		return appNamePosition;
	}

	public void setAppNamePosition(int appNamePosition) {
		this.appNamePosition = appNamePosition;
	}

	public int getMallAppType() {
		return mallAppType;
	}

	public void setMallAppType(int mallAppType) {
		this.mallAppType = mallAppType;
	}
}
