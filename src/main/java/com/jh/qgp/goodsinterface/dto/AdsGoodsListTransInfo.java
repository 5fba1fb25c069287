/*
 * Serializable, immutable bundle for opening an ads goods list, set only through the constructor.
 */
package com.jh.qgp.goodsinterface.dto;

import java.io.Serializable;

/**
 * 打开广告商品列表时传递的信息：逗号分隔的商品 id、广告 id 与标题。
 */
public class AdsGoodsListTransInfo implements Serializable {

	/**
	 * A fixed serial version keeps the serialized form readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Comma-separated goods ids, such as the value DataUtils.getAdsCommodityList pulls from an ad
	 * address.
	 */
	private String adsCommodityList;
	private String id;
	private String name;

	public AdsGoodsListTransInfo(String adsCommodityList, String id, String name) {
		this.adsCommodityList = adsCommodityList;
		this.id = id;
		this.name = name;
	}

	public String getAdsCommodityList() {
		return adsCommodityList;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
