/*
 * Request body for the newer activity goods list, filled through setters; page is the only value
 * with a getter, so callers can read the current page back to step it when loading more.
 */
package com.jh.qgp.goods.dto.common;

/**
 * 活动商品列表请求：页码从 1 起；排序字段 0 默认、2 销量、3 价格，方向 0 升序、1 降序；
 * 筛选：店铺、有货、价格区间（0 为不限）、商城类型。
 */
public class GoodListMainNewReqDTO {

	private String cityCode;
	private String id;
	/**
	 * Number of items asked for per page.
	 */
	private int limit;
	private String appId;
	private int pageOpt;
	private String rankNo;
	/**
	 * Starts from 1; an int field left unset stays 0, so callers set it before sending.
	 */
	private int page;
	private int sortingField;
	private int sortingDirection;
	private boolean hasStock;
	private double maxPrice;
	/**
	 * With maxPrice, a price range where 0 on either side means no bound, so 0 to 50 keeps only
	 * the upper limit.
	 */
	private double minPrice;
	private String mallAppType;
	/**
	 * Shop filter passed as one string rather than a list.
	 */
	private String shopIds;

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPageOpt(int pageOpt) {
		this.pageOpt = pageOpt;
	}

	public void setRankNo(String rankNo) {
		this.rankNo = rankNo;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSortingField(int sortingField) {
		this.sortingField = sortingField;
	}

	public void setSortingDirection(int sortingDirection) {
		this.sortingDirection = sortingDirection;
	}

	public void setHasStock(boolean hasStock) {
		this.hasStock = hasStock;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public void setMallAppType(String mallAppType) {
		this.mallAppType = mallAppType;
	}

	public void setShopIds(String shopIds) {
		this.shopIds = shopIds;
	}
}
