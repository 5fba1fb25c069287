package com.jh.qgp.goods.dto.turnview;

/**
 * 轮播图的商品业务数据（旧格式）：名称、推荐地址与 id。
 */
public class QGPGoodsTurnViewBizDTO {

	private String name;
	private String recommendUrl;
	private String id;

	public String getName() {
		return name;
	}

	public String getRecommendUrl() {
		return recommendUrl;
	}

	public String getId() {
		return id;
	}
}
