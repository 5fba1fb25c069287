/*
 * Binds a list of special-subject goods into RecyclerView cards, each showing an image, a name, a
 * current price with a struck-through older price, and a tag line that turns into a sold-out label
 * when stock is gone. Each bind first resets the recycled holder's views. It then derives the
 * price pair and the tag text from the goods item. Finally it attaches a click handler that
 * records an analytics event and opens the goods detail screen through a component looked up at
 * click time, passing the adapter's shopId along.
 */
package com.jh.qgp.goodsactive.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectGoods;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.NumberUtils;
import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

import java.util.List;

public class SpecialSubjectActiveGoodsAdapter2 extends
		RecyclerView.Adapter<SpecialSubjectActiveGoodsAdapter2.MyViewHolder> {

	private Context context;
	private int layoutId;
	/**
	 * Held by reference, not copied, so the caller owns later changes to it and must notify the
	 * adapter.
	 */
	private List<SpecialSubjectGoods> lists;
	/**
	 * Passed into every detail-page transfer as the home shop app id.
	 */
	private String shopId;

	public SpecialSubjectActiveGoodsAdapter2(Context context,
			List<SpecialSubjectGoods> goodsLists, String shopId) {

		this.context = context;
		// Fixed at construction: every card uses the same item layout, so there is a single view
		// type.
		this.layoutId = R.layout.qgp_specialsubject_goods_item_layout;
		this.lists = goodsLists;
		this.shopId = shopId;

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
		MyViewHolder holder = new MyViewHolder(view);

		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int i) {

		final SpecialSubjectGoods goods = lists.get(i);

		// A recycled holder may still carry GONE from its previous item, so both views are made
		// visible before this item decides.
		holder.iv_qgp_specialsubject_goodsTags.setVisibility(View.VISIBLE);
		holder.iv_qgp_specialsubject_goodsOldPrice.setVisibility(View.VISIBLE);

		ImageLoader.load(context, holder.iv_qgp_specialsubject_goodsImg,
				goods.getPic(), R.drawable.qgp_load_img_fail);

		holder.iv_qgp_specialsubject_goodsDesp.setText(goods.getName());

		double discountPrice = goods.getDiscountPrice();
		String price = goods.getPrice();
		String marketPrice = goods.getMarketPrice();
		// With no discount (marker -1), the selling price is shown and the market price is struck;
		// otherwise the discount is shown and the selling price is struck. E.g. discount 9.9 and
		// price "12" show "9.9" and strike "12"; discount -1, price "12" and market "15" show "12"
		// and strike "15".
		String newprice = (((discountPrice == -1) ? price : (discountPrice + "")) + "");//活动价、售价
		String newmarketPrice = ((discountPrice == -1) ? marketPrice : price);
		
	
		holder.iv_qgp_specialsubject_goodsPrice.setText(NumberUtils
				.getMoneySymbol() + newprice);
		// setFlags replaces the paint's whole flag set, leaving only anti-aliasing and
		// strike-through on.
		holder.iv_qgp_specialsubject_goodsOldPrice.getPaint().setFlags(
				Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		// Hidden when absent or textually equal to the shown price, so no card strikes through its
		// own price.
		if (TextUtils.isEmpty(newmarketPrice) || newmarketPrice.equals(newprice)) {

			holder.iv_qgp_specialsubject_goodsOldPrice.setVisibility(View.GONE);
		} else {
			holder.iv_qgp_specialsubject_goodsOldPrice
					.setVisibility(View.VISIBLE);
			holder.iv_qgp_specialsubject_goodsOldPrice.setText(NumberUtils
					.getMoneySymbol() + newmarketPrice);
		}

		String[] tags = goods.getTags();
		boolean hasStock = goods.isHasStock();

		String tagText = "";

		StringBuffer sBuffer = new StringBuffer();
		// Out of stock with tags: the loop stops at the first tag and the text is just 售罄. In
		// stock: the tags are joined with 丨, e.g. ["A","B","C"] gives "A丨B丨C".
		if (tags != null && tags.length > 0) {
			for (int j = 0; tags != null && j < tags.length; j++) {
				String tag = tags[j];
				if (j == 0 && !hasStock) {
					tag = "售罄";
					sBuffer.append(tag);
					break;
				} else {
					sBuffer.append(tag);
					if (j != (tags.length - 1)) {
						sBuffer.append("丨");
					}
				}
			}
			tagText = sBuffer.toString();
		} else {

			// No tags while in stock leaves tagText empty, which hides the tag view below.
			if (!hasStock) {
				tagText = "售罄";
			}
		}
		if (tagText.length() > 0) {
			Spannable span = new SpannableString(tagText);

			// In stock, the whole text is red; sold out, only the first two characters (the length
			// of 售罄) turn gray, which in that branch is all of the text.
			int color = context.getResources().getColor(
					hasStock ? R.color.red : R.color.goods_999999);
			span.setSpan(new ForegroundColorSpan(color), 0,
					hasStock ? tagText.length() : 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.iv_qgp_specialsubject_goodsTags.setVisibility(View.VISIBLE);
			holder.iv_qgp_specialsubject_goodsTags
					.setBackgroundResource(hasStock ? R.drawable.qgp_active_goods_list_redbg
							: R.drawable.qgp_active_goods_list_graybg);
			holder.iv_qgp_specialsubject_goodsTags.setText(span);
		} else {
			holder.iv_qgp_specialsubject_goodsTags.setVisibility(View.GONE);
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ll_qpg_specialsubject_content
				.getLayoutParams();
		int left = DensityUtil.dip2px(context, 2);
		int right = DensityUtil.dip2px(context, 2);
		params.setMargins(left, 0, right, 0);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 埋点
				CoreApi.getInstance().collectDataNew("yjs002", goods.getId(),
						"yjo001", "yjp003", null);

				GoodsTransInfo transInfo = new GoodsTransInfo(null,
						goods.getId(), goods.getName(), goods.getAppId(), false);
				transInfo.setHomeShopAppId(shopId);
				// The detail implementation is resolved on every click; if none is provided, the
				// click only records the event.
				IGoodsShowInterface show = ((IGoodsShowInterface) ImplerControl
						.getInstance().getImpl(
								GoodsContants.QGPGOODSCOMPONENTNAME,
								"IGoodsShowInterface", null));
				if (show != null) {
					show.gotoGoodsDetailActivity(context, transInfo);
				}
			}

		});

	}

	@Override
	public int getItemCount() {
		return lists.size();
	}

	/**
	 * Looks up each child view once per inflated card, so binding does no findViewById calls.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {

		LinearLayout ll_qpg_specialsubject_content;

		ImageView iv_qgp_specialsubject_goodsImg;

		TextView iv_qgp_specialsubject_goodsDesp;

		TextView iv_qgp_specialsubject_goodsTags;

		TextView iv_qgp_specialsubject_goodsPrice;

		TextView iv_qgp_specialsubject_goodsOldPrice;

		public MyViewHolder(View itemView) {
			super(itemView);
			ll_qpg_specialsubject_content = (LinearLayout) itemView
					.findViewById(R.id.ll_qpg_specialsubject_content);
			iv_qgp_specialsubject_goodsImg = (ImageView) itemView
					.findViewById(R.id.iv_qgp_specialsubject_goodsImg);
			iv_qgp_specialsubject_goodsDesp = (TextView) itemView
					.findViewById(R.id.iv_qgp_specialsubject_goodsDesp);
			iv_qgp_specialsubject_goodsPrice = (TextView) itemView
					.findViewById(R.id.iv_qgp_specialsubject_goodsPrice);
			iv_qgp_specialsubject_goodsTags = (TextView) itemView
					.findViewById(R.id.iv_qgp_specialsubject_goodsTags);
			iv_qgp_specialsubject_goodsTags.setVisibility(View.VISIBLE);
			iv_qgp_specialsubject_goodsOldPrice = (TextView) itemView
					.findViewById(R.id.iv_qgp_specialsubject_goodsOldPrice);
			iv_qgp_specialsubject_goodsOldPrice.setVisibility(View.VISIBLE);
		}
	}

}
