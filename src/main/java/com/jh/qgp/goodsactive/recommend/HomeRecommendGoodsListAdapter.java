/*
 * Grid adapter for recommended goods. Each cell shows the price, an optional struck-through market
 * price, the picture, the name and up to four tags. Tapping a cell opens the goods detail screen
 * through the goods component, which is looked up at run time. The adapter keeps its own copy of
 * the list, replaced in full by notifyDataSetChanged(List), and the click listener finds the item
 * from the position stored in each cell's tag.
 */
package com.jh.qgp.goodsactive.recommend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The adapter keeps its own copy; callers' lists are copied in, so later changes to them do
	 * not reach the grid until notifyDataSetChanged(List) is called.
	 */
	private List<HomeRecommendResDTO.HomeYJRecommendDTO> list;
	private Context mContext;
	private int imageWidth;
	
	public HomeRecommendGoodsListAdapter(Context context,List<HomeRecommendResDTO.HomeYJRecommendDTO> list){
		mContext = context;
		this.list = new ArrayList<>();
		this.list.addAll(list);

		// Half the screen width after 46 dp of margins: on a 1080 px screen where 46 dp comes to
		// 138 px, (1080 - 138) / 2 = 471 px.
		imageWidth = (CoreApi.getInstance().getScreenWidth() - CommonUtils.dp2px(context, 46)) / 2;
	}
	
	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder mViewHolder, int position) {
		// The cast holds because onCreateViewHolder only ever creates MHiewHolder.
		MHiewHolder mHviewHoler = (MHiewHolder) mViewHolder;

		HomeRecommendResDTO.HomeYJRecommendDTO dto = list.get(position);
		String price = NumberUtils.getShowPrice(dto.getPrice());
		mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListNoSingleYiJie(price));
		String oldPrice = dto.getMarketPrice();
		// An empty or null market price hides the old-price view. Visibility is set in both
		// branches because recycled holders keep the state of their previous item.
		if (TextUtils.isEmpty(oldPrice)) {
			mHviewHoler.goodslist_oldprice.setVisibility(View.GONE);
		} else {
			mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol() +oldPrice);
			mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
		}
		mHviewHoler.image.setImageURI(Uri.parse(dto.getPic()));
		mHviewHoler.mGoodsName.setText(dto.getName());
		List<String> tmp = new ArrayList<String>();
		// A sold-out item gets 售罄 before its own tags, so it takes the first slot. For example,
		// sold out with tags A, B, C, D shows 售罄, A, B, C and drops D.
		if (!dto.isHasStock()) {
			tmp.add(0,"售罄");
			tmp.addAll(dto.getTags());
		}else {
			tmp.addAll(dto.getTags());
		}
		showTagView(mHviewHoler.goods_tag_one_tv, mHviewHoler.goods_tag_two_tv, mHviewHoler.goods_tag_three_tv, mHviewHoler.goods_tag_four_tv,tmp);

		// The position is stored on the cell for the shared click listener. It is rewritten on
		// each bind because holders are reused.
		mHviewHoler.view.setTag(position);
		mHviewHoler.view.setOnClickListener(onClickListener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = View.inflate(viewGroup.getContext(), R.layout.view_shoppingcart_recommend_item, null);
		MHiewHolder holder = new MHiewHolder(view);
		return holder;
	}

	private void showTagView(TextView goods_tag_one_tv,TextView goods_tag_two_tv,TextView goods_tag_three_tv,TextView goods_tag_four_tv,
							 List<String>tagsSimple) {
		// All four slots are hidden first so a recycled cell with fewer tags shows no leftovers;
		// INVISIBLE rather than GONE keeps the row's layout space.
		goods_tag_one_tv.setVisibility(View.INVISIBLE);
		goods_tag_two_tv.setVisibility(View.INVISIBLE);
		goods_tag_three_tv.setVisibility(View.INVISIBLE);
		goods_tag_four_tv.setVisibility(View.INVISIBLE);
		TextView[] tagTVs = new TextView[]{goods_tag_one_tv,goods_tag_two_tv,goods_tag_three_tv,goods_tag_four_tv};
		if (!DataUtils.isListEmpty(tagsSimple)) {
			// At most four tags fit, one per text view; any further tags are not shown.
			int size = tagsSimple.size()<=4?tagsSimple.size():4;
			for (int i = 0; i < size; i++) {
				TextView tv_tag = tagTVs[i]; 
				tv_tag.setVisibility(View.VISIBLE);
				String tag = tagsSimple.get(i);
				tv_tag.setText(tag);
				// The sold-out tag is drawn gray on a gray background; every other tag is red.
				if (tag.equals("售罄")) {
					tv_tag.setTextColor(Color.parseColor("#999999"));
					tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
				}else {
					tv_tag.setTextColor(Color.parseColor("#F53434"));
					tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
				}
			}

		}
	}
	
	public class MHiewHolder extends RecyclerView.ViewHolder {

		public TextView mTVPrice;
		public ImageView image;
		public TextView mGoodsName;
		private TextView goods_tag_one_tv;
		private TextView goods_tag_two_tv;
		private TextView goods_tag_three_tv;
		private TextView goods_tag_four_tv;
		public View view;
		public TextView goodslist_oldprice;	

		public MHiewHolder(View view) {
			super(view);
			mTVPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
			image = (ImageView) view.findViewById(R.id.goodslist_image);
			mGoodsName = (TextView) view.findViewById(R.id.goodslist_title);

			goods_tag_one_tv = (TextView) view.findViewById(R.id.goods_tag_one_tv);
			goods_tag_two_tv = (TextView) view.findViewById(R.id.goods_tag_two_tv);
			goods_tag_three_tv = (TextView) view.findViewById(R.id.goods_tag_three_tv);
			goods_tag_four_tv = (TextView) view.findViewById(R.id.goods_tag_four_tv);
			goodslist_oldprice = (TextView) view.findViewById(R.id.goodslist_oldprice);
			goodslist_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中划线加抗锯齿
			this.view = view;
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The position comes from the tag set in onBindViewHolder.
			int position = (Integer) v.getTag();
			HomeRecommendResDTO.HomeYJRecommendDTO activeResDTO = list.get(position);
			if (activeResDTO != null) {
				// The goods id is passed as both of the first two arguments.
				GoodsTransInfo transInfo = new GoodsTransInfo(activeResDTO.getId(), activeResDTO.getId(), activeResDTO.getName(), activeResDTO.getAppId(), false);
				// The goods component is looked up by name at click time; if none is registered,
				// the tap does nothing.
				IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME,
						"IGoodsShowInterface", null);
				if(goodsShowInterface != null){
					goodsShowInterface.gotoGoodsDetailActivity(mContext, transInfo);
				}
			}
		}
	};

	public void notifyDataSetChanged (List<HomeRecommendResDTO.HomeYJRecommendDTO> data){
		// Replaces the whole content with a copy of data and rebinds every cell.
		list.clear();
		list.addAll(data);
		notifyDataSetChanged();
	}

}
