/*
 * Request body for the older activity goods list, filled through setters only, combining paging,
 * location, sorting and an optional QueryActCommodityCDTO filter.
 */
package com.jh.qgp.goods.dto.common;

/**
 * 旧版活动商品列表请求。
 */
public class GoodListMainDTO {

	private String cityCode;
	private String actId;
	private int pageSize;
	private String appId;
	/**
	 * Nested filter object; leaving it null sends the request with no filter set.
	 */
	private QueryActCommodityCDTO filter;
	/**
	 * Paging mode passed through as an int; the caller decides its meaning.
	 */
	private int pageOpt;
	private String commidityId;
	private String rankNo;
	private String fieldSort;
	private String order;

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setFilter(QueryActCommodityCDTO filter) {
		this.filter = filter;
	}

	public void setPageOpt(int pageOpt) {
		this.pageOpt = pageOpt;
	}

	public void setCommidityId(String commidityId) {
		this.commidityId = commidityId;
	}

	public void setRankNo(String rankNo) {
		this.rankNo = rankNo;
	}

	public void setFieldSort(String fieldSort) {
		this.fieldSort = fieldSort;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
