/*
 * Shows flash-sale commodities one per row, each with an image, name, sale price, struck-through
 * original price, up to three tags and an action button. getView binds a row, and setView picks
 * the button label from the sold-out flag and from the start and end times compared with server
 * time. The button's click handler later dispatches on that label text in changeStartActivity to
 * open goods detail, set a reminder or cancel one. The last bound holder and the parent ViewGroup
 * are kept in fields so that ChageData can find a visible row by position and rebind it in place.
 */
package com.jh.qgp.goodsactive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDTO;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO.Commodities;
import com.jh.qgp.goods.secondskill.manager.SettingNotifyManager;
import com.jh.qgp.goodsactive.model.SecondsKillActiveModel;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 秒杀Adapter
 */
public class GoodsSecondsKillAdapter extends BaseAdapter {

    /**
     * The adapter's own list of items. setListData refills it rather than keeping the caller's
     * list.
     */
    private List<Commodities> dtos;
    private Context mContext;
    /**
     * A reminder record, created anew on each remind click.
     */
    private SettingNotifyDTO dto;
    /**
     * The most recently bound holder. Each getView call overwrites it.
     */
    private ViewHolder holder;
    /**
     * The parent from the latest getView call, which getViewByPosition scans for visible rows. It
     * is null until the first bind.
     */
    private ViewGroup parent;

    private SettingNotifyManager manager = SettingNotifyManager.getInstance();
    
    /**
     * ViewHolder
     *
     */
    class ViewHolder {
        private ImageView qgp_killlist_img; // 秒杀图片
        private TextView qgp_change_state; // 按钮状态
        private TextView qgp_killlist_name; // 秒杀名字
        private TextView qgp_killlist_originalprice; // 原价格
        private TextView qgp_killlist_price; // 秒杀价格
        private TextView qgp_stock_state; // 剩余库存

        //商品内容标签
        private RelativeLayout goods_tag_ll;
        /**
         * The item index last bound to this row. It is refreshed on every bind so
         * getViewByPosition can match rows after recycling.
         */
        public int position;
    }

    /**
     * 构造器
     * @param context
     * @param list
     */
    public GoodsSecondsKillAdapter(Context context, List<Commodities> list) {
        this.mContext = context;
        setListData(list); // 为bean赋值
    }

    /**
     * 为bean赋值
     * @param commodities
     */
    public void setListData(List<Commodities> commodities) {
        // Clears and refills in place, so the list returned by getList stays the same object. A
        // null argument makes addAll throw a NullPointerException. The list view is not notified.
        if (dtos != null) {
            dtos.clear();
            dtos.addAll(commodities);
        } else {
            dtos = new ArrayList<Commodities>();
            dtos.addAll(commodities);
        }
    }

    @Override
    public int getCount() {
        return dtos.size();
    }

    @Override
    public Object getItem(int position) {
        // A position equal to the count returns null instead of throwing. Any larger position
        // still throws from the list.
        return position == getCount() ? null : dtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.qgp_goods_secondkill_item, null);
            holder = new ViewHolder();
            holder.qgp_killlist_img = (ImageView) convertView.findViewById(R.id.qgp_killlist_img);
            
            holder.qgp_change_state = (TextView) convertView.findViewById(R.id.qgp_change_state);
            holder.qgp_killlist_name = (TextView) convertView.findViewById(R.id.qgp_killlist_name);
            holder.qgp_killlist_originalprice = (TextView) convertView.findViewById(R.id.qgp_killlist_originalprice);
            holder.qgp_killlist_price = (TextView) convertView.findViewById(R.id.qgp_killlist_price);
            holder.qgp_stock_state = (TextView) convertView.findViewById(R.id.qgp_stock_state);
            holder.goods_tag_ll = (RelativeLayout)convertView.findViewById(R.id.goods_tag_ll);
            // 划掉原价
            holder.qgp_killlist_originalprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.position = position;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }

        final Commodities activeResDTO = dtos.get(position);

        Uri uri = Uri.parse(activeResDTO.getPic());
        holder.qgp_killlist_img.setImageURI(uri);
        holder.qgp_killlist_name.setText(activeResDTO.getName());
        // 设置秒杀价格
        holder.qgp_killlist_price.setText(NumberUtils.setTextSizeGoodsSecondKillYiJie(NumberUtils.getShowPrice(activeResDTO
                .getSeckillPrice())));

        // The original price is hidden with GONE when the formatted value is empty.
        String price = NumberUtils.getShowPrice(activeResDTO.getPrice());
        if (!TextUtils.isEmpty(price)) {
            holder.qgp_killlist_originalprice.setText(NumberUtils.getMoneySymbol() + price);
            holder.qgp_killlist_originalprice.setVisibility(View.VISIBLE);
        } else {
            holder.qgp_killlist_originalprice.setVisibility(View.GONE);
        }
        //展示标签
        showTagView(holder.goods_tag_ll,activeResDTO.getTags());
        // 设置Button
        final TextView qgp_change_state = holder.qgp_change_state;
        // setView both fills the button and attaches its click handler. The button's text later
        // decides what a click does.
        setView(holder, qgp_change_state, activeResDTO);

        return convertView;
    }
    /**
     * 展示最多三个商品标签
     */
    private void showTagView(RelativeLayout tagsParent,List<String> tagsSimple){
        // Assumes the tag container has at least three TextView children. All three are hidden
        // first so a recycled row shows no old tags. For example, five tags show the first three,
        // two tags show two, and an empty or null list shows none.
        int iTag = 3;
        tagsParent.getChildAt(0).setVisibility(View.GONE);
        tagsParent.getChildAt(1).setVisibility(View.GONE); 
        tagsParent.getChildAt(2).setVisibility(View.GONE); 
        if(!DataUtils.isListEmpty(tagsSimple)){
            if(tagsSimple.size()<=3){
                iTag = tagsSimple.size();
            }
        }else{
            return;
        }
        TextView tv_tag = null;
        String tag = null;
        for(int i=0;i<iTag;i++){
            tv_tag = (TextView)tagsParent.getChildAt(i); 
            tag = tagsSimple.get(i);
            tv_tag.setText(tag);
            tv_tag.setVisibility(View.VISIBLE);
            // The sold-out tag gets gray text and background. Every other tag is red.
            if(tag.equals("售罄")){
                tv_tag.setTextColor(Color.parseColor("#999999"));
                tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
            }else{
                tv_tag.setTextColor(Color.parseColor("#F53434"));
                tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
            }
        }
    }
    

    /**
     * 设置秒杀活动的状态和Button事件
     *
     */
    private void setView(final ViewHolder holder, final TextView qgp_change_state, final Commodities activeResDTO) {
        // 售罄
        if (activeResDTO.isSaleOut()) {
            // Sold out overrides the time state: the stock line is hidden and the button turns
            // black with the "gone" label and no handler.
            holder.qgp_stock_state.setVisibility(View.GONE);

            // 更新Button文字
            holder.qgp_change_state.setText("抢光了");

            // 更新Button背景
            holder.qgp_change_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.qgp_btn_black));
            // A recycled row drops the listener it got for an earlier item.
            holder.qgp_change_state.setOnClickListener(null);

        } else {

            // Remaining stock is shown by default. The not-started and ended cases below hide it
            // again.
            holder.qgp_stock_state.setVisibility(View.VISIBLE);
            holder.qgp_stock_state.setText("仅剩" + activeResDTO.getGoodsNum() + "件");

            // 得到秒杀状态
            int secondKillState = getSecondKillState(activeResDTO.getFlashSaleStartTime(), activeResDTO.getFlashSaleEndTime());

            // Each case sets the label that changeStartActivity later matches, so label text and
            // click behavior must change together.
            switch (secondKillState) {
            case 0:// 未开始
                holder.qgp_stock_state.setVisibility(View.GONE);

                // 是否已经设置过提醒
                boolean isSet = SettingNotifyDao.getInstance().hasSetNotify(activeResDTO.getSeckillId());
                if (isSet) {
                    holder.qgp_change_state.setText("取消提醒");
                } else {
                    holder.qgp_change_state.setText("提醒我");
                }
                // 更新Button背景
                holder.qgp_change_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.qgp_btn_red));

                break;
            case 3:// 进行中
                holder.qgp_change_state.setText("去抢购");
                holder.qgp_change_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.qgp_btn_red));
                break;
            case 4:// 已结束
                holder.qgp_stock_state.setVisibility(View.GONE);
                holder.qgp_change_state.setText("抢光了");
                holder.qgp_change_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.qgp_btn_black));
                
                break;

            default:
                break;
            }

            // Attached for every item that is not sold out, including ended ones. A click acts on
            // the label text at that moment, and reminder clicks change that text in place.
            holder.qgp_change_state.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    changeStartActivity(holder, qgp_change_state, activeResDTO);
                }
            });
        }
    }

    /**
     * 判断秒杀活动的状态
     * @return 0,代表未开始；3,代表进行中；4,代表已结束
     */
    private int getSecondKillState(Date flashSaleStartTime, Date flashSaleEndTime) {
        // A missing start or end time counts as not started (0). Otherwise, start > now gives 0,
        // start <= now < end gives 3, and end <= now gives 4. For example, with start 1000 and end
        // 2000, now 1500 gives 3 and now 2000 gives 4. Server time is read anew for each
        // comparison.
        int state = 0;
        if (flashSaleStartTime == null || flashSaleEndTime == null) {
            return state;
        }

        // 未开始
        if (flashSaleStartTime.getTime() - CoreApi.getInstance().getServerTime() > 0) {
            state = 0;
        } else if (flashSaleStartTime.getTime() - CoreApi.getInstance().getServerTime() <= 0 && flashSaleEndTime.getTime()
                - CoreApi.getInstance().getServerTime() > 0) {
            // 进行中
            state = 3;
        } else if (flashSaleEndTime.getTime() - CoreApi.getInstance().getServerTime() <= 0) {
            // 已结束
            state = 4;
        }

        return state;
    }

    /**
     * 点击按钮时，切换Activity
     */
    private void changeStartActivity(final ViewHolder holder, final TextView textview, final Commodities activeResDTO) {

        // Dispatch uses the button's visible label, trimmed, compared against the
        // SecondsKillActiveModel constants and the literal "go grab" label set in setView.
        String btnText = textview.getText().toString().trim();

        if (SecondsKillActiveModel.IMMEDIATELY_GRAB.equals(btnText)) {
            // 去商品详情
        	GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(mContext,
                    new GoodsTransInfo(activeResDTO.getSeckillId(), activeResDTO.getId(), activeResDTO.getName(),
                    activeResDTO.getAppId(), false));
        } else if (SecondsKillActiveModel.REMIND.equals(btnText)) {// 提醒通知
            // A new reminder record is filled from the item and handed to the manager, and the
            // returned code picks the message.
            dto = new SettingNotifyDTO();
            int result = manager.setSettingNotify(SettingNotifyDTO.getSettingNotifyDTO(dto, activeResDTO));
            // On success, the item flag and the button label switch to the cancel state, so the
            // next click takes the cancel branch. The notify time is divided by 1000 and then by
            // 60 to get the minutes shown; for example, 300000 gives 5. Any code other than SET_OK
            // or SET_FAILED shows the starting-soon message.
            if (result == SettingNotifyManager.SET_OK) {
                activeResDTO.setSettingNotify(true);

                // 已设置
                Toast.makeText(
                        mContext,
                        "已设置，提前"+  CoreApi.getInstance().getNotifyTime()/1000/60 +"分钟提醒，请关注", Toast.LENGTH_SHORT)
                        .show();

                // 更新Button文字
                holder.qgp_change_state.setText("取消提醒");
            } else if (result == SettingNotifyManager.SET_FAILED) {
                // 异常失败
                Toast.makeText(mContext, "异常失败", Toast.LENGTH_LONG).show();
            } else {
                // 秒杀活动即将开抢
                Toast.makeText(mContext, "马上开抢了~  ", Toast.LENGTH_LONG).show();
            }

        } else if (SecondsKillActiveModel.CANCEL_REMIND.equals(btnText)) {// 取消提醒
            // Cancelling removes the reminder by seckill id. Only REMOVE_OK resets the flag and
            // the label back to the remind wording.
            int result = manager.removeSetting(activeResDTO.getSeckillId());
            if (result == SettingNotifyManager.REMOVE_OK) {
                activeResDTO.setSettingNotify(false);

                Toast.makeText(mContext, "取消提醒成功", Toast.LENGTH_LONG).show();
                holder.qgp_change_state.setText("提醒我");
            } else {
                // 异常失败
                Toast.makeText(mContext, "取消提醒失败", Toast.LENGTH_LONG).show();
            }
        } else if (SecondsKillActiveModel.SNAPPED_UP.equals(btnText) || "去抢购".equals(btnText)) {
            GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(mContext,
                    new GoodsTransInfo(activeResDTO.getSeckillId(), activeResDTO.getId(), activeResDTO.getName(),
                    activeResDTO.getAppId(), false));
        }
    }

    /**
     * Rebinds one row in place. It finds the item by equals in the list, locates that item's
     * visible row and reruns getView on it with the saved parent. Rows that are not currently
     * visible are left unchanged.
     */
    public void ChageData(Commodities activeResDTO, int visiblePosition, int lastvisiblePosition) {
        int p = dtos.indexOf(activeResDTO);
        if (p >= 0) {
            View view = getViewByPosition(p);
            if (view != null) {
                getView(p, view, parent);
            }
        }
    }
    
    /**
     * Scans the parent's current children for a tag whose stored position matches. It returns null
     * before any bind or when the row has scrolled off. A child tagged with any other type would
     * make the cast throw a ClassCastException.
     */
    public View getViewByPosition(int pos) {
        if (parent == null) {
            return null;
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View convertView = parent.getChildAt(i);
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder != null && holder.position == pos) {
                return convertView;
            }
        }
        return null;
    }
    
    /**
     * Returns the adapter's own list, which setListData refills in place.
     */
    public List<Commodities> getList(){
        return dtos;
    }
    
}
