/*
 * Adapter that makes each ListView row a horizontal LinearLayout of colmns equal-weight cells.
 * Subclasses supply the content cell views and the filler cell views.
 */
package com.jh.qgp.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 把列表排成网格的 ListView 适配器：每行 colmns 格，最后一行不满时用空格补齐。
 */
public abstract class BaseGridviewForFooterViewAdapter<T> extends BaseAdapter {

	protected Activity mContext;
	protected List<T> list;
	private int colmns = 1;

	protected abstract View getContentView(int position, View convertView, ViewGroup parent);

	protected abstract View getNullView(int position, View convertView, ViewGroup parent);

	public void setColmns(int colmns) {
		this.colmns = colmns;
	}

	@Override
	public int getCount() {
		// The row count rounds up: 7 items in 3 columns gives (7+2)/3 = 3 rows.
		return list == null ? 0 : (list.size() + colmns - 1) / colmns;
	}

	@Override
	public Object getItem(int row) {
		// Returns the first item in the row.
		return list.get(row * colmns);
	}

	@Override
	public long getItemId(int row) {
		return row;
	}

	@Override
	public View getView(int row, View convertView, ViewGroup parent) {
		// A new row layout is built on every call; convertView is not reused, and cells receive
		// null as their convertView.
		LinearLayout line = new LinearLayout(mContext);
		line.setOrientation(LinearLayout.HORIZONTAL);
		for (int c = 0; c < colmns; c++) {
			int index = row * colmns + c;
			// With 3 columns and 7 items, row 2 gets content for index 6 and filler views for
			// indexes 7 and 8.
			View cell = index < list.size() ? getContentView(index, null, line) : getNullView(index, null, line);
			line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return line;
	}
}
