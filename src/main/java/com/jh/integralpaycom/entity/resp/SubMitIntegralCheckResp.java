/*
 * Checkout result carrying the Alipay payment page URL, read through getAliPayUrl.
 */
package com.jh.integralpaycom.entity.resp;

/**
 * 提交支付结果：支付页地址
 */
public class SubMitIntegralCheckResp extends IntegralBaseResp {

	private String aliPayUrl;

	public String getAliPayUrl() {
		return aliPayUrl;
	}
}
