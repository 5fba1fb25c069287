/*
 * Response wrapper listing the shops that appear in an activity's goods, each with id, name and
 * icon, read only through getters.
 */
package com.jh.qgp.goods.dto.common;

import java.util.List;

/**
 * 活动商品所在的店铺，用于筛选。
 */
public class GoodListFilterResNewDTO {

	private List<Shops> shops;

	public List<Shops> getShops() {
		return shops;
	}

	public static class Shops {
		private String id;
		private String name;
		private String icon;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getIcon() {
			return icon;
		}
	}
}
