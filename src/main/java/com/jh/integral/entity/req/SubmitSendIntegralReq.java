/*
 * Asks for points for sharing a shop, with subId, a score type code and the receiving account.
 */
package com.jh.integral.entity.req;

/**
 * 发送分享店铺积分请求实体
 */
public class SubmitSendIntegralReq extends IntegralBaseReq {
	private String subId;
	private int scoreType;
	private String gainAccount;// 获得积分者帐号

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public void setScoreType(int scoreType) {
		this.scoreType = scoreType;
	}

	public void setGainAccount(String gainAccount) {
		this.gainAccount = gainAccount;
	}
}
