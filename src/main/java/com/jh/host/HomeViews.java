/*
 * Builds the goods-activity part of the home page. In order, it adds the special-subject,
 * seconds-kill, group-buy, presale, ranking and recommendation views to the container, then a
 * coupon-center text entry. Each view gets its own Shower callback, whose view field is filled
 * only as the view is added. That lets each view show or hide only itself.
 */
package com.jh.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.qgp.goodsactive.collage.CollageView;
import com.jh.qgp.goodsactive.presale.PreSaleView;
import com.jh.qgp.goodsactive.recommend.HomeRecommendGoodsListView;
import com.jh.qgp.goodsactive.specialsubject.view.SpecialSubjectActiveView;
import com.jh.qgp.goodsactive.view.DisRankingListView;
import com.jh.qgp.goodsactive.view.SecondsKillView;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.view.IListView;

/**
 * 首页上由商品活动组件提供的视图。
 */
public class HomeViews {

	/** 拼团卡片点击时打开的活动，由商品活动组件在总线上处理；预售卡片打开预售商品列表。 */
	static final String COLLAGE_ACTIVE = "{\"id\":\"act-collage\",\"actType\":0,\"actCommodityCount\":3}";

	/**
	 * A class name, given as the second JHMenuItem argument of the presale card; the seconds-kill
	 * and coupon entries below are passed the same way.
	 */
	static final String PRESALE_ENTRY = "com.jh.qgp.goodsactive.DependencyManage.StartAppointGoodsListActivity";

	static final String SECONDSKILL_ENTRY = "com.jh.qgp.goodsactive.DependencyManage.StartSecondsKillActiveActivity";

	static final String COUPON_ENTRY = "com.jh.qgp.goodsactive.DependencyManage.StartGoodsCouponCenterActivity";

	/** 返回首页推荐列表：首页滑到底时由它加载下一页。 */
	public static IListView addGoodsViews(Activity activity, ViewGroup container) {
		// A new Shower is made before each view because the view's constructor takes it. Sharing
		// one would let every view hide or show whichever view was added last.
		Shower shower = new Shower();
		SpecialSubjectActiveView special = new SpecialSubjectActiveView(activity, "specialsubject", "专题", shower, null);
		add(container, special, shower);
		// Only the special-subject view is told to refresh here, with argument 1.
		special.refreshList(1);
		shower = new Shower();
		add(container, new SecondsKillView(activity, new JHMenuItem("限时秒杀", SECONDSKILL_ENTRY, null), "限时秒杀", shower, null), shower);
		shower = new Shower();
		add(container, new CollageView(activity, new JHMenuItem("拼团", null, COLLAGE_ACTIVE), "拼团", shower, null), shower);
		shower = new Shower();
		add(container, new PreSaleView(activity, new JHMenuItem("预售", PRESALE_ENTRY, null), "预售", shower, null), shower);
		shower = new Shower();
		add(container, new DisRankingListView(activity, null, "热卖排行榜", shower, null), shower);
		shower = new Shower();
		HomeRecommendGoodsListView recommend = new HomeRecommendGoodsListView(activity, null, "为你推荐", shower, null);
		add(container, recommend, shower);
		// A plain text view; MenuBinder binds its click to COUPON_ENTRY, and it has 24 pixels of
		// padding on each side.
		TextView coupons = new TextView(activity);
		coupons.setText("领券中心");
		coupons.setPadding(24, 24, 24, 24);
		MenuBinder.getInstance(activity).setClickListener(coupons, new JHMenuItem("领券中心", COUPON_ENTRY, null));
		container.addView(coupons);
		return recommend;
	}

	private static void add(ViewGroup container, View view, Shower shower) {
		// Set before addView. Until this line the Shower has no view, so callbacks made while the
		// view is being constructed fall through the null checks.
		shower.view = view;
		container.addView(view);
	}

	/** 视图通过它告诉首页自己显示还是隐藏。 */
	private static class Shower implements IViewCallBack {
		View view;

		@Override
		public void setVisible() {
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void setGone() {
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}
	}
}
