/*
 * Request body for one draw, built by the controller on each tap with the current user id.
 */
package com.jh.qgp.goodsactive.coupon.dto;

/**
 * 领取一张优惠券：券 id 与用户。
 */
public class CouponDrawReqDTO {

	private String couponId;
	private String userId;

	public CouponDrawReqDTO(String couponId, String userId) {
		this.couponId = couponId;
		this.userId = userId;
	}
}
