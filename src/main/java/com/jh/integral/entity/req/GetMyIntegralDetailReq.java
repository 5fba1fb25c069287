/*
 * Paged form of the base point request, adding a page index and a page size.
 */
package com.jh.integral.entity.req;

/**
 * 查询积分明细请求实体
 */
public class GetMyIntegralDetailReq extends IntegralBaseReq {
	private int pageIndex;
	private int pageSize;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
