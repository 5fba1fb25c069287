/*
 * Read-only goods item of a special-subject page. It arrives in ActiveListResultResp.Commodities
 * items and in ActiveListResult_goodsEvent.
 */
package com.jh.qgp.goodsactive.dto;

/**
 * 专题活动中的商品；discountPrice 为 -1 表示无折扣。
 */
public class ActiveListResult_goods {

	private String id;
	private String appId;
	private String name;
	private String pic;
	/**
	 * price and marketPrice are strings while discountPrice is a double, so any comparison between
	 * them needs parsing first.
	 */
	private String price;
	private String marketPrice;
	private double discountPrice;
	/**
	 * hasStock and stock are separate fields; neither is derived from the other here.
	 */
	private boolean hasStock;
	private String[] tagDetails;
	private int stock;
	private int attributeType;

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

	public boolean isHasStock() {
		return hasStock;
	}

	public String[] getTagDetails() {
		return tagDetails;
	}

	public int getStock() {
		return stock;
	}

	public int getAttributeType() {
		return attributeType;
	}
}
