/*
 * Point-transfer submission: sender account, amount as text, destination account and intePas, on
 * top of the base app and user ids.
 */
package com.jh.integral.entity.req;

/**
 * 提交积分转让请求实体
 */
public class SubmitIntegralTransferReq extends IntegralBaseReq {
	private String userAccount;
	private String availIntegral;
	private String desAccount;// 目标账号
	private String intePas;

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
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
