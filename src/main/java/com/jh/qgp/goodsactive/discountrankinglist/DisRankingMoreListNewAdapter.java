/*
 * Works like DisRankingMoreListAdapter, but for the newer DiscountRankingNewResDTO commodities,
 * whose market price is numeric and whose label and tags come from getLabel and getTags. Rows use
 * the same layout and holder structure. onBindViewHolder stores each row's position on the
 * clickable view, and disRankClick reads it back to build a GoodsTransInfo and open the goods
 * detail screen through the IGoodsShowInterface found via ImplerControl. Prices are formatted with
 * NumberUtils.getShowPrice.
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
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版优惠排行榜列表页面适配器
 */
public class DisRankingMoreListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<DiscountRankingNewResDTO.CommoditiesBean> list;
    private String homeAppid;

    public DisRankingMoreListNewAdapter(Context context, List<DiscountRankingNewResDTO.CommoditiesBean> list, String homeAppid) {
        this.mContext = context;
        this.homeAppid = homeAppid;
        this.list = new ArrayList<DiscountRankingNewResDTO.CommoditiesBean>();
        // The adapter owns a copy of the list; a null argument throws NullPointerException from
        // addAll, and later edits to the caller's list are not seen.
        this.list.addAll(list);//通过赋值的形式，减少耦合

    }

    /**
     * One listener serves every row; the Integer tag set in onBindViewHolder is the index into the
     * copied list.
     */
    private View.OnClickListener disRankClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            DiscountRankingNewResDTO.CommoditiesBean disPlayDTO = list.get(position);
            GoodsTransInfo transInfo = new GoodsTransInfo(null,
                    disPlayDTO.getId(), disPlayDTO.getName(), disPlayDTO.getAppId(), false);
            transInfo.setHomeShopAppId(homeAppid);
            IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl
                    .getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME,
                            "IGoodsShowInterface", null);
            // If no implementation is registered, the tap is ignored.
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
        DiscountRankingNewResDTO.CommoditiesBean disPlayDTO = list.get(i);
        if (disPlayDTO != null) {
            // The icon is chosen from the position only, so rank follows list order.
            mHviewHoler.rank_top_tv.setImageResource(RankIconUitl.getRankIcon(i));
            mHviewHoler.mName.setText(disPlayDTO.getName());
            mHviewHoler.rank_tag_tv.setText(disPlayDTO.getLabel());
            mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils.getShowPrice(disPlayDTO.getPrice())));
            mHviewHoler.goodslist_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Only -1 means no discount here; unlike the older adapter, a discount price of 0
            // takes the else branch and is shown as the main price with the regular price struck
            // through.
            if (disPlayDTO.getDiscountPrice() == -1 ) {//限时秒杀：折扣为负一的话就直接显示当前的价格就可以了
                mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils
                        .getShowPrice(disPlayDTO.getPrice())));
                // A market price of 0 hides the struck-through line; e.g. price 99 with market
                // price 129 shows 99 with 129 crossed out, while market price 0 shows 99 alone.
                if (disPlayDTO.getMarketPrice() != 0 ) {
                    mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol()
                            + NumberUtils.getShowPrice(disPlayDTO.getMarketPrice()));
                    mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
                } else {
                    mHviewHoler.goodslist_oldprice.setVisibility(View.GONE);
                }
            }else {
                mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils
                        .getShowPrice(disPlayDTO.getDiscountPrice())));//设置新的价格
                // With a discount, e.g. discount 59 and price 99, the main price reads 59 and 99
                // is crossed out.
                mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol()
                        + NumberUtils.getShowPrice(disPlayDTO.getPrice()));
                mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
            }
            // Rebinding a recycled holder replaces the tag, so a click always maps to the item
            // currently bound.
            mHviewHoler.view.setTag(i);
            mHviewHoler.view.setOnClickListener(disRankClick);
            ImageLoader.load(mContext, mHviewHoler.image,
                    disPlayDTO.getPic(), R.drawable.qgp_back_def);
            //标签
            showTagView(mHviewHoler.goods_tag_one_tv,mHviewHoler.goods_tag_two_tv,mHviewHoler.goods_tag_three_tv,disPlayDTO.getTags());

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
        // Reset to INVISIBLE before filling so recycled rows lose stale tags while the three slots
        // keep their space.
        goods_tag_one_tv.setVisibility(View.INVISIBLE);
        goods_tag_two_tv.setVisibility(View.INVISIBLE);
        goods_tag_three_tv.setVisibility(View.INVISIBLE);
        TextView[] tagTVs = {goods_tag_one_tv,goods_tag_two_tv,goods_tag_three_tv};
        if (!DataUtils.isListEmpty(tagsSimple)){
            // Caps the shown tags at three: with 4 tags the fourth is dropped, and with 1 tag the
            // other two slots stay invisible.
            int size = 3;
            if (tagsSimple.size()<=3){
                size = tagsSimple.size();
            }
            for (int i=0 ; i< size ; i++){
                TextView tv_tag= tagTVs[i];
                tv_tag.setVisibility(View.VISIBLE);
                String tag = tagsSimple.get(i);
                tv_tag.setText(tag);
                // An exact match on the sold-out text selects gray and any other tag is red;
                // entries must be non-null, since equals is called on each one.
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
        public View view;//点击事件

        public MHiewHolder(View view) {
            super(view);
            mTVPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
            goodslist_oldprice = (TextView) view.findViewById(R.id.goodslist_oldprice);
            image = (ImageView) itemView.findViewById(R.id.dis_ranklist_pic_iv);
            mName = (TextView) itemView.findViewById(R.id.goodslist_title);
            rank_tag_tv = (TextView) itemView.findViewById(R.id.rank_tag_tv);
            rank_top_tv = (ImageView) itemView.findViewById(R.id.rank_top_tv);
            // The clickable container inside the row; the click listener and position tag go on
            // this view rather than on itemView.
            this.view = view.findViewById(R.id.disranklist_item_rl);
            goods_tag_one_tv = (TextView) itemView.findViewById(R.id.goods_tag_one_tv);
            goods_tag_two_tv = (TextView) itemView.findViewById(R.id.goods_tag_two_tv);
            goods_tag_three_tv = (TextView) itemView.findViewById(R.id.goods_tag_three_tv);
        }
    }

}
