/*
 * Binds a list of presale goods to rows of a one-column grid built on a base adapter that holds
 * the list and context. getContentView inflates or reuses a row and caches its views in a
 * ViewHodler stored as the view tag. initData then fills the name, image, prices, demand count and
 * button label, and attaches the click handlers. The sellType given at construction and each
 * item's presell type choose between reservation and appointment wording, whether the delivery
 * time shows, and the tracking code sent on click. getNullView returns a placeholder row with its
 * root hidden.
 */
package com.jh.qgp.goodsactive.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.base.BaseGridviewForFooterViewAdapter;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto.CommodityBaseDto;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * 预售活动列表
 */
public class AppointGoodsListAdapter extends BaseGridviewForFooterViewAdapter<PresellCommodityGoodsDto> {

    /**
     * Page-level mode fixed at construction. 3 shows each row's delivery time, and 3 or 1 pick the
     * tracking code sent on click. Any other value shows no time and sends no tracking.
     */
    private int sellType;
    private LayoutInflater inflater;
    List<Integer> data ;
    /**
     * Returns the adapter's list reference itself, so changes made by a caller appear at the next
     * bind.
     */
    public List<PresellCommodityGoodsDto> getGoodListResDTOs() {
        return this.list;
    }

    /**
     * Replaces the list reference. The click handlers look items up in this field at click time,
     * so they follow the new list. Nothing here redraws the grid.
     */
    public void setGoodListResDTOs(List<PresellCommodityGoodsDto> mGoodsListResDTOs) {
        this.list = mGoodsListResDTOs;
    }

    /**
     * Both getContentView and getNullView inflate through the inflater, and it is only created
     * when the context is non-null.
     */
    public AppointGoodsListAdapter(List<PresellCommodityGoodsDto> mGoodsListResDTOs, Activity context, int sellType) {
        this.mContext = context;
        this.list = mGoodsListResDTOs;
        this.sellType = sellType;
        setColmns(1);
        if (mContext != null) {
            this.inflater = LayoutInflater.from(mContext);
        }
    }

    /**
     * 给控件初始化数据
     * 
     * @param goodsDtoinfo
     * @param vh
     * @param position
     */
    private void initData(final PresellCommodityGoodsDto goodsDtoinfo, final ViewHodler vh, final int position) {
        // The commodity info is read without a null check, so each item must carry one. An empty
        // name leaves whatever text the recycled row already had.
        CommodityBaseDto info = goodsDtoinfo.getCommodityInfo();
        if (!TextUtils.isEmpty(info.getName())) {
            vh.name.setText(info.getName());
        }

        ImageLoader.load(mContext, vh.image, info.getPic(), R.drawable.qgp_load_img_fail);
        vh.tv_goodslist_newprice_tag.setText(NumberUtils.getMoneySymbol());
        
        vh.presellPrice.setText(goodsDtoinfo.getRealPriceRemoveZero());

        // The original price is struck through and prefixed with the currency symbol. When it is
        // empty the view is set to GONE rather than left blank.
        String price = info.getPriceRemoveZero();
        if (!TextUtils.isEmpty(price)) {
            vh.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            vh.price.setText(NumberUtils.getMoneySymbol() + price);
            vh.price.setVisibility(View.VISIBLE);
        } else {
            vh.price.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the layout the same whether or not the time shows. The
        // text is set in either case.
        vh.goodslist_presellStartTime.setVisibility(sellType == 3 ? View.VISIBLE : View.INVISIBLE);
        vh.goodslist_presellStartTime.setText(goodsDtoinfo.getDeliveryTime());
        // Displayed demand is the initial count plus the presold count. For example, 9000 + 1500 =
        // 10500, which exceeds 9999 and shows as "9999+".
        int count = goodsDtoinfo.getInitPresell() + goodsDtoinfo.getPreselledNum();
        vh.intensity.setVisibility(View.VISIBLE);

        // Only presell types 3 (reserve wording) and 1 (appointment wording) set text. Any other
        // type leaves the recycled row's earlier text, still visible.
        if (count > 9999) {
            if (goodsDtoinfo.getPresellType() == 3) {
                vh.intensity.setText("9999+人已预定");
            } else if (goodsDtoinfo.getPresellType() == 1) {
                vh.intensity.setText("9999+人已预约");
            }
        } else {
            if (goodsDtoinfo.getPresellType() == 3) {
                vh.intensity.setText(count + "人已预定");
            } else if (goodsDtoinfo.getPresellType() == 1) {
                vh.intensity.setText(count + "人已预约");
            }
        }

        if (goodsDtoinfo.getPresellType() == 3) {
            vh.presel.setText(" 去预定 ");
        } else if (goodsDtoinfo.getPresellType() == 1) {
            vh.presel.setText(" 去预约 ");
        }

        // Both click handlers re-read the item by its bound position when clicked. They then open
        // goods detail through the component registry with the presale id, commodity id, name and
        // app id.
        vh.presel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PresellCommodityGoodsDto dto = list.get(position);
                CommodityBaseDto goodsInfo = dto.getCommodityInfo();
               GoodsTransInfo transInfo = new GoodsTransInfo(
                        dto.getId(), goodsInfo.getId(), goodsInfo.getName(), goodsInfo.getAppId(), false);
                 IGoodsShowInterface show = (IGoodsShowInterface)ImplerControl.getInstance()
                    .getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                 show.gotoGoodsDetailActivity(mContext, transInfo);

                // The button's tracking call sends the presale item id, while the image handler
                // below sends the commodity id.
                if (sellType == 3) {
                    CoreApi.getInstance().collectDataNew("yjs002", dto.getId(), "yjo001", "yjp017",  null);
                } else if (sellType == 1) {
                    CoreApi.getInstance().collectDataNew("yjs002", dto.getId(), "yjo001", "yjp016", null);
                }
            }
        });

        // Tapping the image opens the same detail page as the button.
        vh.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PresellCommodityGoodsDto dto = list.get(position);
                CommodityBaseDto goodsInfo = dto.getCommodityInfo();

                GoodsTransInfo transInfo = new GoodsTransInfo(
                        dto.getId(), goodsInfo.getId(), goodsInfo.getName(), goodsInfo.getAppId(), false);
                IGoodsShowInterface show = (IGoodsShowInterface)ImplerControl.getInstance()
                .getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                show.gotoGoodsDetailActivity(mContext, transInfo);
                if (sellType == 3) {
                    CoreApi.getInstance().collectDataNew("yjs002", goodsInfo.getId(), "yjo001", "yjp017", null);
                } else if (sellType == 1) {
                    CoreApi.getInstance().collectDataNew("yjs002", goodsInfo.getId(), "yjo001", "yjp016", null);
                }

            }
        });

    }

    /**
     * Holds a row's child views so findViewById runs once per inflated row.
     */
    public class ViewHodler {
        private ImageView image;
        private TextView name;
        private TextView price;
        private TextView goodslist_message;
        private TextView intensity;
        private TextView state;
        /**
         * 预售价标签
         */
        private TextView tv_goodslist_newprice_tag;
        private TextView presellPrice;
        private TextView goodslist_presellStartTime;
        private Button presel;
    }

    @Override
    protected View getContentView(int position, View convertView, ViewGroup parent) {
        ViewHodler vh;
        // A recycled view is reused only when its tag is a ViewHodler. Rows from getNullView carry
        // no tag, so they are always re-inflated here.
        if (convertView == null || convertView.getTag() == null || (!(convertView.getTag() instanceof ViewHodler))) {
            convertView = inflater.inflate(R.layout.qgp_gridview_appoint, null);
            vh = new ViewHodler();
            vh.image = (ImageView) convertView.findViewById(R.id.goodslist_image);
            vh.name = (TextView) convertView.findViewById(R.id.goodslist_title);
            vh.tv_goodslist_newprice_tag = (TextView) convertView.findViewById(R.id.tv_goodslist_newprice_tag);
            vh.presellPrice = (TextView) convertView.findViewById(R.id.goodslist_newprice);
            vh.price = (TextView) convertView.findViewById(R.id.goodslist_oldprice);
            vh.goodslist_message = (TextView) convertView.findViewById(R.id.goodslist_message);
            vh.intensity = (TextView) convertView.findViewById(R.id.goodslist_intensity);
            vh.presel = (Button) convertView.findViewById(R.id.presel);
            vh.goodslist_presellStartTime = (TextView) convertView.findViewById(R.id.goodslist_presellStartTime);
            convertView.setTag(vh);
        } else {
            vh = (ViewHodler) convertView.getTag();
        }
        initData(list.get(position), vh, position);
        return convertView;
    }

    @Override
    protected View getNullView(int position, View convertView, ViewGroup parent) {
        // Always inflates a new row, loads the failure image from a null address and hides the
        // root, leaving an empty cell of the same layout. It sets no tag.
        convertView = inflater.inflate(R.layout.qgp_gridview_appoint, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.goodslist_image);
        ImageLoader.load(mContext, imageView, null, R.drawable.qgp_load_img_fail);
        convertView.findViewById(R.id.root).setVisibility(View.GONE);
        return convertView;
    }
}
