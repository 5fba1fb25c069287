/*
 * Serializable holder for coupon goods that declares no fields beyond its serialVersionUID.
 */
package com.jh.qgp.goodsactive.coupon.dto;

import java.io.Serializable;

/**
 * 优惠券可用的商品。
 */
public class ConponGoodsDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
