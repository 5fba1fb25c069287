/*
 * Special-subject activity response. The tags list holds the activity's tags, and commodities
 * holds one page of goods for a tag.
 */
package com.jh.qgp.goodsactive.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题活动：标签，或某个标签的一页商品。
 */
public class ActiveListResultResp {

	private List<ActiveListResult_tags> tags;
	private Commodities commodities;

	public List<ActiveListResult_tags> getTags() {
		return tags;
	}

	public Commodities getCommodities() {
		return commodities;
	}

	public static class Commodities {
		private List<ActiveListResult_goods> items;

		public List<ActiveListResult_goods> getItems() {
			// Never returns null: if items is missing, the first call stores an empty list, and
			// later calls return that same list.
			if (items == null) {
				items = new ArrayList<ActiveListResult_goods>();
			}
			return items;
		}
	}
}
