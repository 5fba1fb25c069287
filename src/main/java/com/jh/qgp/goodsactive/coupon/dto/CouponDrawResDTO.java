/*
 * Result of one draw; the controller treats a null result or a false IsSuccess as failure.
 */
package com.jh.qgp.goodsactive.coupon.dto;

/**
 * 领券结果。
 */
public class CouponDrawResDTO {

	private boolean IsSuccess;
	private String Message;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
}
