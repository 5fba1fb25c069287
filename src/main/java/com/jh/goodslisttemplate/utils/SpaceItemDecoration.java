/*
 * Spreads a fixed column gap across a grid so every cell keeps the same width, and puts a fixed
 * gap under each item.
 */
package com.jh.goodslisttemplate.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列间距 horizontal，行间距 vertical，columns 列。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	private int horizontal;
	private int vertical;
	private int columns;

	public SpaceItemDecoration(int horizontal, int vertical, int columns) {
		this.horizontal = horizontal;
		this.vertical = vertical;
		this.columns = columns;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// columns must be above zero; zero throws ArithmeticException here.
		int column = position % columns;
		// Integer math gives each column its share of the gap. With horizontal 30 and 3 columns,
		// columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0. Every cell gives up 20, and
		// neighbouring cells sit 30 apart.
		outRect.left = column * horizontal / columns;
		outRect.right = horizontal - (column + 1) * horizontal / columns;
		outRect.bottom = vertical;
	}
}
