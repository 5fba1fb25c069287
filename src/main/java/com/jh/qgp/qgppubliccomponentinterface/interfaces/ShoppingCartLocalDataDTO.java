/*
 * One goods entry for the shopping cart, kept as plain fields with setters.
 */
package com.jh.qgp.qgppubliccomponentinterface.interfaces;

/**
 * 加入购物车的商品。
 */
public class ShoppingCartLocalDataDTO {

	private String appId;
	private String appName;
	/**
	 * The price is kept as text, exactly as set; nothing here parses it.
	 */
	private String price;
	private String commodityId;
	private String pic;
	/**
	 * Stock and the chosen quantity in number are separate ints; this class checks neither against
	 * the other.
	 */
	private int stock;
	private String commodityName;
	private String specifications;
	private int number;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getSpecifications() {
		return specifications;
	}

	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
