/*
 * Binds StorePresentDetailDto records to item_inte_storepdetail rows, showing a date, an amount
 * and a status label, with rows recycled through a ViewHolder kept in each row's tag. Unlike the
 * record-supplied label in PresentDetailAdapter, both the label's colour and its text are looked
 * up from resources, chosen by the record's integral type. The context is kept so those resources
 * can be resolved on every bind.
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
import com.jh.integral.entity.dto.StorePresentDetailDto;

import java.util.List;

/**
* 提现明细适配器
*/
public class StorePresentDetailAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private List<StorePresentDetailDto> mDatas;
	private Context mContext;

	public StorePresentDetailAdapter(Context context, List<StorePresentDetailDto> dtos)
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
			convertView = mInflater.inflate(R.layout.item_inte_storepdetail, null);
			holder.timeTV = (TextView) convertView.findViewById(R.id.inte_spdetail_time);
			holder.moneyTV = (TextView) convertView.findViewById(R.id.inte_spdetail_money);
			holder.statusTV = (TextView) convertView.findViewById(R.id.inte_spdetail_status);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		StorePresentDetailDto dto= mDatas.get(position);
        // The "/" pattern matches a literal slash, so "a/b/c" is shown as "a.b.c"; the date must
        // be non-null.
        String nData=dto.getIntegralDate().replaceAll("/", ".");
		holder.timeTV.setText(nData);
		holder.moneyTV.setText(dto.getMoney());
		// Type 1 or 2 gives the txz colour with status1 text, 4 gives ytx with status2, and 3
		// gives yjj with status3. Any other type sets neither, so a recycled row keeps the
		// previous record's label and colour.
		if (dto.getIntegralType()==1||dto.getIntegralType()==2){
			holder.statusTV.setTextColor(mContext.getResources().getColor(R.color.integral_pdetail_txz));
            holder.statusTV.setText(mContext.getResources().getString(R.string.integral_pdetail_status1));
		}else if (dto.getIntegralType()==4){
			holder.statusTV.setTextColor(mContext.getResources().getColor(R.color.integral_pdetail_ytx));
            holder.statusTV.setText(mContext.getResources().getString(R.string.integral_pdetail_status2));
		}else if (dto.getIntegralType()==3){
			holder.statusTV.setTextColor(mContext.getResources().getColor(R.color.integral_pdetail_yjj));
            holder.statusTV.setText(mContext.getResources().getString(R.string.integral_pdetail_status3));
		}
		return convertView;
	}
	
    /**
     * Caches the three text views of one row so recycled rows skip findViewById.
     */
    private class ViewHolder
    {
        TextView timeTV;
        TextView moneyTV;
        TextView statusTV;
    }
}
