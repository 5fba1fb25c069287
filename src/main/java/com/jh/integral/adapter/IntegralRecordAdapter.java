/*
 * Base adapter for point-record lists, where each row shows a date, a description and a point
 * change. Subclasses only say how to read those three strings from their own record type. getView
 * inflates a row once and keeps its three TextViews in a tag holder; a reused row is only rebound.
 */
package com.jh.integral.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.integral.R;

import java.util.List;

/**
 * 积分明细行：时间、说明、积分变动
 */
public abstract class IntegralRecordAdapter<T> extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<T> mDatas;

	/**
	 * Keeps the caller's list itself, not a copy, and it must not be null: getCount and getView
	 * read it directly.
	 */
	public IntegralRecordAdapter(Context context, List<T> dtos) {
		mDatas = dtos;
		mInflater = LayoutInflater.from(context);
	}

	protected abstract String getDate(T dto);

	protected abstract String getText(T dto);

	protected abstract String getIntegral(T dto);

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row id.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent drops the row root's layout_ attributes; the lint
			// warning for this is suppressed above.
			convertView = mInflater.inflate(R.layout.item_inte_midetail, null);
			holder.timeTV = (TextView) convertView.findViewById(R.id.inte_midetail_time);
			holder.desTV = (TextView) convertView.findViewById(R.id.inte_midetail_des);
			holder.integralTV = (TextView) convertView.findViewById(R.id.inte_midetail_integral);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T dto = mDatas.get(position);
		holder.timeTV.setText(getDate(dto));
		holder.desTV.setText(getText(dto));
		holder.integralTV.setText(getIntegral(dto));
		return convertView;
	}

	private class ViewHolder {
		TextView timeTV;
		TextView desTV;
		TextView integralTV;
	}
}
