/*
 * Vertical container that finds its RecyclerView child after inflation. It intercepts a downward
 * drag while the list is at its top and starts a refresh on release when the drag went past a
 * sixth of the container height. Scrolling also checks for load-more: once the last visible row
 * comes within preLoadCount of the end, the listener is called once. mPullRefreshing and
 * loadingMore block further calls until the caller calls stopRefresh or stopLoadMore.
 */
package com.jh.qgp.view.xrv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 包住一个 RecyclerView 的刷新容器：在顶部下拉松手后刷新，滚到离末尾 preLoadCount 项以内时加载更多。
 */
public class XRefreshView extends LinearLayout {

	/** 正在刷新。 */
	public boolean mPullRefreshing;
	/**
	 * Set when onLoadMore fires and cleared only by stopLoadMore or stopRefresh; while true,
	 * scrolling triggers nothing.
	 */
	private boolean loadingMore;
	private boolean pullRefreshEnable = true;
	private boolean pullUpWhenLoadCompleted = true;
	private boolean silenceLoadMore;
	private boolean jumpDownEvent;
	private boolean disallowIntercept;
	/**
	 * Zero by default, so load-more waits until the very last item is visible.
	 */
	private int preLoadCount;
	/**
	 * Y of the last ACTION_DOWN seen in onInterceptTouchEvent; both drag checks measure from it.
	 */
	private float downY;
	private SimpleXRefreshListener listener;
	private RecyclerView recyclerView;

	/** 刷新与加载更多的回调。 */
	public static class SimpleXRefreshListener {
		public void onRefresh() {
		}

		public void onLoadMore(boolean isSilence) {
		}
	}

	public XRefreshView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public XRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// With several RecyclerView children, each gets the scroll listener but the field keeps
		// the last one found. With none, the field stays null and pull-to-refresh is off.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof RecyclerView) {
				recyclerView = (RecyclerView) getChildAt(i);
				recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrolled(RecyclerView rv, int dx, int dy) {
						checkLoadMore();
					}
				});
			}
		}
	}

	private void checkLoadMore() {
		if (listener == null || loadingMore || mPullRefreshing || recyclerView.getAdapter() == null
				|| !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}
		int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
		// Example: 20 items and preLoadCount 3 fire once the last visible position reaches 16. An
		// empty list reports -1 and never fires. A footer row from BaseRecyclerAdapter counts
		// toward the total.
		if (last >= 0 && last >= recyclerView.getAdapter().getItemCount() - 1 - preLoadCount) {
			loadingMore = true;
			// The silence flag is passed through as is; its meaning is left to the listener.
			listener.onLoadMore(silenceLoadMore);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While disallowed, disabled or without a list, every event goes to the children.
		if (disallowIntercept || !pullRefreshEnable || recyclerView == null) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		// A gesture is taken over only on a downward move while the list cannot scroll further up.
		// From then on onTouchEvent receives the rest of the gesture.
		return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > 0 && !recyclerView.canScrollVertically(-1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Release threshold is a sixth of the height: a 1200 px container needs more than 200 px.
		// Nothing happens while a refresh is running.
		if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > getHeight() / 6f && !mPullRefreshing) {
			startRefresh();
		}
		// Consumes every event so the rest of the gesture stays with this view.
		return true;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void enablePullUpWhenLoadCompleted(boolean enable) {
		pullUpWhenLoadCompleted = enable;
	}

	public void setSilenceLoadMore(boolean silence) {
		silenceLoadMore = silence;
	}

	public void setPreLoadCount(int count) {
		preLoadCount = count;
	}

	public void setXRefreshViewListener(SimpleXRefreshListener listener) {
		this.listener = listener;
	}

	public void startRefresh() {
		// Set before the callback, so scrolling during the refresh cannot start a load-more.
		mPullRefreshing = true;
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void stopRefresh() {
		// Clears both flags, so a load-more left open when the refresh began is released too.
		mPullRefreshing = false;
		loadingMore = false;
	}

	public void stopLoadMore() {
		loadingMore = false;
	}

	public void disallowInterceptTouchEvent(boolean disallow) {
		disallowIntercept = disallow;
	}

	public void setIs_jump_DownEvent(boolean jump) {
		jumpDownEvent = jump;
	}
}
