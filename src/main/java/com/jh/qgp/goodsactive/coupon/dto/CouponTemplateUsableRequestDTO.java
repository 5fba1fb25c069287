/*
 * Filter and paging condition carried inside GoodsCouponCenterReqDTO as its condition. Every field
 * has a setter and none has a getter.
 */
package com.jh.qgp.goodsactive.coupon.dto;

import java.util.List;

/**
 * 领券中心查询条件：应用、用户、是否在领券中心展示、每页条数与页码（从 0 起）。
 */
public class CouponTemplateUsableRequestDTO {

	private List<String> appList;
	private String userId;
	private String useCenter;
	/**
	 * pageSize and currentPage pick the page together. With pages counted from 0, a page size of
	 * 10 and currentPage 2 cover items 20 to 29.
	 */
	private int pageSize;
	private int currentPage;

	public void setAppList(List<String> appList) {
		this.appList = appList;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUseCenter(String useCenter) {
		this.useCenter = useCenter;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
