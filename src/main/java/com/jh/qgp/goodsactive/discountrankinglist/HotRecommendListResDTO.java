/*
 * Read-only result of the older hot-recommend list: a main title, a subtitle and a list of
 * ComdtyDTO items.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

import java.util.List;

/**
 * 旧版热销推荐列表。
 */
public class HotRecommendListResDTO {

	private String mainTitle;
	private String titleSec;
	private List<ComdtyDTO> comdtyList;

	public String getMainTitle() {
		return mainTitle;
	}

	public String getTitleSec() {
		return titleSec;
	}

	public List<ComdtyDTO> getComdtyList() {
		return comdtyList;
	}

	/**
	 * Static nested, so items can be parsed without an outer instance.
	 */
	public static class ComdtyDTO {
		private String id;
		private String appId;
		private String name;
		private String pic;
		private String hot_Recommand;
		/**
		 * marketPrice is a String here while discountPrice and price are doubles; in
		 * DiscountRankingNewResDTO all three are doubles.
		 */
		private String marketPrice;
		private double discountPrice;
		private double price;
		private List<String> tagsSimple;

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

		public String getHot_Recommand() {
			return hot_Recommand;
		}

		public String getMarketPrice() {
			return marketPrice;
		}

		public double getDiscountPrice() {
			return discountPrice;
		}

		public double getPrice() {
			return price;
		}

		public List<String> getTagsSimple() {
			return tagsSimple;
		}
	}
}
