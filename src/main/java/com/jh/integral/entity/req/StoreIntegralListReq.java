/*
 * Wraps the store-list query in a nested requestDto object holding account, user id and app ids.
 */
package com.jh.integral.entity.req;

/**
 * 获取有积分的门店列表请求实体
 */
public class StoreIntegralListReq {
	private RequestDto requestDto;

	public void setRequestDto(RequestDto requestDto) {
		this.requestDto = requestDto;
	}

	/**
	 * The query fields sit one level down, under requestDto.
	 */
	public static class RequestDto {
		private String account;
		private String userId;
		private String storeAppId;
		private String shopAppId;
		private String appId;

		public void setAccount(String account) {
			this.account = account;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setStoreAppId(String storeAppId) {
			this.storeAppId = storeAppId;
		}

		public void setShopAppId(String shopAppId) {
			this.shopAppId = shopAppId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}
	}
}
