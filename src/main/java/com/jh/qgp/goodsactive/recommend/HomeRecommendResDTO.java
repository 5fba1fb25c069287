/*
 * Wrapper for the recommended item type, which the controller parses as a list.
 */
package com.jh.qgp.goodsactive.recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐商品。
 */
public class HomeRecommendResDTO {

	/** 一件推荐商品；marketPrice 为空时不显示原价。 */
	public static class HomeYJRecommendDTO {
		private String id;
		private String appId;
		private String name;
		private String pic;
		private double price;
		/**
		 * Kept as a string, unlike the numeric price.
		 */
		private String marketPrice;
		private List<String> tags;
		private boolean hasStock;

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

		public String getMarketPrice() {
			return marketPrice;
		}

		public List<String> getTags() {
			// Created lazily so that callers never get null, even when the response leaves out
			// tags.
			if (tags == null) {
				tags = new ArrayList<String>();
			}
			return tags;
		}

		public boolean isHasStock() {
			return hasStock;
		}
	}
}
