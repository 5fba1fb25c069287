/*
 * Shows seckill commodities as RecyclerView cards with name, seckill price, struck-through market
 * price and image; tapping the image opens the goods detail page through the IGoodsShowInterface
 * implementation that ImplerControl returns. When more than three commodities are passed, one
 * shared placeholder object is appended as the last item. getItemViewType recognises it by
 * reference, onCreateViewHolder inflates a separate layout for it, and onBindViewHolder leaves it
 * unbound. Normal cards are sized from the screen width when their holder is created.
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

public class SecondKillViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SecondKillTimesRealResDTO.Commodities> list;
    /**
     * View type codes: 0 for a commodity card, 1 for the trailing placeholder; they are the only
     * values getItemViewType returns.
     */
    private int itmeViewTypeNormal = 0;
    private int itemViewTypeNull = 1;
    /**
     * Sentinel compared with ==, so a real commodity is never taken for the placeholder even if
     * its fields look the same.
     */
    private SecondKillTimesRealResDTO.Commodities nullDTO;
    /**
     * Kept only as the outer instance that the inner Commodities class needs for creating nullDTO.
     */
    private SecondKillTimesRealResDTO secondKillTimesRealResDTO;
    private int perheight;//item的高度
    /**
     * Set as the home shop app id on the GoodsTransInfo built when an image is clicked.
     */
    private String homeAppid;

    public SecondKillViewAdapter(Context context, List<SecondKillTimesRealResDTO.Commodities> objects,String homeAppid) {
        mContext = context;
        this.homeAppid=homeAppid;
        list = new ArrayList<SecondKillTimesRealResDTO.Commodities>();
        // Copies the element references into a private list, so later changes to the caller's list
        // do not reach the adapter; objects must not be null.
        list.addAll(objects);
        secondKillTimesRealResDTO = new SecondKillTimesRealResDTO();
        nullDTO = secondKillTimesRealResDTO.new Commodities();
        // Example: 4 commodities give 5 items with the placeholder at index 4; 3 commodities give
        // exactly 3 items and no placeholder.
        if (objects.size() > 3) {//大于3条时在末尾加一个空项
            list.add(nullDTO);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index can hold the placeholder, and the reference check keeps a real last
        // commodity normal when no placeholder was added.
        if (position == list.size() - 1 && nullDTO == list.get(position)) {
            return itemViewTypeNull;
        } else {
            return itmeViewTypeNormal;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mViewHolder, int position) {
        // Placeholder holders get no binding; their layout is static.
        if (getItemViewType(position) == itmeViewTypeNormal) {
            // The cast holds because onCreateViewHolder makes an MHiewHolder for every normal-type
            // item.
            MHiewHolder mHviewHoler = (MHiewHolder) mViewHolder;

            SecondKillTimesRealResDTO.Commodities disPlayDTO = list.get(position);

            if (disPlayDTO != null) {
                String name = disPlayDTO.getName();
                if (!TextUtils.isEmpty(name)) {
                    mHviewHoler.mTextView.setVisibility(View.VISIBLE);
                    mHviewHoler.mTextView.setText(name);
                } else {
                    // INVISIBLE rather than GONE keeps the text's space, so cards without a name
                    // keep the same height as the others.
                    mHviewHoler.mTextView.setVisibility(View.INVISIBLE);
                }

                String price = NumberUtils.getShowPrice(disPlayDTO.getSeckillPrice());
                if(!TextUtils.isEmpty(price)){
                    mHviewHoler.mTVPrice.setVisibility(View.VISIBLE);
                    mHviewHoler.mRmbSign.setVisibility(View.VISIBLE);
                    // The symbol goes in its own TextView; the empty-string prefix turns whatever
                    // getMoneySymbol returns into a String.
                    mHviewHoler.mRmbSign.setText(""+NumberUtils.getMoneySymbol());
                    mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeNotSymbol(price));
                }else {
                    mHviewHoler.mTVPrice.setVisibility(View.INVISIBLE);
                    mHviewHoler.mRmbSign.setVisibility(View.INVISIBLE);
                }

                String marketPrice = NumberUtils.getShowPrice(disPlayDTO.getPrice());
                if(!TextUtils.isEmpty(marketPrice)){
                    mHviewHoler.mTVPriceOld.setVisibility(View.VISIBLE);
                    mHviewHoler.mTVPriceOld.setText(NumberUtils.getMoneySymbol() + marketPrice);
                    // setFlags replaces every paint flag with strike-through plus anti-aliasing.
                    mHviewHoler.mTVPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }else {
                    mHviewHoler.mTVPriceOld.setVisibility(View.INVISIBLE);
                }

                ImageLoader.load(mContext,mHviewHoler.image,disPlayDTO.getPic(),R.drawable.qgp_load_img_fail);
                // The position is stored under the image's id so the single shared listener can
                // find the commodity that was tapped.
                mHviewHoler.image.setTag(R.id.img_goods_htjy, position);
                mHviewHoler.image.setOnClickListener(onClickListener);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == itmeViewTypeNormal) {
            // Inflated with no parent, so the layout's root params are lost; width and height are
            // set explicitly below.
            View view = View.inflate(viewGroup.getContext(),R.layout.qgp_view_secondkill_item,null);
            MHiewHolder holder = new MHiewHolder(view);
            viewHolder = holder;
            int screenPix = CoreApi.getInstance().getScreenWidth();
            // Example: a 1080 px screen gives 1080 / 3.5 = 308.57, truncated to 308, so the image
            // is 308×308 and the card is 308 px wide, three and a half cards per screen width.
            perheight = (int) (screenPix/(3.5));
            ViewGroup.LayoutParams params2 = holder.image.getLayoutParams();
            params2.height = perheight;
            params2.width = perheight;
            holder.image.setLayoutParams(params2);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(perheight, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        } else if (viewType == itemViewTypeNull) {
            View view = View.inflate(viewGroup.getContext(),R.layout.qgp_view_secondkill_null_item,null);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            viewHolder = new RecyclerView.ViewHolder(view) {};
        }
        return viewHolder;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Reads the position saved at the image's last bind.
            int position = (int) v.getTag(R.id.img_goods_htjy);
            SecondKillTimesRealResDTO.Commodities activeResDTO = list.get(position);
            if (activeResDTO != null) {
                // The commodity id is passed as both the first and the second argument.
                GoodsTransInfo transInfo = new GoodsTransInfo(activeResDTO.getId(), activeResDTO.getId(), activeResDTO.getName(), activeResDTO.getAppId(), false);
                transInfo.setHomeShopAppId(homeAppid);
                // The implementation is looked up on every click; if none is registered, the click
                // does nothing.
                IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                if (goodsShowInterface != null) {
                    goodsShowInterface.gotoGoodsDetailActivity(mContext, transInfo);
                }
            }
        }
    };

    public class MHiewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView mTextView,mTVPrice,mTVPriceOld,mRmbSign;
        public ImageView image;
        public MHiewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_title_htjy);
            mTVPrice = (TextView) view.findViewById(R.id.tv_price_htjy);
            // Applies NumberUtils' price display setup to the price view once, when the holder is
            // created.
            NumberUtils.setRMBShow(mTVPrice.getContext(), mTVPrice);
            mTVPriceOld = (TextView) view.findViewById(R.id.tv_price_htjy_oldprice);
            mRmbSign = (TextView) view.findViewById(R.id.rmb_sign);
            image = (ImageView) itemView.findViewById(R.id.img_goods_htjy);
            this.view = view;
        }
    }

}
