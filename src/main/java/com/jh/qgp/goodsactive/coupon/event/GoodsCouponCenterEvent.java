/*
 * Immutable result that GoodsCouponCenterController posts on the event bus.
 * GoodsCouponCenterActivity compares tag with its own model to drop events meant for other
 * instances. A null coupon marks a list load, and any other value a draw.
 */
package com.jh.qgp.goodsactive.coupon.event;

import com.jh.qgp.goodsactive.coupon.dto.GoodsCouponCenterResDTO;

/**
 * 领券中心的结果：列表（coupon 为 null）或领券（coupon 为所领的券），tag 为模型。
 */
public class GoodsCouponCenterEvent {

	private Object tag;
	private GoodsCouponCenterResDTO coupon;
	private boolean success;
	private String msg;

	public GoodsCouponCenterEvent(Object tag, GoodsCouponCenterResDTO coupon, boolean success, String msg) {
		this.tag = tag;
		this.coupon = coupon;
		this.success = success;
		this.msg = msg;
	}

	public Object getTag() {
		return tag;
	}

	public GoodsCouponCenterResDTO getCoupon() {
		return coupon;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}
}
