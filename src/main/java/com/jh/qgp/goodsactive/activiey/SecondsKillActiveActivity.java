/*
 * Shows the day's seckill sessions as a row of tabs above a pager that has one fragment per
 * session. onCreate fills the model from intent extras, binds the controller to the shared event
 * bus and requests the first data. The result comes back as a SecondsKillEvent tagged with this
 * model, and onEventMainThread rebuilds the fragments, the adapter and the tabs from it. After
 * each successful load, a once-a-second check on the main looper asks the model whether the
 * session changed. The check is removed before every rebuild and in onDestroy, so only one loop is
 * pending.
 */
package com.jh.qgp.goodsactive.activiey;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.image.ImageLoader;
import com.jh.fragment.JHFragmentActivity;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.control.SecondsKillActiveActivityController;
import com.jh.qgp.goodsactive.dto.RecyclerviewSecondKillDTO;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;
import com.jh.qgp.goodsactive.model.SecondsKillActiveActivityModel;
import com.jh.qgp.goodsactive.view.SecondsKillActiveFragment;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀频道：当天各场次的标签（时间与状态），每场一页商品；场次状态每秒按服务器时钟检查。
 */
public class SecondsKillActiveActivity extends JHFragmentActivity {

	/**
	 * Built together with the model in onCreate; every request goes through it, and its results
	 * arrive as events.
	 */
	private SecondsKillActiveActivityController controller;
	private SecondsKillActiveActivityModel model;
	private LinearLayout playsLL;
	private ViewPager viewPager;
	private TextView stateTV;
	/**
	 * Set on each successful event; showPlays reads it, so the tabs are never drawn before the
	 * first load.
	 */
	private List<RecyclerviewSecondKillDTO> plays;
	private final List<SecondsKillActiveFragment> fragments = new ArrayList<SecondsKillActiveFragment>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Result codes: 2 starts a full reload and ends the loop here, 1 redraws the tabs only, and
	 * anything else just waits. After a reload the loop restarts only when a later successful
	 * event brings a non-null list.
	 */
	private final Runnable check = new Runnable() {
		@Override
		public void run() {
			int changed = model.isCheckPlayChanged();
			if (changed == 2) {
				controller.getInitInfo();
				return;
			}
			if (changed == 1) {
				showPlays();
			}
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_activity_secondskill_active);
		playsLL = (LinearLayout) findViewById(R.id.secondskill_plays_ll);
		viewPager = (ViewPager) findViewById(R.id.secondskill_vp);
		stateTV = (TextView) findViewById(R.id.secondskill_state_tv);
		model = new SecondsKillActiveActivityModel();
		model.setActId(getIntent().getStringExtra("actId"));
		model.setActTheme(getIntent().getStringExtra("actTheme"));
		model.setHomeShopId(getIntent().getStringExtra(GoodsShowInterface.SHOP_APP_ID));
		controller = new SecondsKillActiveActivityController(this);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		controller.setmIBaseModel(model);
		// Registered before the first request, so the result event always has a subscriber.
		CoreApi.getInstance().getEventControler().register(this);
		controller.getInitInfo();
	}

	@Override
	protected void onDestroy() {
		// Stops a pending check from touching the controller or redrawing views after the activity
		// is gone.
		handler.removeCallbacks(check);
		controller.onActivityDestroyBefore();
		CoreApi.getInstance().getEventControler().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(SecondsKillEvent event) {
		// Events carry the model as tag, so results meant for another instance on the shared bus
		// are ignored.
		if (event.getTag() == null || !event.getTag().equals(model)) {
			return;
		}
		// Any flag other than 200 is a failure: a toast is shown and the current pages are kept.
		if (event.getEventFlag() != 200) {
			BaseToastV.getInstance(this).showToastShort(event.getFailedMsg());
			return;
		}
		// Cancels the running loop before the rebuild, so a second success does not leave two
		// loops posting.
		handler.removeCallbacks(check);
		plays = model.getRecyclerViewList();
		// With a null list the page shows the "none today" state and no loop is started.
		if (plays == null) {
			stateTV.setVisibility(View.VISIBLE);
			stateTV.setText("今天没有秒杀");
			return;
		}
		ImageLoader.load(this, (ImageView) findViewById(R.id.secondskill_banner_iv), model.getSecondKillPic(),
				R.drawable.qgp_load_img_fail_active);
		int index = model.getPlayIndex();
		fragments.clear();
		for (int i = 0; i < plays.size(); i++) {
			// Session names are read by the same index as plays, so getSecondKillPlays must be at
			// least as long as that list.
			String play = model.getSecondKillPlays()[i];
			// Only the current session's fragment gets the info already loaded by the model; every
			// other fragment gets null.
			fragments.add(SecondsKillActiveFragment.newInstance(play, model.getHomeShopId(),
					i == index ? model.getSecondKillInfo() : null));
		}
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}

			// FragmentPagerAdapter finds an existing fragment by its item id. Using the fragment's
			// identity hash means a rebuild does not pick up the old fragment that sat at the same
			// position.
			@Override
			public long getItemId(int position) {
				return System.identityHashCode(fragments.get(position));
			}
		});
		viewPager.setCurrentItem(index);
		showPlays();
		handler.postDelayed(check, 1000);
	}

	/** 场次标签：时间与状态，当前场次标红。 */
	private void showPlays() {
		// Clears the old tabs first, so a redraw from the check replaces them instead of appending
		// a second row.
		playsLL.removeAllViews();
		for (int i = 0; i < plays.size(); i++) {
			TextView tab = new TextView(this);
			tab.setText(plays.get(i).getSecondKillPlay() + "\n" + plays.get(i).getSecondKillState());
			tab.setPadding(24, 8, 24, 8);
			// The highlight comes from each DTO's isSelected flag, not from the pager's current
			// page.
			tab.setTextColor(Color.parseColor(plays.get(i).isSelected() ? "#E4393C" : "#333333"));
			final int position = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			playsLL.addView(tab);
		}
	}
}
