/*
 * Request body for store payment detail queries. Its fields sit inside a nested requestDto instead
 * of inheriting from the shared base request classes. Callers fill a RequestDto through its
 * setters and then pass it to setRequestDto.
 */
package com.jh.integralpaycom.entity.req;

/**
 * 门店收款明细查询，请求体自带 requestDto
 */
public class GetStorePayDetailReq {

	private RequestDto requestDto;

	public void setRequestDto(RequestDto requestDto) {
		this.requestDto = requestDto;
	}

	public static class RequestDto {
		private String appId;
		private String shopAppId;
		private String storeAppId;
		private String orgId;
		private String userId;
		private String beginTime; // yyyy-MM-dd HH:mm:ss
		private String endTime;
		/**
		 * Paging values are strings, so a caller passes text such as "1" and "20" rather than
		 * numbers.
		 */
		private String pageIndex; // 从1开始
		private String pageSize;

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public void setShopAppId(String shopAppId) {
			this.shopAppId = shopAppId;
		}

		public void setStoreAppId(String storeAppId) {
			this.storeAppId = storeAppId;
		}

		public void setOrgId(String orgId) {
			this.orgId = orgId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setBeginTime(String beginTime) {
			this.beginTime = beginTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setPageIndex(String pageIndex) {
			this.pageIndex = pageIndex;
		}

		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}
	}
}
