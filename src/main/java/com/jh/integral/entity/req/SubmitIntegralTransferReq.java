package com.jh.integral.entity.req;

/**
 * 提交积分转让请求实体
 */
public class SubmitIntegralTransferReq {
	private String appId;
	private String userAccount;
	private String userId;
	private String availIntegral;
	private String desAccount;// 目标账号
	private String intePas;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAvailIntegral(String availIntegral) {
		this.availIntegral = availIntegral;
	}

	public void setDesAccount(String desAccount) {
		this.desAccount = desAccount;
	}

	public void setIntePas(String intePas) {
		this.intePas = intePas;
	}
}
