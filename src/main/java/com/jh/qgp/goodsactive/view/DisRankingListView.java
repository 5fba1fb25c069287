/*
 * Home-page ranking card that builds its own controller and model, asks for the top HOME_NUM items
 * whenever it is attached, and fills a RecyclerView when the matching SecondsKillEvent arrives.
 * Its visibility follows the data, and the host is told of each change through IViewCallBack. The
 * more link opens DisRankingMoreListActivity with the same shop id.
 */
package com.jh.qgp.goodsactive.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingListNewAdapter;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingListViewController;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingListViewModel;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.utils.DataUtils;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinher.commonlib.R;

/**
 * 首页热卖排行榜：前几名商品，"更多"打开完整排行榜。
 */
public class DisRankingListView extends LinearLayout {

	/** 首页显示的名次数。 */
	private static final int HOME_NUM = 3;

	private Context mContext;
	private IViewCallBack callBack;
	private DisRankingListViewController controller;
	private DisRankingListViewModel model;
	private TextView title;
	private TextView subTitle;
	private RecyclerView recyclerView;

	public DisRankingListView(final Context context, JHMenuItem business, String componentName,
			IViewCallBack callBack, final String shopId) {
		super(context);
		mContext = context;
		this.callBack = callBack;
		controller = new DisRankingListViewController(context);
		// The controller posts to the same event controller this view registers with, so results
		// come back to onEventMainThread.
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		model = new DisRankingListViewModel();
		model.setHomeShopId(shopId);
		controller.setmIBaseModel(model);
		// Passes HOME_NUM to the controller as its data count.
		controller.setDataNum(HOME_NUM);
		View view = LayoutInflater.from(context).inflate(R.layout.qgp_view_home_disranklist, this, true);
		title = (TextView) view.findViewById(R.id.disranklist_title_tv);
		subTitle = (TextView) view.findViewById(R.id.disranklist_subtitle_tv);
		recyclerView = (RecyclerView) view.findViewById(R.id.disranklist_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// Lets the enclosing page scroll the short list instead of the RecyclerView.
		recyclerView.setNestedScrollingEnabled(false);
		// A non-empty component name sets the title now; a title from the server can replace it
		// later.
		if (!TextUtils.isEmpty(componentName)) {
			title.setText(componentName);
		}
		view.findViewById(R.id.disranklist_more_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DisRankingMoreListActivity.class);
				intent.putExtra(DisRankingMoreListActivity.EXTRA_SHOP_ID, shopId);
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering before requesting means the reply is not missed, and each reattach reloads
		// the data.
		CoreApi.getInstance().getEventControler().register(this);
		controller.getHomeHotSales();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering stops a detached view from receiving results.
		CoreApi.getInstance().getEventControler().unregister(this);
		super.onDetachedFromWindow();
	}

	public void onEventMainThread(SecondsKillEvent event) {
		// Other views and the full-list screen share this event type, so anything not tagged with
		// this model is ignored.
		if (event.getTag() == null || !event.getTag().equals(model)) {
			return;
		}
		// Shown only when the load succeeded and returned at least one item.
		if (event.isSuccess() && !DataUtils.isListEmpty(model.getNewHotRecommendList())) {
			setVisibility(VISIBLE);
			if (callBack != null) {
				callBack.setVisible();
			}
			if (!TextUtils.isEmpty(model.getNewTitleName())) {
				title.setText(model.getNewTitleName());
			}
			subTitle.setText(model.getNewSecTitleName());
			recyclerView.setAdapter(new DisRankingListNewAdapter(mContext, model.getNewHotRecommendList(),
					model.getHomeShopId(), AppSystem.getInstance().getAppId()));
		} else if (DataUtils.isListEmpty(model.getNewHotRecommendList())) {
			// This branch also covers a failure with no data; a failure while items are already
			// shown changes nothing and keeps the old list.
			setVisibility(GONE);
			if (callBack != null) {
				callBack.setGone();
			}
		}
	}
}
