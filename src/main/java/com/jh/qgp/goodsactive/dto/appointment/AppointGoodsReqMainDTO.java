/*
 * Paging request for reservation or pre-order goods; every field is filled through setters before
 * the object is handed to a network task.
 */
package com.jh.qgp.goodsactive.dto.appointment;

/**
 * 预约/预定商品列表请求：应用、城市、类型（1 预约，3 预定）、页码（从 1 起）与每页条数。
 */
public class AppointGoodsReqMainDTO {

	private String appId;
	private String cityCode;
	private int pageSize;
	/**
	 * Holds 1 or 3 per the class note; the int defaults to 0 until set.
	 */
	private int preSellType;
	/**
	 * pageOpt, rankNo and rowId have setters but no getters in this class.
	 */
	private int pageOpt;
	private String rankNo;
	private String rowId;
	/**
	 * Counts from 1 per the class note; a page that is never set stays 0.
	 */
	private int page;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPreSellType() {
		return preSellType;
	}

	public void setPreSellType(int preSellType) {
		this.preSellType = preSellType;
	}

	public void setPageOpt(int pageOpt) {
		this.pageOpt = pageOpt;
	}

	public void setRankNo(String rankNo) {
		this.rankNo = rankNo;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
