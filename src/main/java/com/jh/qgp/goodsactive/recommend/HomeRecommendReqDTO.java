/*
 * Immutable recommendation request whose fields have no getters; the controller serializes it to
 * JSON and appends it to the recommend URL.
 */
package com.jh.qgp.goodsactive.recommend;

/**
 * 推荐请求：场景、应用、页码（从 1 起）与每页条数。
 */
public class HomeRecommendReqDTO {

	private String sceneId;
	private String appId;
	private int pageIndex;
	private int pageSize;

	public HomeRecommendReqDTO(String sceneId, String appId, int pageIndex, int pageSize) {
		this.sceneId = sceneId;
		this.appId = appId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
}
