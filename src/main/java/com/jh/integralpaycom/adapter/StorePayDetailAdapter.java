/*
 * Binds a flat list of sale records into rows of the item_inte_pay_detail layout, one row per
 * record, showing sale amount, deduction, amount received and payer account. Each row shows its
 * pay-date line only when its record has a non-empty pay date. getItemViewType sorts records into
 * those two kinds, and getView uses the same test to hide or fill the date line. Row views are
 * reused through a ViewHolder kept in each view's tag.
 */
package com.jh.integralpaycom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.integralpaycom.R;
import com.jh.integralpaycom.entity.resp.GetStorePayDetailRes;

import java.util.List;

public class StorePayDetailAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Kept by reference, so changes made to this list by the caller show up on the next refresh.
	 * getCount calls size() on it, so it must not be null.
	 */
	private List<GetStorePayDetailRes.SaleEntityList.SalList> SaleEntityList;

	public StorePayDetailAdapter(Context context, List<GetStorePayDetailRes.SaleEntityList.SalList> SaleEntityList) {
		this.context = context;
		this.SaleEntityList = SaleEntityList;
	}

	@Override
	public int getCount() {
		return SaleEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return SaleEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated and their child views looked up only when there is no recycled view. A
		// recycled view gets its holder back from the tag, which saves repeated findViewById
		// calls.
		if (convertView==null){
			holder= new ViewHolder();
			// Inflating with a null parent means the layout params of the row's root element are
			// not applied.
			convertView= LayoutInflater.from(context).inflate(R.layout.item_inte_pay_detail,null);
			holder.pay_date=convertView.findViewById(R.id.item_pay_time);
			holder.spead_amount_money=convertView.findViewById(R.id.integral_receivables_spead);
			holder.integral_deduction_money=convertView.findViewById(R.id.integral_receivables_deductible);
			holder.real_get_money=convertView.findViewById(R.id.integral_receivables_money);
			holder.pay_account=convertView.findViewById(R.id.integral_receivables_payment);
			convertView.setTag(holder);
		} else {
			holder= (ViewHolder) convertView.getTag();
		}
		// Type 0 means a null or empty pay date, so the date line is hidden. Visibility is set in
		// both branches because a reused row may carry the other state.
		if (getItemViewType(position) == 0) {
			holder.pay_date.setVisibility(View.GONE);
		} else if (getItemViewType(position) == 1) {
			holder.pay_date.setVisibility(View.VISIBLE);
			String payDate=SaleEntityList.get(position).getPayDate();
			holder.pay_date.setText(payDate);
		}
		GetStorePayDetailRes.SaleEntityList.SalList salList=SaleEntityList.get(position);
		// Numbers are joined to "" so the CharSequence overload of setText is called, not the int
		// resource-id overload. For example, saleMoney 120 shows "120" and payMoney 100.0 shows
		// "100.0".
		holder.spead_amount_money.setText(salList.getSaleMoney()+"");
		holder.pay_account.setText(salList.getPayAccount());
		holder.integral_deduction_money.setText(salList.getExtractMoney()+"");
		holder.real_get_money.setText(salList.getPayMoney()+"");
		return convertView;
	}
	@Override
	public int getItemViewType(int position) {
		// TextUtils.isEmpty counts both null and "" as empty.
		if (TextUtils.isEmpty(SaleEntityList.get(position).getPayDate())){
			return  0;
		}else {
			return  1;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, which here is 0 and 1.
		return 2;
	}

	class ViewHolder{
		private TextView pay_date;
		private TextView spead_amount_money;
		private TextView integral_deduction_money;
		private TextView real_get_money;
		private TextView pay_account;
	}
}
