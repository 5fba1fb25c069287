/*
 * Wraps one store's point query in a nested requestDto with store identifiers, user id and paging.
 */
package com.jh.integral.entity.req;

/**
 * 查看门店积分请求实体
 */
public class StoreIntegralReq {
	private RequestDto requestDto;

	public void setRequestDto(RequestDto requestDto) {
		this.requestDto = requestDto;
	}

	public static class RequestDto {
		private String appId;
		private String orgId;
		private String shopAppId;
		private String storeAppId;
		private String userId;
		/**
		 * Page index and size are text here, while GetMyIntegralDetailReq uses int paging.
		 */
		private String pageIndex;
		private String pageSize;

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public void setOrgId(String orgId) {
			this.orgId = orgId;
		}

		public void setShopAppId(String shopAppId) {
			this.shopAppId = shopAppId;
		}

		public void setStoreAppId(String storeAppId) {
			this.storeAppId = storeAppId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setPageIndex(String pageIndex) {
			this.pageIndex = pageIndex;
		}

		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}
	}
}
