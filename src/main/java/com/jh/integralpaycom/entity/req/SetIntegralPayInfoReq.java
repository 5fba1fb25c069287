/*
 * Store setting request: inherits the Alipay binding fields and adds the integral pay switch.
 */
package com.jh.integralpaycom.entity.req;

/**
 * 设置积分支付
 */
public class SetIntegralPayInfoReq extends CancleAlipayAuthorizeReq {

	private int isPay; // 1允许积分支付，0禁止

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}
}
