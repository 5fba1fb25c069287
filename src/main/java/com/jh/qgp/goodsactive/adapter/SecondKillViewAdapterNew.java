/*
 * Shows seckill commodities as RecyclerView cards holding only an image, the seckill price and a
 * struck-through market price, each prefixed by the money symbol in the same TextView. Every item
 * uses one layout whose size comes from the layout itself. Tapping an image first reports a
 * collection event through CoreApi, then opens the goods detail page through the
 * IGoodsShowInterface implementation from ImplerControl, passing the seckill id and the commodity
 * id.
 */
package com.jh.qgp.goodsactive.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class SecondKillViewAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SecondKillTimesRealResDTO.Commodities> list;
    private int perheight;//item的高度
    private String homeAppid;

    public SecondKillViewAdapterNew(Context context, List<SecondKillTimesRealResDTO.Commodities> objects, String homeAppid) {
        mContext = context;
        this.homeAppid=homeAppid;
        list = new ArrayList<SecondKillTimesRealResDTO.Commodities>();
        // Copies the element references so later changes to the caller's list are not seen;
        // objects must not be null.
        list.addAll(objects);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mViewHolder, int position) {
        // There is a single view type, so every holder here is the MHiewHolder made by
        // onCreateViewHolder.
        MHiewHolder mHviewHoler = (MHiewHolder) mViewHolder;

        SecondKillTimesRealResDTO.Commodities disPlayDTO = list.get(position);

        if (disPlayDTO != null) {
            // Prices are formatted by NumberUtils.getShowPriceRemoveZero; an empty result hides
            // the price view.
            String price = NumberUtils.getShowPriceRemoveZero(disPlayDTO.getSeckillPrice());
            if(!TextUtils.isEmpty(price)){
                mHviewHoler.mTVPrice.setVisibility(View.VISIBLE);
                // Symbol, a space and the price form one string. For a price text of 9.9 this is
                // the symbol followed by " 9.9", which setTextSizeNotSymbolYiJieNew then styles.
                mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeNotSymbolYiJieNew(NumberUtils.getMoneySymbol()+" "+price));
            }else {
                mHviewHoler.mTVPrice.setVisibility(View.INVISIBLE);
            }

            String marketPrice = NumberUtils.getShowPriceRemoveZero(disPlayDTO.getPrice());
            if(!TextUtils.isEmpty(marketPrice)){
                mHviewHoler.mTVPriceOld.setVisibility(View.VISIBLE);
                // String.format with the single "%1$s" pattern returns its argument unchanged.
                mHviewHoler.mTVPriceOld.setText((String.format("%1$s",NumberUtils.getMoneySymbol()+" "+ marketPrice)));
                // setFlags replaces every paint flag with strike-through plus anti-aliasing.
                mHviewHoler.mTVPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else {
                mHviewHoler.mTVPriceOld.setVisibility(View.INVISIBLE);
            }

            ImageLoader.load(mContext,mHviewHoler.image,disPlayDTO.getPic(),R.drawable.qgp_load_img_fail);
            // The position is stored under the image's id so the shared listener can find the
            // tapped commodity.
            mHviewHoler.image.setTag(R.id.img_goods_htjy, position);
            mHviewHoler.image.setOnClickListener(onClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent; no size is set in code for these items.
        View view = View.inflate(viewGroup.getContext(),R.layout.qgp_view_secondkill_item_new,null);
        MHiewHolder holder = new MHiewHolder(view);
        return holder;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int position = (int) v.getTag(R.id.img_goods_htjy);
            SecondKillTimesRealResDTO.Commodities activeResDTO = list.get(position);
            // Records a collection event with the commodity id before the detail page is opened.
            CoreApi.getInstance().collectDataNew("yjs002", activeResDTO.getId(), "yjo001", "yjp012", null);
            if (activeResDTO != null) {
                // The first argument here is the seckill id, and the commodity id is second.
                GoodsTransInfo transInfo = new GoodsTransInfo(activeResDTO.getSeckillId(), activeResDTO.getId(), activeResDTO.getName(), activeResDTO.getAppId(), false);
                transInfo.setHomeShopAppId(homeAppid);
                // Looked up on each click; with no registered implementation, nothing is opened.
                IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                if (goodsShowInterface != null) {
                    goodsShowInterface.gotoGoodsDetailActivity(mContext, transInfo);
                }
            }
        }
    };

    public class MHiewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView mTVPrice,mTVPriceOld;
        public ImageView image;
        public MHiewHolder(View view) {
            super(view);
            mTVPrice = (TextView) view.findViewById(R.id.tv_price_htjy);
            NumberUtils.setRMBShow(mTVPrice.getContext(), mTVPrice);
            mTVPriceOld = (TextView) view.findViewById(R.id.tv_price_htjy_oldprice);
            image = (ImageView) itemView.findViewById(R.id.img_goods_htjy);
            this.view = view;
        }
    }

}
