/*
 * Item of the older activity goods list, read-only, exposing its id and rank number.
 */
package com.jh.qgp.goods.dto.common;

/**
 * 旧版活动商品。
 */
public class GoodListResDTO {

	private String id;
	private String rankNo;

	public String getId() {
		return id;
	}

	public String getRankNo() {
		return rankNo;
	}
}
