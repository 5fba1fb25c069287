/*
 * Checkout request for one order. It carries the points used, the spend amount and the amount
 * actually paid, all as strings, plus the store fields from IntegralStoreBaseReq.
 */
package com.jh.integralpaycom.entity.req;

/**
 * 提交支付明细
 */
public class SubmitIntegralCheckReq extends IntegralStoreBaseReq {

	private String consumeIntegral; // 使用积分
	private String consumeMoney; // 消费金额
	private String orderId;
	private String payMoney; // 实际支付金额

	public void setConsumeIntegral(String consumeIntegral) {
		this.consumeIntegral = consumeIntegral;
	}

	public void setConsumeMoney(String consumeMoney) {
		this.consumeMoney = consumeMoney;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
}
