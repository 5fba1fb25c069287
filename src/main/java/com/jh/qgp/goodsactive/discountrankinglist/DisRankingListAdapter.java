/*
 * RecyclerView adapter that shows ranked discount goods, one row per item with a rank icon, name,
 * price pair, picture and up to three tags. All rows share one click listener: binding stores the
 * row position as the view tag, and on a tap the listener reads it back, looks up the item, sends
 * a collect event and opens the goods detail page through an IGoodsShowInterface looked up at tap
 * time. The item list is copied in the constructor, so the adapter keeps the items it was given at
 * construction. is_fromRankingInside only decides which event value is sent on click.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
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

public class DisRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HotRecommendListResDTO.ComdtyDTO> list;
    private Context mContext;
    /**
     * Shared by every row; it depends on onBindViewHolder having set an Integer position tag on
     * the clicked view before any tap.
     */
    private View.OnClickListener disRankClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            HotRecommendListResDTO.ComdtyDTO disPlayDTO = list.get(position);
            // The two calls differ only in their fourth argument, which is chosen by the
            // is_fromRankingInside flag.
            if (is_fromRankingInside) {
                CoreApi.getInstance().collectDataNew("yjs002",
                        disPlayDTO.getId(), "yjo001",
                        "yjp005", null);
            } else {
                CoreApi.getInstance().collectDataNew("yjs002",
                        disPlayDTO.getId(), "yjo001",
                        "yjp006", null);
            }
            // The detail page receives the item's own app id, and homeAppid is set separately as
            // the home shop.
            GoodsTransInfo transInfo = new GoodsTransInfo(null, disPlayDTO.getId(), disPlayDTO.getName(), disPlayDTO.getAppId(), false);
            transInfo.setHomeShopAppId(homeAppid);
            IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
            // The detail page opens only when a goods-show implementation is found; otherwise the
            // tap only sends the event.
            if(goodsShowInterface != null){
                goodsShowInterface.gotoGoodsDetailActivity(mContext,  transInfo);
            }
        }
    };
    private String homeAppid;
    private boolean is_fromRankingInside;

    public DisRankingListAdapter(Context context, List<HotRecommendListResDTO.ComdtyDTO> list, String homeAppid) {
        // The shorter constructor behaves as if the list is not shown inside the ranking.
        this(context, list, homeAppid, false);
    }

    public DisRankingListAdapter(Context context, List<HotRecommendListResDTO.ComdtyDTO> list, String homeAppid, boolean is_fromRankingInside) {
        mContext = context;
        this.homeAppid = homeAppid;
        // Copying means later changes to the caller's list do not change the rows this adapter
        // shows.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        this.is_fromRankingInside = is_fromRankingInside;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mViewHolder, int position) {
        MHiewHolder mHviewHoler = (MHiewHolder) mViewHolder;
        HotRecommendListResDTO.ComdtyDTO disPlayDTO = list.get(position);
        // A null entry binds nothing, so the row keeps whatever its previous binding showed.
        if (disPlayDTO != null) {
            // The rank icon depends only on the position, not on the item.
            mHviewHoler.rank_top_tv.setImageResource(RankIconUitl.getRankIcon(position));
            mHviewHoler.mName.setText(disPlayDTO.getName());
            // The label is shown only when it equals the fixed promotion text; INVISIBLE still
            // reserves its space, so the row layout stays the same either way.
            if ("推广".equals(disPlayDTO.getHot_Recommand())) {
                mHviewHoler.rank_tag_tv.setVisibility(View.VISIBLE);
            } else {
                mHviewHoler.rank_tag_tv.setVisibility(View.INVISIBLE);
            }
            // The text is set even while the label is hidden.
            mHviewHoler.rank_tag_tv.setText(disPlayDTO.getHot_Recommand());
            String market_price = disPlayDTO.getMarketPrice();

            // -1 means no discount price is set
            if (disPlayDTO.getDiscountPrice() == -1.0) {
                // With no discount, the regular price is the main price, and the market price
                // appears as the old price unless it is empty or "0".
                mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils.getShowPriceRemoveZero(disPlayDTO.getPrice())));
                if (TextUtils.isEmpty(market_price) || "0".equals(market_price)) {
                    mHviewHoler.goodslist_oldprice.setVisibility(View.GONE);
                } else {
                    mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol() + disPlayDTO.getMarketPrice());
                    mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
                }
            } else {
                // With a discount, the discount price becomes the main price and the regular price
                // is always shown as the old price.
                mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils.getShowPriceRemoveZero(disPlayDTO.getDiscountPrice())));
                mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol() + String.valueOf(disPlayDTO.getPrice()));
                mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
            }

            // disRankClick reads this position back to find the tapped item.
            mHviewHoler.view.setTag(position);
            mHviewHoler.view.setOnClickListener(disRankClick);
            ImageLoader.load(mContext, mHviewHoler.image, disPlayDTO.getPic(), R.drawable.qgp_back_def);
            showTagView(mHviewHoler.goods_tag_one_tv, mHviewHoler.goods_tag_two_tv, mHviewHoler.goods_tag_three_tv, disPlayDTO.getTagsSimple());
        }
    }

    /**
     * All three slots are first set to GONE because holders are recycled; then up to three tags
     * fill the slots in order. The sold-out text gets the gray style and every other tag the red
     * one, so tags [A, sold-out, B, C] show A red, sold-out gray and B red, while C is dropped.
     */
    private void showTagView(TextView goods_tag_one_tv, TextView goods_tag_two_tv, TextView goods_tag_three_tv, List<String> tagsSimple) {
        goods_tag_one_tv.setVisibility(View.GONE);
        goods_tag_two_tv.setVisibility(View.GONE);
        goods_tag_three_tv.setVisibility(View.GONE);
        TextView [] tagTVs = new TextView[]{goods_tag_one_tv,goods_tag_two_tv,goods_tag_three_tv};
        if(!DataUtils.isListEmpty(tagsSimple)){
            // Caps the number of tags at the three available slots.
            int size = tagsSimple.size()<= 3 ?tagsSimple.size():3;
            for(int i=0;i<size;i++){
                TextView tv_tag = tagTVs[i];
                tv_tag.setVisibility(View.VISIBLE);
                String tag = tagsSimple.get(i);
                tv_tag.setText(tag);
                if(tag.equals("售罄")){
                    tv_tag.setTextColor(Color.parseColor("#999999"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
                }else{
                    tv_tag.setTextColor(Color.parseColor("#F53434"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
                }

            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.qgp_view_disranklist_item, null);
        MHiewHolder holder = new MHiewHolder(view);
        return holder;
    }

    /**
     * Caches the row's child views once per inflated row so that binding does not have to look
     * them up again.
     */
    public class MHiewHolder extends RecyclerView.ViewHolder {
        public TextView mTVPrice;// 新价格
        private TextView goodslist_oldprice;
        public ImageView image;// 图片
        private TextView mName;// 名
        private TextView rank_tag_tv;
        public ImageView rank_top_tv;
        public View view;// 整体背景
        // 商品Tag 标签
        private TextView goods_tag_one_tv;
        private TextView goods_tag_two_tv;
        private TextView goods_tag_three_tv;

        public MHiewHolder(View view) {
            super(view);
            mTVPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
            goodslist_oldprice = (TextView) view.findViewById(R.id.goodslist_oldprice);
            // itemView is the same view passed to super, so these lookups search the same tree as
            // view.findViewById.
            image = (ImageView) itemView.findViewById(R.id.dis_ranklist_pic_iv);
            mName = (TextView) itemView.findViewById(R.id.goodslist_title);
            rank_tag_tv = (TextView) itemView.findViewById(R.id.rank_tag_tv);
            rank_top_tv = (ImageView) itemView.findViewById(R.id.rank_top_tv);
            // The click target is this inner layout rather than the whole item view.
            this.view = view.findViewById(R.id.disranklist_item_rl);
            goods_tag_one_tv = (TextView) itemView.findViewById(R.id.goods_tag_one_tv);
            goods_tag_two_tv = (TextView) itemView.findViewById(R.id.goods_tag_two_tv);
            goods_tag_three_tv = (TextView) itemView.findViewById(R.id.goods_tag_three_tv);
        }
    }
}
