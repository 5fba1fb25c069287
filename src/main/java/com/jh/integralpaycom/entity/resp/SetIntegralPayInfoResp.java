/*
 * Result of saving integral pay settings, returning the bound Alipay extractId.
 */
package com.jh.integralpaycom.entity.resp;

/**
 * 设置积分支付结果
 */
public class SetIntegralPayInfoResp extends IntegralBaseResp {

	private String extractId;

	public String getExtractId() {
		return extractId;
	}
}
