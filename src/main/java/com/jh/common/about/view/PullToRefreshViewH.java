package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上拉加载容器：内容滚到底后再上拉，或点底部的"加载更多"，通知 OnFooterRefreshListener 取下一页；
 * 取完后调用 onFooterRefreshComplete()。
 */
public class PullToRefreshViewH extends LinearLayout {

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshViewH view);
	}

	private OnFooterRefreshListener footerListener;
	private TextView footerView;
	private boolean refreshing;
	private float downY;
	/**
	 * Minimum upward drag, in pixels, before a move counts as a pull.
	 */
	private final int touchSlop;

	public PullToRefreshViewH(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		footerView = new TextView(getContext());
		footerView.setGravity(Gravity.CENTER);
		// 10 dp converted to pixels; at a density of 2.0 this gives 20 px of padding.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setText("加载更多");
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startFooterRefresh();
			}
		});
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 本控件只做上拉加载，没有下拉刷新可开关。 */
	public void setNoRefresh(boolean noRefresh) {
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		this.footerListener = listener;
	}

	/**
	 * Must be called when the listener's load ends, because until then refreshing blocks every
	 * further pull and footer click.
	 */
	public void onFooterRefreshComplete() {
		refreshing = false;
		if (footerView != null) {
			footerView.setText("加载更多");
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Counts an upward drag: with downY 500, y 480 and a slop of 16, the difference of 20
			// exceeds 16 and a refresh starts if the content is at its end.
			if (downY - ev.getY() > touchSlop && contentAtBottom()) {
				startFooterRefresh();
			}
			break;
		default:
			break;
		}
		return false;
	}

	private boolean contentAtBottom() {
		View content = getChildCount() > 0 ? getChildAt(0) : null;
		// The content must exist, must not be the footer itself (the case with no inflated
		// children), and must be unable to scroll further down.
		return content != null && content != footerView && !content.canScrollVertically(1);
	}

	private void startFooterRefresh() {
		// Prevents duplicate loads while one is running, and does nothing when no listener is set.
		if (refreshing || footerListener == null) {
			return;
		}
		refreshing = true;
		footerView.setText("加载中...");
		footerListener.onFooterRefresh(this);
	}
}
