/*
 * Carries a status code, a success flag, a message and the list of stores under an account, each
 * store given by app, store and org ids, a name and a creation time, all strings. It declares its
 * own status fields instead of extending IntegralBaseResp.
 */
package com.jh.integral.entity.resp;

import java.util.List;

/**
 * 获取门店下的积分详细返回实体
 */
public class StoreIntegralListRes {
	private String Code;  //状态码
	private boolean IsSuccess;  //是否成功  【true成功，false失败】
	private String Message;   //返回消息
	private List<StoreList> storeList;
	
	public void setStoreList(List<StoreList> storeList) {
		this.storeList = storeList;
	}

	public List<StoreList> getStoreList() {
		return storeList;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getCode() {
		return Code;
	}

	/**
	 * The boolean field is itself named IsSuccess, so the is prefix yields isIsSuccess.
	 */
	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.IsSuccess = isSuccess;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getMessage() {
		return Message;
	}
	/**
	 * Non-static inner class, so each StoreList needs an enclosing StoreIntegralListRes instance
	 * to be created, as in outer.new StoreList().
	 */
	public class StoreList{
		
		private String appId;
		private  String storeId;
		private  String orgId;
		private  String storeName;
		private  String createTime;
		
		public void setAppId(String appId) {
			this.appId = appId;
		}
		public String getAppId() {
			return appId;
		}
		public void setStoreId(String storeId) {
			this.storeId = storeId;
		}
		public String getStoreId() {
			return storeId;
		}
		public void setOrgId(String orgId) {
			this.orgId = orgId;
		}
		public String getOrgId() {
			return orgId;
		}
		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}
		public String getStoreName() {
			return storeName;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public String getCreateTime() {
			return createTime;
		}
		
	}
}
