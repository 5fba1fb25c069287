/*
 * Home-page seckill block showing the current session, a countdown and that session's goods in a
 * horizontal list. The constructor ties a controller to a fresh model and the shared event bus.
 * Attaching registers on the bus and requests session info; detaching unregisters and stops the
 * timer. Each SecondsKillEvent tagged with this model does one of three things: it fills the view
 * and restarts the countdown, keeps counting on failure when goods were already shown, or hides
 * the block and tells the host. The countdown reposts itself every second and reloads once per end
 * time when it hits zero.
 */
package com.jh.qgp.goodsactive.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.adapter.SecondKillViewAdapterNew;
import com.jh.qgp.goodsactive.control.SecondsKillViewController;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.goodsactive.model.SecondsKillViewModel;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jinher.commonlib.R;

/**
 * 首页秒杀组件：当前场次、倒计时与本场商品；倒计时走完后重新取场次。
 */
public class SecondsKillView extends LinearLayout {

	private Context mContext;
	private IViewCallBack callBack;
	private SecondsKillViewController controller;
	private SecondsKillViewModel model;
	private TextView title;
	private TextView playTV;
	private TextView countdownTV;
	private TextView extraTitleTV;
	private RecyclerView recyclerView;
	/** 已为之重新取过场次的结束时间，同一时刻只重取一次。 */
	private long reloadedEnd;
	/**
	 * Bound to the main looper so countdown ticks run on the UI thread and may touch the
	 * TextViews.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable countdown = new Runnable() {
		@Override
		public void run() {
			showCountdown();
		}
	};

	public SecondsKillView(Context context, JHMenuItem business, String componentName, IViewCallBack callBack,
			String shopId) {
		super(context);
		mContext = context;
		this.callBack = callBack;
		controller = new SecondsKillViewController(context);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		model = new SecondsKillViewModel();
		model.setHomeShopId(shopId);
		controller.setmIBaseModel(model);
		View view = LayoutInflater.from(context).inflate(R.layout.qgp_view_home_secondkill, this, true);
		title = (TextView) view.findViewById(R.id.secondkill_title_tv);
		playTV = (TextView) view.findViewById(R.id.secondkill_play_tv);
		countdownTV = (TextView) view.findViewById(R.id.secondkill_countdown_tv);
		extraTitleTV = (TextView) view.findViewById(R.id.secondkill_extra_title_tv);
		recyclerView = (RecyclerView) view.findViewById(R.id.secondkill_goods_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		// The horizontal list stays out of the parent's nested scrolling.
		recyclerView.setNestedScrollingEnabled(false);
		if (!TextUtils.isEmpty(componentName)) {
			title.setText(componentName);
		}
		// A click on the title is routed by MenuBinder using the given menu item.
		MenuBinder.getInstance(context).setClickListener(title, business);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		CoreApi.getInstance().getEventControler().register(this);
		// Every attach fetches fresh session info; the reply comes back through onEventMainThread.
		controller.getInitInfo();
	}

	@Override
	protected void onDetachedFromWindow() {
		CoreApi.getInstance().getEventControler().unregister(this);
		// Drops the pending tick so no countdown runs after the view leaves the window.
		handler.removeCallbacks(countdown);
		super.onDetachedFromWindow();
	}

	public void onEventMainThread(SecondsKillEvent event) {
		if (event.getTag() == null || !event.getTag().equals(model)) {
			return;
		}
		// Clearing first keeps a single tick chain alive; each branch that counts down posts a new
		// one through showCountdown.
		handler.removeCallbacks(countdown);
		// Content is shown only when the request succeeded and the model says the block should be
		// visible.
		if (event.isSuccess() && model.viewIsVisble()) {
			setVisibility(VISIBLE);
			if (callBack != null) {
				callBack.setVisible();
			}
			playTV.setText(model.getCurSecondKillPlayShow());
			extraTitleTV.setText(model.getExtraTitle());
			// A new adapter is set on every successful event; a null list becomes an empty one.
			recyclerView.setAdapter(new SecondKillViewAdapterNew(mContext, model.getSecondKillInfoList() == null
					? new java.util.ArrayList<com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO.Commodities>()
					: model.getSecondKillInfoList(), model.getHomeShopId()));
			showCountdown();
		} else if (!event.isSuccess() && model.getSecondKillInfoList() != null) {
			showCountdown();
		} else {
			// Hides the block and tells the host so it can give up the space.
			setVisibility(GONE);
			if (callBack != null) {
				callBack.setGone();
			}
		}
	}

	/** 距本场结束（已开始）或距本场开始（未开始）的时间，走完后重新取场次。 */
	private void showCountdown() {
		// Milliseconds left against server time. For example, 3,725,000 ms gives 3725 seconds,
		// shown as 01:02:05.
		long left = model.getEndDisTime() - CoreApi.getInstance().getServerTime();
		if (left <= 0) {
			countdownTV.setText("00:00:00");
			// If the reload returns the same end time, which is still past, this check stops a
			// refetch on every tick. The method then returns without posting, so ticking waits for
			// the next event.
			if (reloadedEnd != model.getEndDisTime()) {
				reloadedEnd = model.getEndDisTime();
				controller.getInitInfo();
			}
			return;
		}
		long seconds = left / 1000;
		// Only the started case gets the "until end" prefix; before start the bare time is shown.
		countdownTV.setText((model.isFirstPlayStart() ? "距结束 " : "")
				+ String.format(java.util.Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
		// Schedules the next tick about one second later; each tick recomputes from server time,
		// so small delays do not add up on screen.
		handler.postDelayed(countdown, 1000);
	}
}
