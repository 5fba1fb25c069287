/*
 * Full ranking screen that reads the shop id from its intent, starts the first load through a
 * fresh controller, and renders title, subtitle, banner image and list when its own
 * SecondsKillEvent arrives.
 */
package com.jh.qgp.goodsactive.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.image.ImageLoader;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingListViewController;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingListViewModel;
import com.jh.qgp.goodsactive.discountrankinglist.DisRankingMoreListNewAdapter;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jinher.commonlib.R;

/**
 * 完整的热卖排行榜。
 */
public class DisRankingMoreListActivity extends Activity {

	/**
	 * Same key string as GoodsShowInterface.SHOP_APP_ID; a missing extra gives a null shop id.
	 */
	public static final String EXTRA_SHOP_ID = "shophome_appid";

	private DisRankingListViewModel model;
	private TextView title;
	private TextView subTitle;
	private ImageView advImg;
	private RecyclerView recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_activity_disrankmorelist);
		title = (TextView) findViewById(R.id.disranklist_title_tv);
		subTitle = (TextView) findViewById(R.id.disranklist_subtitle_tv);
		advImg = (ImageView) findViewById(R.id.disranklist_adv_iv);
		recyclerView = (RecyclerView) findViewById(R.id.disranklist_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		model = new DisRankingListViewModel();
		model.setHomeShopId(getIntent().getStringExtra(EXTRA_SHOP_ID));
		DisRankingListViewController controller = new DisRankingListViewController(this);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		controller.setmIBaseModel(model);
		// Registered before getInitInfo so that the result cannot arrive before the handler is in
		// place.
		CoreApi.getInstance().getEventControler().register(this);
		controller.getInitInfo();
	}

	@Override
	protected void onDestroy() {
		// Unregistering here stops events from reaching a destroyed activity.
		CoreApi.getInstance().getEventControler().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(SecondsKillEvent event) {
		// The home ranking card also handles this event type; only results tagged with this
		// screen's model get through.
		if (event.getTag() == null || !event.getTag().equals(model)) {
			return;
		}
		if (event.isSuccess()) {
			title.setText(model.getNewTitleName());
			subTitle.setText(model.getNewSecTitleName());
			ImageLoader.load(this, advImg, model.getNewAdvImg(), R.drawable.qgp_load_img_fail_active);
			// Each success replaces the adapter instead of updating the old one.
			recyclerView.setAdapter(new DisRankingMoreListNewAdapter(this, model.getNewHotRecommendList(),
					model.getHomeShopId()));
		} else {
			// Any failure, even with no list shown yet, only shows a toast with the failure text.
			BaseToastV.getInstance(this).showToastShort(event.getFailedMsg());
		}
	}
}
