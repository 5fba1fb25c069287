/*
 * Renders coupon-center rows for a list view, each showing the coupon name, price, validity text,
 * usage condition and a claim/use button. The constructor works out row sizes once from the screen
 * width. initViewHolder applies those sizes and attaches the listener passed to setOnClckListener
 * to the button, and setView fills a recycled holder for each position. showHasDrawView sets the
 * button text before setView reads that text back to pick the validity wording. The button also
 * carries its coupon as a tag, so the outside listener can tell which row was tapped.
 */
package com.jh.qgp.goodsactive.coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.coupon.dto.GoodsCouponCenterResDTO;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 优惠券适配器
 */
public class GoodsCouponCenterYJAdapter extends IBaseAdapter<GoodsCouponCenterResDTO> {

	private View.OnClickListener onClickListener;
	private View.OnClickListener couponDesClick = new CouponDesClick();
	/**
	 * Twenty dp in pixels, subtracted from the screen width once for each side of a row.
	 */
	private int paddingLeft20dp;
	/**
	 * Pixel sizes fixed at construction and shared by every row, since all rows use the same
	 * screen width.
	 */
	private int itemHeight, itemWidth, bottomHeight;// 项的高度等于宽度*270/678

	public GoodsCouponCenterYJAdapter(Context context, List<GoodsCouponCenterResDTO> list) {
		super(context, list);
		paddingLeft20dp = CommonUtils.dp2px(context, 20);
		itemWidth = CoreApi.getInstance().getScreenWidth() - paddingLeft20dp * 2;
		// Integer arithmetic: on a 1080 px screen at density 3 (20dp = 60 px) the width is 960,
		// the height 960*270/678 = 382, and the bottom strip 382*10/27 = 141.
		itemHeight = itemWidth * 270 / 678;
		bottomHeight = itemHeight * 10 / 27;
	}

	@Override
	public View initAdaperView(LayoutInflater mInflater, int position, ViewGroup parent) {
		// With no parent passed, the root's XML layout params are not applied, so row sizes come
		// from initViewHolder instead.
		return mInflater.inflate(R.layout.qgp_adapter_coupon_yj_item, null);
	}

	@Override
	public BaseViewHolder initViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.coupon_item_rl = (RelativeLayout) convertView.findViewById(R.id.coupon_item_rl);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth, itemHeight);
		holder.coupon_item_rl.setLayoutParams(lp);
		holder.coupon_item_bottom_rl = (RelativeLayout) convertView
				.findViewById(R.id.coupon_item_bottom_rl);
		// The strip is resized only when it already has params, and the cast assumes its parent is
		// a RelativeLayout.
		if (holder.coupon_item_bottom_rl.getLayoutParams() != null) {
			RelativeLayout.LayoutParams bottomlp = (RelativeLayout.LayoutParams) holder.coupon_item_bottom_rl
					.getLayoutParams();
			bottomlp.height = bottomHeight;
			holder.coupon_item_bottom_rl.setLayoutParams(bottomlp);
		}
		holder.type = (TextView) convertView.findViewById(R.id.qgp_coupon_conditon_tv);
		holder.price = (TextView) convertView.findViewById(R.id.youhuiquan_price_tv);
		holder.getQuan = (TextView) convertView.findViewById(R.id.coupon_getquan_tv);
		holder.name = (TextView) convertView.findViewById(R.id.qgp_coupon_name_tv);
		holder.date = (TextView) convertView.findViewById(R.id.youhuiquan_date_tv);
		// The listener is read when the holder is built, so setOnClckListener must be called
		// before rows are first created; rows built earlier keep whatever listener was set then,
		// possibly null.
		holder.getQuan.setOnClickListener(onClickListener);

		return holder;
	}

	public class ViewHolder extends BaseViewHolder {
		TextView name;
		TextView type;
		public TextView date;
		public TextView getQuan;
		TextView price;
		RelativeLayout coupon_item_rl;
		RelativeLayout coupon_item_bottom_rl;
	}

	@Override
	public void setView(BaseViewHolder baseHolder, int position, View convertView, ViewGroup parent) {
		ViewHolder holder = (ViewHolder) baseHolder;
		GoodsCouponCenterResDTO couponCenterResDTO = (GoodsCouponCenterResDTO) getItem(position);
		if (couponCenterResDTO != null) {
			// An empty name clears the text so a recycled row does not keep the previous coupon's
			// name.
			if (!TextUtils.isEmpty(couponCenterResDTO.getCouponName())) {
				holder.name.setText(couponCenterResDTO.getCouponName());
			} else {
				holder.name.setText("");
			}
			holder.price.setText(NumberUtils.setTextYHQSize(NumberUtils.getMoneySymbol()
					+ NumberUtils.getShowPriceRemoveZero(couponCenterResDTO.getCash())));
			// This must run before the check below, which reads back the button text set here;
			// "领取" means not yet claimed.
			showHasDrawView(holder, couponCenterResDTO);
			// An unclaimed coupon with PovType 2 shows a count relative to claiming, e.g.
			// PeriodOfValidity "7" gives 领取后7天内有效; claimed coupons and other types show the fixed
			// end date.
			if("领取".equals(holder.getQuan.getText().toString()) && couponCenterResDTO.getPovType() == 2){
				holder.date.setText( "领取后" + couponCenterResDTO.getPeriodOfValidity() +"天内有效");
				
			}else{
				// The Chinese prefix has no pattern letters, so it is printed literally ahead of
				// the date.
				SimpleDateFormat format = new SimpleDateFormat("有效期至: yyyy-MM-dd");
				holder.date.setText(format.format(couponCenterResDTO.getEndTime()));
			}
			if (!TextUtils.isEmpty(couponCenterResDTO.getDirection())) {
				holder.type.setText(couponCenterResDTO.getDirection());
			} else {
				holder.type.setText("");
			}

			// The outside click listener reads the coupon from this tag.
			holder.getQuan.setTag(couponCenterResDTO);
		}
	}

	/**
	 * Expects the clicked view's tag to be a ViewHolder and uses its position to find the item. It
	 * then flips that item's expand flag and passes both to showCouponDesView.
	 */
	public class CouponDesClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			GoodsCouponCenterResDTO couponCenterResDTO = (GoodsCouponCenterResDTO) getItem(holder.position);
			couponCenterResDTO.setExpand(!couponCenterResDTO.isExpand());
			showCouponDesView(holder, couponCenterResDTO);
		}

	}

	private void showCouponDesView(ViewHolder holder, GoodsCouponCenterResDTO couponCenterResDTO) {
	}

	/**
	 * Sets text, background and colour in both branches so a recycled button never keeps the other
	 * state.
	 */
	public void showHasDrawView(ViewHolder holder, GoodsCouponCenterResDTO data) {
		if (!data.isIsDraw()) {
			holder.getQuan.setText("领取");
			holder.getQuan.setBackgroundResource(R.drawable.youhuiquan_item_button_bg);
			holder.getQuan.setTextColor(mContext.getResources().getColor(R.color.goods_333333));
		} else {
			holder.getQuan.setText("使用");
			holder.getQuan.setBackgroundResource(R.drawable.qgp_coupon_item_button_has_bg);
			holder.getQuan.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));
		}
	}

	public void setOnClckListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;

	}
}
