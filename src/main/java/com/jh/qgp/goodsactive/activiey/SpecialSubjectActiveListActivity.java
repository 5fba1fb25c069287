/*
 * Special-subject activity page opened with a subject id and a serialized activity. It asks
 * SubjectActiveListTagControl for the activity's tags on the default event bus, then builds one
 * SubjectActiveListFragment and one text tab per tag. The tabs and the pager stay in step through
 * currentViewPagerIndex, which a page change updates and markTab paints. When the pages exist, the
 * page posts AppBarLayoutOpenStatus.wholeOpen on the same bus for the fragments.
 */
package com.jh.qgp.goodsactive.activiey;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.qgp.goodsactive.control.SubjectActiveListTagControl;
import com.jh.qgp.goodsactive.dto.ActiveListResult_tags;
import com.jh.qgp.goodsactive.model.SubjectActiveListModel;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectActive;
import com.jh.qgp.goodsactive.specialsubject.view.SubjectActiveListFragment;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题活动页：由专题卡片的活动图打开（extra：subjectId、active、shopid），活动的每个标签一页商品。
 */
public class SpecialSubjectActiveListActivity extends JHFragmentActivity {

	/** 顶部区域的展开状态，在总线上发给各标签页。 */
	public enum AppBarLayoutOpenStatus {
		wholeOpen, middle, wholeClose
	}

	/**
	 * Starts at 0, matching the pager's first item, so the first markTab highlights tab 0.
	 */
	private int currentViewPagerIndex;
	private String subjectId;
	private SpecialSubjectActive active;
	private ViewPager viewPager;
	private LinearLayout tabs;
	private final List<SubjectActiveListFragment> fragments = new ArrayList<SubjectActiveListFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_activity_specialsubject_activelist);
		subjectId = getIntent().getStringExtra("subjectId");
		// The "active" extra is used without a null check, so the intent must always carry it.
		active = (SpecialSubjectActive) getIntent().getSerializableExtra("active");
		ImageLoader.load(this, (ImageView) findViewById(R.id.specialsubject_active_pic), active.getPropagatePic(),
				R.drawable.qgp_load_img_fail_active);
		tabs = (LinearLayout) findViewById(R.id.specialsubject_active_tabs);
		viewPager = (ViewPager) findViewById(R.id.specialsubject_active_vp);
		// Registered before the tag request is sent, so its result is not missed.
		EventControler.getDefault().register(this);
		SubjectActiveListTagControl tagControl = new SubjectActiveListTagControl(this);
		tagControl.setEventHandler(EventControler.getDefault());
		tagControl.setmIBaseModel(new SubjectActiveListModel());
		tagControl.getActiveGoodsList(subjectId, active.getId());
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	/** 活动的标签已取到；没有标签（或取不到）时整页一个"全部"。 */
	public void onEventMainThread(ArrayList<?> result) {
		// Any ArrayList posted on the default bus arrives here. The guard drops it once pages
		// exist, or when its first item is not a tag. An empty list passes and yields one "all"
		// page.
		if (!fragments.isEmpty() || (!result.isEmpty() && !(result.get(0) instanceof ActiveListResult_tags))) {
			return;
		}
		List<ActiveListResult_tags> tagList = new ArrayList<ActiveListResult_tags>();
		for (Object tag : result) {
			tagList.add((ActiveListResult_tags) tag);
		}
		// With no tags, one blank tag stands in: its null name shows as "全部" and it is still
		// passed to the fragment as ARG_TAG.
		if (tagList.isEmpty()) {
			tagList.add(new ActiveListResult_tags());
		}
		for (int i = 0; i < tagList.size(); i++) {
			ActiveListResult_tags tag = tagList.get(i);
			Bundle args = new Bundle();
			args.putString(SubjectActiveListFragment.ARG_SUBJECTID, subjectId);
			args.putString(SubjectActiveListFragment.ARG_ACTIVEID, active.getId());
			args.putSerializable(SubjectActiveListFragment.ARG_TAG, tag);
			SubjectActiveListFragment fragment = new SubjectActiveListFragment();
			fragment.setArguments(args);
			// Gives the fragment its position so it can compare it with getCurrentViewPagerIndex.
			fragment.setTabPos(i);
			fragments.add(fragment);
			TextView tab = new TextView(this);
			tab.setText(tag.getName() == null ? "全部" : tag.getName());
			tab.setPadding(24, 12, 24, 12);
			final int position = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabs.addView(tab);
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
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentViewPagerIndex = position;
				markTab();
				// Asks for data again only when the page's view already exists; pages not yet
				// created are skipped here.
				if (fragments.get(position).getView() != null) {
					fragments.get(position).sendRequestData();
				}
			}
		});
		markTab();
		// Posted after the pages are built, so the fragments that listen for the status get the
		// open state.
		EventControler.getDefault().post(AppBarLayoutOpenStatus.wholeOpen);
	}

	private void markTab() {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			((TextView) tabs.getChildAt(i)).setTextColor(Color.parseColor(i == currentViewPagerIndex ? "#E4393C" : "#333333"));
		}
	}

	public int getCurrentViewPagerIndex() {
		return currentViewPagerIndex;
	}
}
