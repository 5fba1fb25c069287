/*
 * Serializable goods item of a subject activity, written to the goods cache table and read back
 * from it through the full constructor.
 */
package com.jh.qgp.goodsactive.specialsubject.bean;

import java.io.Serializable;

/**
 * 专题活动中的商品；discountPrice 为 -1 表示没有折扣价。
 */
public class SpecialSubjectGoods implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String appId;
	private String name;
	private String pic;
	/**
	 * Prices are strings, while discountPrice is a double stored as REAL.
	 */
	private String price;
	private String marketPrice;
	private double discountPrice;
	/**
	 * May be null; the cache stores null and returns null for it rather than an empty array.
	 */
	private String[] tags;
	/**
	 * Stored in the cache as 1 or 0.
	 */
	private boolean hasStock;

	public SpecialSubjectGoods() {
	}

	public SpecialSubjectGoods(String id, String appId, String name, String pic, String price, String marketPrice,
			double discountPrice, String[] tags, boolean hasStock) {
		this.id = id;
		this.appId = appId;
		this.name = name;
		this.pic = pic;
		this.price = price;
		this.marketPrice = marketPrice;
		this.discountPrice = discountPrice;
		this.tags = tags;
		this.hasStock = hasStock;
	}

	public String getId() {
		return id;
	}

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public String[] getTags() {
		return tags;
	}

	public boolean isHasStock() {
		return hasStock;
	}
}
