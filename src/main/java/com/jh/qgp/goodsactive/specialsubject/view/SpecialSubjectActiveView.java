/*
 * Shows the special-subject themes as a vertical list, first from the local SQLite cache and then
 * from the server. Inflation fills the list from the cached themes right away, and refreshList
 * asks the theme controller for the current app's themes. The result comes back as an event tagged
 * with this view's model. Themes that have no activities are dropped. If any themes remain, the
 * host callback shows the view and the three cache tables are rewritten; otherwise the host hides
 * the view. The five-argument constructor registers this view for events, and unregister undoes
 * that registration.
 */
package com.jh.qgp.goodsactive.specialsubject.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.adapter.SpecialSubjectActiveAdapter;
import com.jh.qgp.goodsactive.control.SpecialSubjectThemeController;
import com.jh.qgp.goodsactive.event.SpecialSubjectThemeEvent;
import com.jh.qgp.goodsactive.model.SpecialSubjectThemeModel;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectTheme;
import com.jh.qgp.goodsactive.specialsubject.db.SpecialSubjectActiveDBHelper;
import com.jh.qgp.goodsactive.specialsubject.db.SpecialSubjectGoodsDBHelper;
import com.jh.qgp.goodsactive.specialsubject.db.SpecialSubjectThemeDBHelper;
import com.jh.qgp.utils.DataUtils;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.util.LogUtil;
import com.jh.view.IListView;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题活动
 */
public class SpecialSubjectActiveView extends LinearLayout implements IListView {

    private Context mContext;
    private String business;
    private RecyclerView rv_specialSubjectActivie;
    private SpecialSubjectActiveAdapter specialSubjectActiveAdapter;
    private TextView title;
    private String componentName;
    private IViewCallBack callBack;
    private SpecialSubjectThemeController themeController;
    private SpecialSubjectThemeModel themeModel;
    /**
     * Log tag used when a theme request fails.
     */
    private static String tag = SpecialSubjectActiveView.class.getSimpleName();

    /**
     * The two XML constructors only inflate the view and show cached data; the model, the
     * controller and the callback are created only by the five-argument constructor, which
     * refreshList and the event handler depend on.
     */
    public SpecialSubjectActiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context);
    }

    public SpecialSubjectActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    /**
     * The model is handed to the controller so the request fills this exact instance; the event
     * handler later matches events against it.
     */
    public SpecialSubjectActiveView(Context context, String business, String componentName, IViewCallBack callBack, String shopId) {
        super(context);
        this.mContext = context;
        this.business = business;
        this.componentName = componentName;
        this.callBack = callBack;
        themeModel = new SpecialSubjectThemeModel();
        themeController = new SpecialSubjectThemeController(mContext);
        themeController.setEventHandler(CoreApi.getInstance().getEventControler());
        themeController.setmIBaseModel(themeModel);
        // Registers with the shared event controller so that SpecialSubjectThemeEvent results
        // reach onEventMainThread.
        CoreApi.getInstance().getEventControler().register(this);
        initView(context);
    }


    /**
     * Inflates into this layout. Nested scrolling is turned off so the list scrolls together with
     * its outer container. The cached themes are then shown at once.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.qgp_view_home_specialsubject, this, true);
        rv_specialSubjectActivie = (RecyclerView) view.findViewById(R.id.rv_specialSubjectActivie);
        rv_specialSubjectActivie.setLayoutManager(new LinearLayoutManager(context));
        rv_specialSubjectActivie.setNestedScrollingEnabled(false);
        rv_specialSubjectActivie.setHasFixedSize(true);
        fitDataBySqlite();
    }





    /**
     * The type argument is ignored; every refresh reloads the whole theme list for the current app
     * id.
     */
    @Override
    public void refreshList(int type) {
        RefreshThemeData();
    }

    @Override
    public void changeData(String Business) {
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void setItemClick() {

    }

    @Override
    public void setListView(String location) {
    }

    @Override
    public void unregister() {
        CoreApi.getInstance().getEventControler().unregister(this);
    }

    /**
     * The request does not block; its outcome arrives later through onEventMainThread.
     */
    private void RefreshThemeData() {

        String appid = AppSystem.getInstance().getAppId();
        themeController.getMyThemeLists(appid);

    }


    public void onEventMainThread(SpecialSubjectThemeEvent themeEvent) {
        // Only events whose tag equals this view's own model are handled, so results meant for
        // other theme models on the same event controller are skipped.
        if (themeEvent.getTag() != null && themeEvent.getTag().equals(themeModel)) {
            if (themeEvent.isSuccess()) {
                List<SpecialSubjectTheme> resultLists = themeModel.getmThemeLists();
                List<SpecialSubjectTheme> themeLists = new ArrayList<>();
                for (SpecialSubjectTheme theme : resultLists) {
                    // A theme is kept only if its activity list is non-empty; for example, with
                    // three themes where one has no activities, two are shown and cached.
                    if (!DataUtils.isListEmpty(theme.getSsActivity())) {
                        themeLists.add(theme);
                    }
                }
                if (!DataUtils.isListEmpty(themeLists)) {
                    callBack.setVisible();
                    // The adapter is built on first use; after that its data is swapped through
                    // setRefresh.
                    if (specialSubjectActiveAdapter == null) {
                        specialSubjectActiveAdapter = new SpecialSubjectActiveAdapter(mContext, themeLists);
                        rv_specialSubjectActivie.setAdapter(specialSubjectActiveAdapter);
                    } else {
                        specialSubjectActiveAdapter.setRefresh(themeLists);
                    }
                    // 缓存数据到本地
                    SpecialSubjectThemeDBHelper.getInstance().deleteAll();
                    // 删除所有活动
                    SpecialSubjectActiveDBHelper.getInstance().deleteAll();
                    // 删除所有商品
                    SpecialSubjectGoodsDBHelper.getInstance().deleteAll();
                    // All three tables are cleared before the filtered themes are inserted, so the
                    // cache reflects the latest non-empty result. An empty result skips this step
                    // and keeps the old cache.
                    SpecialSubjectThemeDBHelper.getInstance().insert(themeLists);
                }  else{
                    // When no theme survives the filter, only the host is told to hide the view;
                    // the adapter and the cache stay as they were.
                    callBack.setGone();
                }

            } else {
                // Failures are only logged, and the list and cache are left untouched. The string
                // concatenation turns a null message into "null".
                LogUtil.newInstance(mContext).info(tag, "" + themeEvent.getFailedMsg());
            }

        }
    }

    /**
     * Called from initView, when the adapter is still null, so the cached themes create the
     * adapter here.
     */
    private void fitDataBySqlite() {
        List<SpecialSubjectTheme> mLists = SpecialSubjectThemeDBHelper.getInstance().getThemeLists();
        if (specialSubjectActiveAdapter == null) {
            specialSubjectActiveAdapter = new SpecialSubjectActiveAdapter(mContext, mLists);
            rv_specialSubjectActivie.setAdapter(specialSubjectActiveAdapter);
        } else {
            specialSubjectActiveAdapter.setRefresh(mLists);
        }
    }

}
