package com.jh.qgp.goodsactive.activiey;

import android.os.Bundle;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectActive;

/**
 * 专题活动页：由专题卡片的活动图打开（extra：subjectId、active、shopid）。
 */
public class SpecialSubjectActiveListActivity extends JHFragmentActivity {

	/** 顶部区域的展开状态，在总线上发给各标签页。 */
	public enum AppBarLayoutOpenStatus {
		wholeOpen, middle, wholeClose
	}

	private int currentViewPagerIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpecialSubjectActive active = (SpecialSubjectActive) getIntent().getSerializableExtra("active");
		TextView title = new TextView(this);
		title.setText(active == null ? "" : active.getId());
		setContentView(title);
	}

	public int getCurrentViewPagerIndex() {
		return currentViewPagerIndex;
	}
}
