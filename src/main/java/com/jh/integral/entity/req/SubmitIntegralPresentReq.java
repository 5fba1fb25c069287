/*
 * Cash-out submission. It adds the user's name and account, intePas, the payout account, and the
 * point and money amounts to the base app and user ids. All of them are text.
 */
package com.jh.integral.entity.req;

/**
 * 提交积分提现请求实体
 */
public class SubmitIntegralPresentReq extends IntegralBaseReq {
	private String userName;
	private String userAccount;
	private String intePas;
	private String availAccount;// 支付宝账号
	private String availIntegral;
	private String availMoney;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setIntePas(String intePas) {
		this.intePas = intePas;
	}

	public void setAvailAccount(String availAccount) {
		this.availAccount = availAccount;
	}

	public void setAvailIntegral(String availIntegral) {
		this.availIntegral = availIntegral;
	}

	public void setAvailMoney(String availMoney) {
		this.availMoney = availMoney;
	}
}
