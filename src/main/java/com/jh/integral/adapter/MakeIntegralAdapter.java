/*
 * Feeds a list of MyIntegralSign records to a list view, one row per record, by inflating
 * item_inte_makeintegral and filling in the integral, descriptions, status text and colour, and
 * date. The constructor keeps a reference to the caller's list instead of a copy, so later changes
 * to it appear once the caller notifies the adapter. Each row's child views are looked up once and
 * cached in a ViewHolder stored as the row's tag.
 */
package com.jh.integral.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.integral.R;
import com.jh.integral.entity.dto.MyIntegralSign;

import java.util.List;

public class MakeIntegralAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	/**
	 * Shared with the caller; getCount and getView read it directly, so it must be non-null.
	 */
	private List<MyIntegralSign> mDatas;

	public MakeIntegralAdapter(Context context, List<MyIntegralSign> dtos)
	{
		mDatas = dtos;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return mDatas.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

    @SuppressLint("InflateParams")
    @Override
	public View getView(int position, View convertView,ViewGroup parent)
	{
		ViewHolder holder;

		// Only a brand-new row is inflated and searched with findViewById; a recycled row reuses
		// the holder saved in its tag.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_inte_makeintegral, null);
			holder.makeinte_item_inte = (TextView) convertView.findViewById(R.id.makeinte_item_inte);
            holder.makeinte_item_integraldes = (TextView) convertView.findViewById(R.id.makeinte_item_integraldes);
            holder.makeinte_item_status = (TextView) convertView.findViewById(R.id.makeinte_item_status);
			holder.makeinte_item_des = (TextView) convertView.findViewById(R.id.makeinte_item_des);
            holder.makeinte_item_date = (TextView) convertView.findViewById(R.id.makeinte_item_date);
            holder.makeinte_item_arrow = (ImageView) convertView.findViewById(R.id.makeinte_item_arrow);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		MyIntegralSign dto= mDatas.get(position);
        // Concatenating an empty string turns the value into a String before setText; a null
        // object would show as "null".
        holder.makeinte_item_inte.setText(dto.getIntegral()+"");
        holder.makeinte_item_integraldes.setText(dto.getInteDes());
        holder.makeinte_item_status.setText(dto.getSignStatusDes()+"");
        // The colour comes straight from the record, so it must already be a resolved colour
        // value, not a resource id.
        holder.makeinte_item_status.setTextColor(dto.getSignStatusColor());
        holder.makeinte_item_des.setText(dto.getSignTypeDes());
        holder.makeinte_item_date.setText(dto.getCurDate());
        // Status 1 hides the arrow with INVISIBLE, which keeps its space in the layout. Both
        // branches set visibility because a recycled row still carries the previous record's
        // state.
        if(dto.getSignStatus()==1){
            holder.makeinte_item_arrow.setVisibility(View.INVISIBLE);
        }else{
            holder.makeinte_item_arrow.setVisibility(View.VISIBLE);
        }
		return convertView;
	}
    private class ViewHolder
    {
        TextView makeinte_item_inte;
        TextView makeinte_item_integraldes;
        TextView makeinte_item_status;
        TextView makeinte_item_des;
        TextView makeinte_item_date;
        ImageView makeinte_item_arrow;
    }
}
