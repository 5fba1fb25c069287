/*
 * RecyclerView adapter that appends an optional footer view as an extra last row. Subclasses
 * supply data rows through the three-argument create and bind methods and report their count with
 * getAdapterItemCount. Once a footer is set, the row count gains one and every position past the
 * data is the footer.
 */
package com.jh.qgp.view.xrv.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带"加载更多"底部的 RecyclerView 适配器：底部视图作为最后一项。
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * -1 keeps the footer apart from data rows, which are always type 0.
	 */
	private static final int TYPE_FOOTER = -1;

	private View customLoadMoreView;

	public abstract VH getViewHolder(View view);

	public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

	public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

	public abstract int getAdapterItemCount();

	public void setCustomLoadMoreView(View footerView) {
		customLoadMoreView = footerView;
		// Setting or clearing the footer changes the row count, so the whole list is redrawn.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return getAdapterItemCount() + (customLoadMoreView == null ? 0 : 1);
	}

	@Override
	public int getItemViewType(int position) {
		// With five data rows and a footer, position 5 is the footer and positions 0 to 4 are type
		// 0.
		return position >= getAdapterItemCount() ? TYPE_FOOTER : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			// The same footer view is reused for every holder; a view can have only one parent, so
			// it is detached from the old one first.
			if (customLoadMoreView.getParent() != null) {
				((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
			}
			return getViewHolder(customLoadMoreView);
		}
		// Data rows always arrive here with viewType 0.
		return onCreateViewHolder(parent, viewType, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The footer is not bound; its content belongs to whoever set it.
		if (getItemViewType(position) != TYPE_FOOTER) {
			onBindViewHolder((VH) holder, position, true);
		}
	}
}
