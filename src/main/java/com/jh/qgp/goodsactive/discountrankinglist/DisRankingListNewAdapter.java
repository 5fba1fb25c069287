/*
 * RecyclerView adapter for the newer ranking data that works like DisRankingListAdapter, with
 * these differences. Every item opens with the one appId given to the constructor rather than with
 * its own app id. Prices are numeric and formatted with getShowPrice, and the old price is struck
 * through. The sold-out tag comes from the item's stock flag rather than from the tag text. As in
 * the other adapter, binding tags each row with its position, and the shared listener uses that
 * tag to send the event and open the detail page.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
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

public class DisRankingListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DiscountRankingNewResDTO.CommoditiesBean> list;
    private Context mContext;
    /**
     * This app id is passed to the detail page for every item, whatever the item's own source.
     */
    private String appId;
    /**
     * Shared by every row; the Integer position tag set in onBindViewHolder must be present before
     * any tap.
     */
    private View.OnClickListener disRankClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            DiscountRankingNewResDTO.CommoditiesBean disPlayDTO = list.get(position);
            if (is_fromRankingInside) {
                CoreApi.getInstance().collectDataNew("yjs002",
                        disPlayDTO.getId(), "yjo001",
                        "yjp005", null);
            } else {
                CoreApi.getInstance().collectDataNew("yjs002",
                        disPlayDTO.getId(), "yjo001",
                        "yjp006", null);
            }
            // Uses the adapter-wide appId field, while homeAppid is set as the home shop.
            GoodsTransInfo transInfo = new GoodsTransInfo(null, disPlayDTO.getId(), disPlayDTO.getName(), appId, false);
            transInfo.setHomeShopAppId(homeAppid);
            IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
            // Without a registered goods-show implementation, the tap only sends the collect
            // event.
            if(goodsShowInterface != null){
                goodsShowInterface.gotoGoodsDetailActivity(mContext,  transInfo);
            }
        }
    };
    private String homeAppid;
    private boolean is_fromRankingInside;

    public DisRankingListNewAdapter(Context context, List<DiscountRankingNewResDTO.CommoditiesBean> list,
                                    String homeAppid, String appid) {

        // The shorter constructor behaves as if the list is not shown inside the ranking.
        this(context, list, homeAppid, appid, false);
    }

    public DisRankingListNewAdapter(Context context, List<DiscountRankingNewResDTO.CommoditiesBean> list,
                                    String homeAppid, String appid, boolean is_fromRankingInside) {
        mContext = context;
        this.appId = appid;
        this.homeAppid = homeAppid;
        // Copying keeps the rows independent of later changes to the caller's list.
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
        DiscountRankingNewResDTO.CommoditiesBean disPlayDTO = list.get(position);
        if (disPlayDTO != null) {
            // The rank icon is chosen only by position.
            mHviewHoler.rank_top_tv.setImageResource(RankIconUitl.getRankIcon(position));
            mHviewHoler.mName.setText(disPlayDTO.getName());
            // The label is shown only when it equals the fixed promotion text; INVISIBLE still
            // reserves its space in the row.
            if ("推广".equals(disPlayDTO.getLabel())) {
                mHviewHoler.rank_tag_tv.setVisibility(View.VISIBLE);
            } else {
                mHviewHoler.rank_tag_tv.setVisibility(View.INVISIBLE);
            }
            mHviewHoler.rank_tag_tv.setText(disPlayDTO.getLabel());
            // This runs on every bind, and setFlags replaces all existing paint flags with exactly
            // strikethrough and anti-alias.
            mHviewHoler.goodslist_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // -1 means no discount price is set
            if (disPlayDTO.getDiscountPrice() == -1.0) {
                // With no discount, the regular price is the main price, and a market price of 0
                // hides the old price.
                mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils.getShowPrice(disPlayDTO.getPrice())));
                if (disPlayDTO.getMarketPrice() == 0) {
                    mHviewHoler.goodslist_oldprice.setVisibility(View.GONE);
                } else {
                    mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(disPlayDTO.getMarketPrice()));
                    mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
                }
            } else {
                // With a discount, the discount price becomes the main price and the regular price
                // is always shown as the old price.
                mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils.getShowPrice(disPlayDTO.getDiscountPrice())));
                mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(disPlayDTO.getPrice()));
                mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
            }

            // disRankClick reads this position back to find the tapped item.
            mHviewHoler.view.setTag(position);
            mHviewHoler.view.setOnClickListener(disRankClick);
            ImageLoader.load(mContext, mHviewHoler.image, disPlayDTO.getPic(), R.drawable.qgp_back_def);
            showTagView(mHviewHoler.goods_tag_one_tv, mHviewHoler.goods_tag_two_tv, mHviewHoler.goods_tag_three_tv, disPlayDTO.getTags(),disPlayDTO.isHasStock());
        }
    }

    /**
     * All three slots are reset to GONE because holders are recycled. When the item is out of
     * stock, the sold-out tag takes the first slot and the tags move one slot to the right while
     * the count stays capped at three. In stock, tags [A,B,C,D] show A,B,C; out of stock, [A,B,C]
     * show sold-out, A, B, so C is not shown. An out-of-stock item with no tags shows only
     * sold-out.
     */
    private void showTagView(TextView goods_tag_one_tv, TextView goods_tag_two_tv, TextView goods_tag_three_tv, List<String> tagsSimple,boolean isHasStock) {
        goods_tag_one_tv.setVisibility(View.GONE);
        goods_tag_two_tv.setVisibility(View.GONE);
        goods_tag_three_tv.setVisibility(View.GONE);
        TextView [] tagTVs = new TextView[]{goods_tag_one_tv,goods_tag_two_tv,goods_tag_three_tv};
        if(!DataUtils.isListEmpty(tagsSimple)){
            // The number of shown slots comes from the tag list alone, at most three, even when
            // sold-out takes one of them.
            int size = tagsSimple.size()<= 3 ?tagsSimple.size():3;
            for(int i=0;i<size;i++){
                TextView tv_tag = tagTVs[i];
                tv_tag.setVisibility(View.VISIBLE);
                // out of stock: the sold-out tag takes the first slot and the other tags shift right
                if(!isHasStock&&i==0){
                    tv_tag.setText("售罄");
                    tv_tag.setTextColor(Color.parseColor("#999999"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
                }else{
                    // Out of stock, slot i shows tag i-1; for example, slot 2 shows tagsSimple[1].
                    String tag = tagsSimple.get(!isHasStock?i-1:i);
                    tv_tag.setText(tag);
                    tv_tag.setTextColor(Color.parseColor("#F53434"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
                }
            }
        }else{
            // With no tags, the first slot is filled only when the item is out of stock, and all
            // other slots stay hidden.
            if(!isHasStock){
                TextView tv_tag = tagTVs[0];
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("售罄");
                tv_tag.setTextColor(Color.parseColor("#999999"));
                tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the same row layout and holder fields as DisRankingListAdapter.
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
        // 商品标签
        private TextView goods_tag_one_tv;
        private TextView goods_tag_two_tv;
        private TextView goods_tag_three_tv;

        public MHiewHolder(View view) {
            super(view);
            mTVPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
            goodslist_oldprice = (TextView) view.findViewById(R.id.goodslist_oldprice);
            // itemView is the same view passed to super, so these lookups search the same tree.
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
