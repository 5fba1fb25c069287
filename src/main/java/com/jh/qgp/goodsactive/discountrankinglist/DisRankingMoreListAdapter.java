/*
 * Binds a copied list of HotRecommendListResDTO commodities to ranking rows in a RecyclerView and
 * opens a goods detail screen when a row is tapped. onCreateViewHolder inflates the row layout
 * into an MHiewHolder. onBindViewHolder fills the rank icon, name, label, price pair, picture and
 * up to three tags, and stores the row position in the clickable view's tag. The single
 * disRankClick listener reads that tag back to find the item and resolves IGoodsShowInterface at
 * click time through ImplerControl.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠排行榜列表页面适配器
 */
public class DisRankingMoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HotRecommendListResDTO.ComdtyDTO> list;
    private String homeAppid;

    public DisRankingMoreListAdapter(Context context, List<HotRecommendListResDTO.ComdtyDTO> list, String homeAppid) {
        this.mContext = context;
        this.homeAppid = homeAppid;
        // Copies the caller's list so later changes to it do not alter what the adapter shows; a
        // null list throws NullPointerException from addAll.
        this.list = new ArrayList<HotRecommendListResDTO.ComdtyDTO>();
        this.list.addAll(list);//通过赋值的形式，减少耦合

    }

    /**
     * Shared by all rows; it relies on onBindViewHolder having set the row position as the view's
     * Integer tag.
     */
    private View.OnClickListener disRankClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            HotRecommendListResDTO.ComdtyDTO disPlayDTO = list.get(position);
            GoodsTransInfo transInfo = new GoodsTransInfo(null,
                    disPlayDTO.getId(), disPlayDTO.getName(), disPlayDTO.getAppId(), false);
            transInfo.setHomeShopAppId(homeAppid);
            IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl
                    .getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME,
                            "IGoodsShowInterface", null);
            // If no implementation is registered for the goods component, the tap does nothing.
            if (goodsShowInterface != null) {
                goodsShowInterface.gotoGoodsDetailActivity(mContext, transInfo);
            }
        }

    };


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mViewHolder, int i) {
        MHiewHolder mHviewHoler = (MHiewHolder) mViewHolder;
        HotRecommendListResDTO.ComdtyDTO disPlayDTO = list.get(i);
        if (disPlayDTO != null) {
            // The rank icon depends only on the adapter position, so it follows list order rather
            // than any field of the item.
            mHviewHoler.rank_top_tv.setImageResource(RankIconUitl.getRankIcon(i));
            mHviewHoler.mName.setText(disPlayDTO.getName());
            mHviewHoler.rank_tag_tv.setText(disPlayDTO.getHot_Recommand());
            // Flags are set on every bind, replacing the old-price view's paint flags with
            // strike-through plus anti-aliasing.
            mHviewHoler.goodslist_oldprice.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Both -1 and 0 mean no discount: the regular price becomes the main price, and the
            // market price string is shown struck through if it is not empty. Otherwise the
            // discount price is the main price and the regular price is struck through; e.g.
            // discount 59 with price 99 shows 59 with 99 crossed out.
            if (disPlayDTO.getDiscountPrice() == -1 || disPlayDTO.getDiscountPrice() == 0 ) {//限时秒杀：折扣为负一的话就直接显示当前的价格就可以了
                mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils
                        .getShowPriceRemoveZero(disPlayDTO.getPrice())));
                if (!TextUtils.isEmpty(disPlayDTO.getMarketPrice())) {
                    mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol()
                            + disPlayDTO.getMarketPrice());
                    mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
                } else {
                    mHviewHoler.goodslist_oldprice.setVisibility(View.GONE);
                }
            } else {
                mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils
                        .getShowPriceRemoveZero(disPlayDTO.getDiscountPrice())));//设置新的价格
                mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol()
                        + String.valueOf(disPlayDTO.getPrice()));
                mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
            }
            // The position is stored on the inner clickable view; rebinding a recycled holder
            // overwrites it, which keeps clicks tied to the item now shown.
            mHviewHoler.view.setTag(i);
            mHviewHoler.view.setOnClickListener(disRankClick);
            ImageLoader.load(mContext, mHviewHoler.image,
                    disPlayDTO.getPic(), R.drawable.qgp_back_def);
            showTagView(mHviewHoler.goods_tag_one_tv,mHviewHoler.goods_tag_two_tv,mHviewHoler.goods_tag_three_tv,disPlayDTO.getTagsSimple());
        }

    }

    /**
     * 显示标签
     * @param goods_tag_one_tv
     * @param goods_tag_two_tv
     * @param goods_tag_three_tv
     * @param tagsSimple
     */
    private void showTagView(TextView goods_tag_one_tv, TextView goods_tag_two_tv, TextView goods_tag_three_tv, List<String> tagsSimple) {
        // All three tag views are hidden first so a recycled row does not keep tags from an
        // earlier item; INVISIBLE keeps their space in the layout.
        goods_tag_one_tv.setVisibility(View.INVISIBLE);
        goods_tag_two_tv.setVisibility(View.INVISIBLE);
        goods_tag_three_tv.setVisibility(View.INVISIBLE);
        TextView[] tagTVs = {goods_tag_one_tv,goods_tag_two_tv,goods_tag_three_tv};
        if (!DataUtils.isListEmpty(tagsSimple)){
            // Shows at most three tags: with 5 tags the first 3 are shown, and with 2 tags the
            // third slot stays hidden.
            int size =3;
            if (tagsSimple.size()<=3){
                size = tagsSimple.size();
            }
            for (int i=0 ; i< size ; i++){
                TextView tv_tag= tagTVs[i];
                tv_tag.setVisibility(View.VISIBLE);
                String tag = tagsSimple.get(i);
                tv_tag.setText(tag);
                // The sold-out tag is drawn gray and every other tag red; a null entry in the list
                // would throw here.
                if(tag.equals("售罄")){
                    tv_tag.setTextColor(Color.parseColor("#999999"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
                }else {
                    tv_tag.setTextColor(Color.parseColor("#F53434"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.qgp_view_disrankmorelist_item, null);
        MHiewHolder mHiewHolder = new MHiewHolder(view);
        return mHiewHolder;
    }

    public class MHiewHolder extends RecyclerView.ViewHolder {
        public TextView mTVPrice;
        private TextView goodslist_oldprice;
        public ImageView image;
        private TextView mName;
        private TextView goods_tag_one_tv;
        private TextView goods_tag_two_tv;
        private TextView goods_tag_three_tv;
        private TextView rank_tag_tv;
        public ImageView rank_top_tv;
        /**
         * This is the tap target: this inner view, not itemView, gets the position tag and the
         * click listener.
         */
        public View view;//点击事件

        public MHiewHolder(View view) {
            super(view);
            mTVPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
            goodslist_oldprice = (TextView) view.findViewById(R.id.goodslist_oldprice);
            image = (ImageView) itemView.findViewById(R.id.dis_ranklist_pic_iv);
            mName = (TextView) itemView.findViewById(R.id.goodslist_title);
            rank_tag_tv = (TextView) itemView.findViewById(R.id.rank_tag_tv);
            rank_top_tv = (ImageView) itemView.findViewById(R.id.rank_top_tv);
            this.view = view.findViewById(R.id.disranklist_item_rl);
            goods_tag_one_tv = (TextView) itemView.findViewById(R.id.goods_tag_one_tv);
            goods_tag_two_tv = (TextView) itemView.findViewById(R.id.goods_tag_two_tv);
            goods_tag_three_tv = (TextView) itemView.findViewById(R.id.goods_tag_three_tv);
        }
    }
}
