/*
 * Binds PresentDetailDto records to item_inte_pdetail rows, showing a date, an amount and a status
 * label, with rows recycled through a ViewHolder kept in each row's tag. The label text comes from
 * the record, while the numeric status chooses one of three colour resources. The context is kept
 * only to resolve those colours.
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
import com.jh.integral.entity.dto.PresentDetailDto;

import java.util.List;

/**
* 提现明细适配器
*/
public class PresentDetailAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private List<PresentDetailDto> mDatas;
	private Context mContext;

	public PresentDetailAdapter(Context context, List<PresentDetailDto> dtos)
	{
		mContext = context;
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
		return position;
	}

    @SuppressLint("InflateParams")
    @Override
	public View getView(int position, View convertView,ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_inte_pdetail, null);
			holder.timeTV = (TextView) convertView.findViewById(R.id.inte_pdetail_time);
			holder.moneyTV = (TextView) convertView.findViewById(R.id.inte_pdetail_money);
			holder.statusTV = (TextView) convertView.findViewById(R.id.inte_pdetail_status);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		PresentDetailDto dto= mDatas.get(position);
        // replaceAll reads "/" as a regex, which matches a literal slash, so "a/b/c" becomes
        // "a.b.c"; the date must be non-null.
        String nData=dto.getExtractDate().replaceAll("/", ".");
		holder.timeTV.setText(nData);
		holder.moneyTV.setText(dto.getExtractMoney());
		// Codes 1 and 2 share one colour, and 4 and 3 each get their own. Any other code sets no
		// colour, so a recycled row keeps the colour of the record it showed before.
		if (dto.getStatus()==1||dto.getStatus()==2){
			holder.statusTV.setTextColor(mContext.getResources().getColor(R.color.integral_pdetail_txz));
		}else if (dto.getStatus()==4){
			holder.statusTV.setTextColor(mContext.getResources().getColor(R.color.integral_pdetail_ytx));
		}else if (dto.getStatus()==3){
			holder.statusTV.setTextColor(mContext.getResources().getColor(R.color.integral_pdetail_yjj));
		}
		// Unlike the colour, the text is set for every status code.
		holder.statusTV.setText(dto.getExtractStatus());
		return convertView;
	}
	
    private class ViewHolder
    {
        TextView timeTV;
        TextView moneyTV;
        TextView statusTV;
    }
}
