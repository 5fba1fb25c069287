/*
 * Read-only ranking payload with nested CommoditiesBean items. It is also the type
 * DiscountRankingCache stores, so its field names shape the cached JSON.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

import java.util.List;

/**
 * 排行榜：主副标题、广告图与排好序的商品（discountPrice 为 -1 表示无折扣，marketPrice 为 0 不显示）。
 */
public class DiscountRankingNewResDTO {

	private String mainTitle;
	private String titleSec;
	private String advImg;
	/**
	 * Stays null when the JSON has no commodities, so callers must check it before iterating.
	 */
	private List<CommoditiesBean> commodities;

	public String getMainTitle() {
		return mainTitle;
	}

	public String getTitleSec() {
		return titleSec;
	}

	public String getAdvImg() {
		return advImg;
	}

	public List<CommoditiesBean> getCommodities() {
		return commodities;
	}

	/**
	 * Static nested, so Gson can build items without an outer instance.
	 */
	public static class CommoditiesBean {
		private String id;
		private String appId;
		private String name;
		private String pic;
		private String label;
		private double discountPrice;
		private double price;
		private double marketPrice;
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

		public String getLabel() {
			return label;
		}

		public double getDiscountPrice() {
			return discountPrice;
		}

		public double getPrice() {
			return price;
		}

		public double getMarketPrice() {
			return marketPrice;
		}

		public List<String> getTags() {
			return tags;
		}

		public boolean isHasStock() {
			return hasStock;
		}
	}
}
