/*
 * Coupon-center list request made of a centre flag and the nested condition. The controller gets a
 * filled one from the model for each load mode.
 */
package com.jh.qgp.goodsactive.coupon.dto;

/**
 * 领券中心列表请求。
 */
public class GoodsCouponCenterReqDTO {

	private boolean centre;
	private CouponTemplateUsableRequestDTO condition;

	public void setCentre(boolean centre) {
		this.centre = centre;
	}

	public void setCondition(CouponTemplateUsableRequestDTO condition) {
		this.condition = condition;
	}
}
