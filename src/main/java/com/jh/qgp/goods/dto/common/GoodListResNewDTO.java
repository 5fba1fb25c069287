/*
 * One page of activity goods; each item carries prices, stock and display fields, and works out
 * the price to show from the discount and list price.
 */
package com.jh.qgp.goods.dto.common;

import com.jh.qgp.utils.NumberUtils;

import java.util.List;

/**
 * 活动商品列表的一页。
 */
public class GoodListResNewDTO {

	private List<Items> items;

	public List<Items> getItems() {
		return items;
	}

	/** 一件商品；discountPrice 为 -1 表示无折扣。 */
	public static class Items {
		private String id;
		private String appId;
		private String name;
		private String pic;
		private double price;
		private double discountPrice;
		private double marketPrice;
		private boolean hasStock;
		private int stock;
		private int attributeType;
		private String specifications;
		private boolean isActiveCrowdfunding;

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

		public double getPrice() {
			return price;
		}

		public double getDiscountPrice() {
			return discountPrice;
		}

		public double getMarketPrice() {
			return marketPrice;
		}

		public boolean isHasStock() {
			return hasStock;
		}

		public int getStock() {
			return stock;
		}

		public int getAttributeType() {
			return attributeType;
		}

		public String getSpecifications() {
			return specifications;
		}

		public boolean isIsActiveCrowdfunding() {
			return isActiveCrowdfunding;
		}

		/** 实际售价（有折扣取折扣价），去掉多余的零。 */
		public String getRealPriceRemoveZero() {
			// Compares the discount with the -1 sentinel exactly: discountPrice 89.0 and price
			// 99.0 formats 89.0, while discountPrice -1 and price 99.0 formats 99.0; the exact
			// test works because -1 is exactly representable as a double.
			return NumberUtils.getShowPriceRemoveZero(discountPrice != -1 ? discountPrice : price);
		}
	}
}
