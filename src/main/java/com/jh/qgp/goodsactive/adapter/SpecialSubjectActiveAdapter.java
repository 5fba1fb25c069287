/*
 * Lists special-subject themes in a RecyclerView. Each row shows the theme name, its description,
 * a "current / total" page indicator, a ViewPager of activity banners, and a four-column grid of
 * the selected activity's goods. The selected page is saved on the theme through
 * setCurrentSelectedPos, so a later bind restores it, and each page change updates the indicator,
 * arrow, divider and grid. Banner page views are pooled in titleIvs, which is shared by the pager
 * adapters of all rows. Tapping a banner opens SpecialSubjectActiveListActivity with the subject
 * id, the activity and the shop id.
 */
package com.jh.qgp.goodsactive.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.activiey.SpecialSubjectActiveListActivity;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectActive;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectGoods;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectTheme;
import com.jh.qgp.utils.DataUtils;
import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialSubjectActiveAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The constructor's list itself is held, so setRefresh also changes the caller's list.
     */
    private List<SpecialSubjectTheme> mEntityLists;
    private String shopId;
    private static int count = 0;
    /**
     * Pool of banner views taken out by destroyItem and reused by instantiateItem, shared by every
     * row's pager.
     */
    private List<View> titleIvs = new ArrayList<View>();

    public SpecialSubjectActiveAdapter(Context mContext, List<SpecialSubjectTheme> mEntityLists) {
        this.mContext = mContext;
        this.mEntityLists = mEntityLists;

        // The context must be an Activity, or this cast throws; the shop id comes from its intent
        // extra.
        Activity activity = (Activity) mContext;
        shopId = activity.getIntent().getStringExtra("shophome_appid");
    }

    public void setRefresh(List<SpecialSubjectTheme> mEntityLists) {
        // Clears and refills the held list in place; passing that same list instance would empty
        // it before addAll runs.
        this.mEntityLists.clear();
        this.mEntityLists.addAll(mEntityLists);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no root, so the layout's root params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_specialsubject_item_layout, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyHolder mHolder = (MyHolder) holder;
        SpecialSubjectTheme  mEntity = mEntityLists.get(position);
        mHolder.tv_specialSubject_item_themeName.setText(mEntity.getTheme());// theme
        // The stored index is zero-based, so position 0 shows "1".
        mHolder.tv_specialSubject_item_currentPage.setText(mEntity.getCurrentSelectedPos() + 1 + "");
        // The count is recomputed from the activity list on every bind; getSsActivity must not
        // return null.
        mEntity.setActiveCounts(mEntity.getSsActivity().size());
        mHolder.tv_specialSubject_item_allPage.setText(mEntity.getActiveCounts() + "");
        mHolder.tv_specialSubject_item_themeTitle.setText(mEntity.getDescribe() + "");
        // An 8 dp gap between banner pages, converted to pixels.
        mHolder.vp_specialSubject_item_goodsImg.setPageMargin(DensityUtil.dip2px(mContext, 8));
        // The row's adapter position is stored on the pager so its listener can find the theme at
        // page-change time.
        mHolder.vp_specialSubject_item_goodsImg.setTag(position);
        // Each bind builds a new pager adapter for this theme's activities.
        mHolder.vp_specialSubject_item_goodsImg.setAdapter(new mPagerAdapter(mEntity.getId(), mEntity.getSsActivity()));
        mHolder.vp_specialSubject_item_goodsImg.setCurrentItem(mEntity.getCurrentSelectedPos());
        // On the last page (so also with exactly one activity), the arrow is removed and the
        // divider hidden.
        mHolder.iv_specialsubject_vp_icon.setVisibility(mEntity.getSsActivity().size() - 1 == mEntity.getCurrentSelectedPos() ?
                View.GONE : View.VISIBLE);
        mHolder.v_specialSubject_item_goodsDividing.setVisibility(mEntity.getSsActivity().size() - 1 == mEntity.getCurrentSelectedPos() ?
                View.INVISIBLE : View.VISIBLE);
        // The grid uses the index the pager actually reports after setCurrentItem, rather than the
        // stored value.
        int selected_active_pos = mHolder.vp_specialSubject_item_goodsImg.getCurrentItem();

        // With no activities, the goods grid is emptied.
        if (!DataUtils.isListEmpty(mEntity.getSsActivity())) {

            List<SpecialSubjectGoods> goodsLists = mEntity.getSsActivity().get(selected_active_pos).getSsActivityCommodity();
            // The goods grid has 4 columns and scrolls vertically.
            mHolder.rv_specialSubject_item_goodsContent.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
            mHolder.rv_specialSubject_item_goodsContent.setAdapter(new SpecialSubjectActiveGoodsAdapter2(mContext, goodsLists, shopId));
        } else {
            mHolder.rv_specialSubject_item_goodsContent.setAdapter(null);
        }

        // Saves the selected page into the theme so later binds restore it, and swaps the grid to
        // that activity's goods. The listener of the row's earlier bind is dropped first.
        mHolder.vp_specialSubject_item_goodsImg.clearOnPageChangeListeners();
        mHolder.vp_specialSubject_item_goodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Reads back the row position stored on the pager at the last bind.
                int pos = Integer.parseInt(mHolder.vp_specialSubject_item_goodsImg.getTag() + "");
                final SpecialSubjectTheme mEntity = mEntityLists.get(pos);
                mEntity.setCurrentSelectedPos(position);
                mHolder.tv_specialSubject_item_currentPage.setText(mEntity.getCurrentSelectedPos() + 1 + "");
                // The arrow is hidden on the last page, as at bind time.
                mHolder.iv_specialsubject_vp_icon.setVisibility(position == mEntity.getSsActivity().size() - 1 ?
                        View.GONE : View.VISIBLE);
                mHolder.v_specialSubject_item_goodsDividing.setVisibility(position == mEntity.getSsActivity().size() - 1 ?
                        View.INVISIBLE : View.VISIBLE);
                // The grid is replaced with a new adapter holding the newly selected activity's
                // goods.
                List<SpecialSubjectGoods> getGoodsList = mEntity.getSsActivity().get(position).getSsActivityCommodity();
                mHolder.rv_specialSubject_item_goodsContent.setAdapter(new SpecialSubjectActiveGoodsAdapter2(mContext, getGoodsList, shopId));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mEntityLists.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_specialSubject_item_themeName, tv_specialSubject_item_currentPage, tv_specialSubject_item_allPage,
                tv_specialSubject_item_themeTitle;
        public ViewPager vp_specialSubject_item_goodsImg;
        public ImageView iv_specialsubject_vp_icon;
        public View v_specialSubject_item_goodsDividing;
        public RecyclerView rv_specialSubject_item_goodsContent;

        public MyHolder(View itemView) {
            super(itemView);
            tv_specialSubject_item_themeName = (TextView) itemView.findViewById(R.id.tv_specialSubject_item_themeName);
            tv_specialSubject_item_currentPage = (TextView) itemView.findViewById(R.id.tv_specialSubject_item_currentPage);
            tv_specialSubject_item_allPage = (TextView) itemView.findViewById(R.id.tv_specialSubject_item_allPage);
            tv_specialSubject_item_themeTitle = (TextView) itemView.findViewById(R.id.tv_specialSubject_item_themeTitle);
            vp_specialSubject_item_goodsImg = (ViewPager) itemView.findViewById(R.id.vp_specialSubject_item_goodsImg);
            iv_specialsubject_vp_icon = (ImageView) itemView.findViewById(R.id.iv_specialsubject_vp_icon);
            v_specialSubject_item_goodsDividing = itemView.findViewById(R.id.v_specialSubject_item_goodsDividing);
            rv_specialSubject_item_goodsContent = (RecyclerView) itemView.findViewById(R.id.rv_specialSubject_item_goodsContent);

        }
    }

    /**
     * viewpager的 适配器
     */
    private class mPagerAdapter extends PagerAdapter {
        /**
         * Passed to the list activity as the "subjectId" extra.
         */
        private String subjectId;
        List<SpecialSubjectActive> activeLists;

        public mPagerAdapter(String subjectid, List<SpecialSubjectActive> activeLists) {
            this.subjectId = subjectid;
            this.activeLists = activeLists;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detached page views go into the shared pool instead of being discarded.
            container.removeView((View) object);
            titleIvs.add((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // A new view is inflated only when the pool is empty; otherwise the most recently
            // pooled view is reused, and its image and click listener are replaced below.
            if (titleIvs.size() == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.qgp_specialsubject_vp_item_layout, null);
            } else {
                view = titleIvs.remove(titleIvs.size() - 1);
            }

            ImageView iv_specialsubject_img = (ImageView) view.findViewById(R.id.iv_specialsubject_img);
            String url = activeLists.get(position).getPropagatePic();
            ImageLoader.load(mContext, iv_specialsubject_img, url, R.drawable.qgp_load_img_fail_active);

            // Each instantiation sets a fresh listener bound to this page's position, overriding
            // any listener left on a reused view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpecialSubjectActive active = activeLists.get(position);
                    // Records a collection event with the activity id before the list activity
                    // starts.
                    CoreApi.getInstance().collectDataNew("yjs002", active.getId(), "yjo001", "yjp001", null);
                    Intent intent = new Intent(mContext, SpecialSubjectActiveListActivity.class);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("active", active);
                    intent.putExtra("shopid", shopId);
                    mContext.startActivity(intent);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getCount() {
            return activeLists.size();
        }

    }

}
