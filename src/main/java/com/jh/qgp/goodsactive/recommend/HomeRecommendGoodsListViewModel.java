/*
 * Accumulates recommended goods page by page; the controller asks getRequestPage for the next page
 * number and hands each received page to setPageData.
 */
package com.jh.qgp.goodsactive.recommend;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐 M：已取到的各页商品与页码；取到整页时还可以加载更多。
 */
public class HomeRecommendGoodsListViewModel extends BaseQGPModel {

	public static final int PAGE_SIZE = 10;

	private List<HomeRecommendResDTO.HomeYJRecommendDTO> recommendData = new ArrayList<HomeRecommendResDTO.HomeYJRecommendDTO>();
	private int pageIndex;
	private boolean loadMore;

	public List<HomeRecommendResDTO.HomeYJRecommendDTO> getRecommendData() {
		return recommendData;
	}

	public boolean isLoadMore() {
		return loadMore;
	}

	public String getAppId() {
		// Uses the home shop id when it is set, otherwise the app's own id.
		return getHomeShopId() == null ? AppSystem.getInstance().getAppId() : getHomeShopId();
	}

	/** 要请求的页码：重新加载为第 1 页，否则为下一页。 */
	public int getRequestPage(boolean reset) {
		// After two pages pageIndex is 2, so a load-more requests page 3.
		return reset ? 1 : pageIndex + 1;
	}

	public void setPageData(boolean reset, List<HomeRecommendResDTO.HomeYJRecommendDTO> list) {
		if (reset) {
			recommendData.clear();
			pageIndex = 0;
		}
		pageIndex++;
		recommendData.addAll(list);
		// Worked out from the latest page only, not from the whole accumulated list.
		loadMore = DataUtils.checkHasLoadDown(PAGE_SIZE, list);
	}
}
