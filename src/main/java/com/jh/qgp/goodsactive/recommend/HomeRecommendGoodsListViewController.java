/*
 * Requests one page of recommended goods, stores it in the model and posts a HomeRecommendEvent
 * tagged with that model. A successful first page overwrites the per-scene cache, and a failed
 * first load into an empty model falls back to that cache.
 */
package com.jh.qgp.goodsactive.recommend;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPViewController;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * 首页推荐 C：按页取推荐商品；第一页存入缓存，取第一页失败时显示缓存。
 */
public class HomeRecommendGoodsListViewController extends BaseQGPViewController<HomeRecommendGoodsListViewModel> {

	public HomeRecommendGoodsListViewController(Context context) {
		super(context);
	}

	public void getShoppongCartRecommendItems(final boolean reset, final ActionModeEnum mode, final String sceneId) {
		HomeRecommendReqDTO req = new HomeRecommendReqDTO(sceneId, mModel.getAppId(), mModel.getRequestPage(reset),
				HomeRecommendGoodsListViewModel.PAGE_SIZE);
		// The request parameters travel as JSON appended to the URL, which is why initReqDto
		// returns an empty string.
		String url = HttpUtils.getRecommendUrl() + GsonUtil.jsonToString(GsonUtil.format(req));
		addTask(new BaseNetTask<String, List<HomeRecommendResDTO.HomeYJRecommendDTO>>(AppSystem.getInstance().getContext(),
				new IGetDataCallBack<List<HomeRecommendResDTO.HomeYJRecommendDTO>>() {
					@Override
					public void getDataSuccess(List<HomeRecommendResDTO.HomeYJRecommendDTO> result, String flag) {
						// A null result is handled as a failure, so a reset load can still fall
						// back to the cache.
						if (result == null) {
							getDataFailed(null, flag);
							return;
						}
						mModel.setPageData(reset, result);
						if (reset) {
							HomeRecommendDataCache.saveRecommendCache(result, sceneId);
						}
						mEventHandler.post(new HomeRecommendEvent(mModel, mode, true));
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						boolean fromCache = false;
						// The cache is used only for a first-page load while nothing is shown yet;
						// for example, a failed refresh over 10 items already shown keeps them and
						// posts false.
						if (reset && mModel.getRecommendData().isEmpty()) {
							List<HomeRecommendResDTO.HomeYJRecommendDTO> cache = HomeRecommendDataCache
									.getRecommendDataCache(sceneId);
							if (cache != null) {
								mModel.setPageData(true, cache);
								fromCache = true;
							}
						}
						mEventHandler.post(new HomeRecommendEvent(mModel, mode, fromCache));
					}
				}, url, "获取推荐商品失败", HomeRecommendResDTO.HomeYJRecommendDTO.class, true, true, false) {
			@Override
			public String initReqDto() {
				return "";
			}
		});
	}
}
