/*
 * Setter-only ranking request: appid selects the app and limit gives the number of items asked
 * for.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

/**
 * 排行榜请求：应用与条数。
 */
public class HotRecommendListReqDTO {

	private String appid;
	private int limit;

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
}
