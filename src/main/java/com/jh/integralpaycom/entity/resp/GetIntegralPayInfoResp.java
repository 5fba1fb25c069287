/*
 * Response with a store's current integral pay settings and its Alipay binding state. Its
 * extractId matches the extractId field of CancleAlipayAuthorizeReq.
 */
package com.jh.integralpaycom.entity.resp;

/**
 * 门店积分支付设置
 */
public class GetIntegralPayInfoResp extends IntegralBaseResp {

	private int isPay; // 1允许积分支付
	private int saleMoney; // 每消费金额
	private int useIntegral; // 可抵扣金额
	private int isAuth; // 1已授权
	private String extractId; // 已绑定支付宝ID

	public int getIsPay() {
		return isPay;
	}

	public int getSaleMoney() {
		return saleMoney;
	}

	public int getUseIntegral() {
		return useIntegral;
	}

	public int getIsAuth() {
		return isAuth;
	}

	public String getExtractId() {
		return extractId;
	}
}
