/*
 * Binds active-list goods into RecyclerView rows built on BaseRecyclerAdapter, each showing a
 * name, an image, a currency mark with the sale price, a struck-through older price, and up to
 * three tag slots. When stock is gone, a gray 售罄 label takes the first slot. The cart icon and the
 * whole row report the position they were bound at to an optional OnShoppingClickListener, which
 * resolves it against the host's data. RefreshData swaps the list reference and rebinds every row.
 */
package com.jh.qgp.goodsactive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.goodsactive.dto.ActiveListResult_goods;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.view.xrv.recyclerview.BaseRecyclerAdapter;
import com.jinher.commonlib.R;

import java.util.Arrays;
import java.util.List;

public class SubjectActiveListAdapter extends  BaseRecyclerAdapter<RecyclerView.ViewHolder>{

    private Context context;

    /**
     * The caller's list, held by reference and replaced wholesale by RefreshData.
     */
    private List<ActiveListResult_goods> mList;

    /**
     * May stay null; clicks are then ignored.
     */
    private OnShoppingClickListener onShoppingClickListener;

    public SubjectActiveListAdapter(Context context, List<ActiveListResult_goods> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Replaces the list instead of merging, then asks for a full rebind, since no item-level
     * change is known.
     */
    public void RefreshData(List<ActiveListResult_goods> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setOnShoppingClickListener(
            OnShoppingClickListener onShoppingClickListener) {
        this.onShoppingClickListener = onShoppingClickListener;
    }

    /**
     * Both callbacks receive the adapter position captured at bind time, not a goods object.
     */
    public static interface OnShoppingClickListener {

        public void addShoppingCar(int position);

        public void openGoodsDetail(int position);

    }

    @Override
  public RecyclerView.ViewHolder getViewHolder(View view) {
            MyHolder holder = new MyHolder(view);
            return holder;
    }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem){
      // Inflates against parent without attaching, so the parent's layout params apply while
      // RecyclerView does the attaching.
      LayoutInflater inflates = (LayoutInflater) context.getSystemService
              (Context.LAYOUT_INFLATER_SERVICE);
      View views = inflates.inflate(R.layout.qgp_active_list_fragment_item,parent,false);
      MyHolder myHolder = new MyHolder(views);
      return myHolder;
  }
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder,int position,boolean isItem){
      ActiveListResult_goods goods = mList.get(position);
      MyHolder mholder = (MyHolder) holder;
      mholder.tv_qgp_active_list_fragment_moneytag.setText(NumberUtils
              .getMoneySymbol());
      mholder.tv_qgp_active_list_fragment_name.setText(goods.getName());

      double discouuntPrice=goods.getDiscountPrice();
      String price=goods.getPrice();
      String marketPrice=goods.getMarketPrice();
      // Discount -1 shows the selling price and strikes the market price; any other discount is
      // shown and the selling price is struck. E.g. discount 5.5 with price "8" shows 5.5 and
      // strikes 8.
      String newPrice=((discouuntPrice==-1?price:(discouuntPrice+""))+"");
      String newMarketPrice=((discouuntPrice==-1?marketPrice:price));

      // The currency symbol has its own view, so unlike the old price this text carries no symbol
      // prefix.
      mholder.tv_qgp_active_list_fragment_money.setText(newPrice);

      mholder.tv_qgp_active_list_fragment_oldmoney.getPaint().setFlags(
              Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
      // Hidden when empty or textually equal to the shown price; the other branch must set VISIBLE
      // again because rows are recycled.
      if (TextUtils.isEmpty(newMarketPrice) || newMarketPrice.equals(newPrice)) {
          mholder.tv_qgp_active_list_fragment_oldmoney.setVisibility(View.GONE);
      } else {
          mholder.tv_qgp_active_list_fragment_oldmoney.setVisibility(View.VISIBLE);
          mholder.tv_qgp_active_list_fragment_oldmoney.setText(NumberUtils
                  .getMoneySymbol() + newMarketPrice);
      }
      ImageLoader.load(context,
              mholder.iv_qgp_active_goods_lists_icon, goods.getPic(),
              R.drawable.qgp_load_img_fail);

      // 添加标签
      mholder.ll_qgp_active_goods_list_GoodsTag.getChildAt(0).setVisibility(
              View.INVISIBLE);
      // All three slots are reset on every bind, to INVISIBLE so the row keeps its spacing; the
      // tag layout needs at least three TextView children.
      mholder.ll_qgp_active_goods_list_GoodsTag.getChildAt(1).setVisibility(
              View.INVISIBLE);
      mholder.ll_qgp_active_goods_list_GoodsTag.getChildAt(2).setVisibility(
              View.INVISIBLE);

      boolean hasstock = goods.isHasStock();

      if (goods.getTagDetails() != null && goods.getTagDetails().length != 0) {
          // 设置标签
          List<String> tagsSimple = Arrays.asList(goods.getTagDetails());
          int size = 0;
          // Caps the shown tags at three, the number of slots.
          if (tagsSimple.size() > 3) {
              size = 3;
          } else {
              size = tagsSimple.size();
          }
          // Out of stock, 售罄 takes a slot of its own.
          if (!hasstock && size < 3) {
              // Sold out with three or more tags keeps size at 3, so the last tag drops off. E.g.
              // 5 tags in stock: tags 0-2; 1 tag sold out: slot 0 售罄, slot 1 tag 0; 4 tags sold
              // out: 售罄, tag 0, tag 1.
              size++;
          }
          for (int i = 0; i < size; i++) {
              TextView tv_tag = (TextView) mholder.ll_qgp_active_goods_list_GoodsTag
                      .getChildAt(i);
              tv_tag.setVisibility(View.VISIBLE);
              if (hasstock || !(i == 0)) {
                  // When sold out, slot i shows tag i-1 because slot 0 holds 售罄.
                  String tag = tagsSimple.get(hasstock ? i : (i-1));
                  tv_tag.setText(tag);
                  tv_tag.setTextColor(Color.parseColor("#F53434"));
                  tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
              } else {
                  tv_tag.setText("售罄");
                  tv_tag.setTextColor(Color.parseColor("#999999"));
                  tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
              }
          }
      } else {
          // No tags: a sold-out item shows only 售罄 in the first slot, and an in-stock item shows
          // no tags.
          if (!hasstock) {
              TextView tv_tag = (TextView) mholder.ll_qgp_active_goods_list_GoodsTag
                      .getChildAt(0);
              tv_tag.setVisibility(View.VISIBLE);
              tv_tag.setText("售罄");
              tv_tag.setTextColor(Color.parseColor("#999999"));
              tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
          }

      }
      // The position is stored on the view and read back on click, so the listener gets the
      // position as of this bind.
      mholder.iv_qgp_active_list_fragment_shoppingcar.setTag(position);
      mholder.iv_qgp_active_list_fragment_shoppingcar.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (onShoppingClickListener != null) {
                  // The listener field is read at click time, so one set after binding still
                  // receives clicks.
                  onShoppingClickListener.addShoppingCar((Integer) v.getTag());
              }
          }
      });
      mholder.itemView.setTag(position);
      mholder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (onShoppingClickListener != null) {
                  onShoppingClickListener.openGoodsDetail((Integer) v.getTag());
              }
          }
      });
  }

    @Override
    public int getAdapterItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        /** 标签的LinearLayout */
        LinearLayout ll_qgp_active_goods_list_GoodsTag;
        /** 老价格 */
        TextView tv_qgp_active_list_fragment_oldmoney;
        /** 现在价格 */
        TextView tv_qgp_active_list_fragment_money;
        /** 货币符号 */
        TextView tv_qgp_active_list_fragment_moneytag;
        /** item 名字 */
        TextView tv_qgp_active_list_fragment_name;
        /** icon 图标 */
        ImageView iv_qgp_active_goods_lists_icon;
        /** 放入购物车 */
        ImageView iv_qgp_active_list_fragment_shoppingcar;

        public MyHolder(View itemView) {
           super(itemView);
            ll_qgp_active_goods_list_GoodsTag = (LinearLayout) itemView
                    .findViewById(R.id.ll_qgp_active_goods_list_GoodsTag);
            tv_qgp_active_list_fragment_oldmoney = (TextView) itemView
                    .findViewById(R.id.tv_qgp_active_list_fragment_oldmoney);
            tv_qgp_active_list_fragment_money = (TextView) itemView
                    .findViewById(R.id.tv_qgp_active_list_fragment_money);
            tv_qgp_active_list_fragment_moneytag = (TextView) itemView
                    .findViewById(R.id.tv_qgp_active_list_fragment_moneytag);
            tv_qgp_active_list_fragment_name = (TextView) itemView
                    .findViewById(R.id.tv_qgp_active_list_fragment_name);
            iv_qgp_active_goods_lists_icon = (ImageView) itemView
                    .findViewById(R.id.iv_qgp_active_goods_lists_icon);
            iv_qgp_active_list_fragment_shoppingcar = (ImageView) itemView
                    .findViewById(R.id.iv_qgp_active_list_fragment_shoppingcar);

        }
    }

}
