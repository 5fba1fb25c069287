/*
 * Lists the goods for one tag of a special-subject activity, with pull-to-refresh and silent
 * load-more paging. Its arguments supply the subject id, the active id and the tag, and the shop
 * id comes from the host activity's intent. The first load runs only when this fragment's tab is
 * the host's current page; sendRequestData starts the refresh, the refresh requests page 1, and
 * each load-more requests the next page. Goods events are received through
 * EventControler.getDefault and matched by tag id. Their goods are appended to goodsLists, which
 * backs the adapter and the click handlers. App-bar state events switch how the refresh view
 * handles touch interception.
 */
package com.jh.qgp.goodsactive.specialsubject.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactive.activiey.SpecialSubjectActiveListActivity;
import com.jh.qgp.goodsactive.adapter.SubjectActiveListAdapter;
import com.jh.qgp.goodsactive.control.SubjectActiveListControl;
import com.jh.qgp.goodsactive.dto.ActiveListResult_goods;
import com.jh.qgp.goodsactive.dto.ActiveListResult_goodsEvent;
import com.jh.qgp.goodsactive.dto.ActiveListResult_tags;
import com.jh.qgp.goodsactive.model.SubjectActiveListModel;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.qgp.view.xrv.CustomFooterView;
import com.jh.qgp.view.xrv.XRefreshView;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectActiveListFragment extends BaseQGPFragment {
    private View view;
    private SubjectActiveListControl mControl;
    private XRefreshView xrv_qgp_active_list_fragment;
    private RecyclerView rv_subject_active_list_fragment;
    private SubjectActiveListAdapter mAdapter;

    /**
     * Must be set before setListeners runs, because that method compares this value with the
     * host's current page to decide on the first automatic load.
     */
    public void setTabPos(int mTabPos) {
        this.mTabPos = mTabPos;
    }

    private int mTabPos = 0;
    private String subjectId;
    private String activeid;
    private ActiveListResult_tags tag;
    /**
     * Shared by the adapter and both click handlers, which index it by adapter position; it is
     * cleared whenever page 1 is requested.
     */
    private List<ActiveListResult_goods> goodsLists = new ArrayList<>();
    /**
     * Number of the last page requested; load-more increments it and a failed load-more decrements
     * it again.
     */
    private int page = 1;
    /**
     * Makes setListeners start the automatic first load at most once.
     */
    private boolean isFirst = true;
    /**
     * Set back to true on each refresh and to false after a failed load-more, which then stops
     * further page requests.
     */
    private boolean is_hasMore = true;
    public static final String ARG_TAG = "TAG";
    public static final String ARG_SUBJECTID = "subjectId";
    public static final String ARG_ACTIVEID = "ACTIVEID";
    private String shopid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventControler.getDefault().register(this);

        // The arguments must hold the subject id, the active id and a serializable tag; the tag is
        // dereferenced on every request and every goods event.
        subjectId = getArguments().getString(ARG_SUBJECTID);
        activeid = getArguments().getString(ARG_ACTIVEID);
        tag = (ActiveListResult_tags) getArguments().getSerializable(ARG_TAG);
        // Read from the host activity's intent and later passed on as the home shop id when goods
        // details are opened.
        shopid = getActivity().getIntent().getStringExtra("shopid");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.qgp_active_list_fragment_layout, null);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public IBaseModel getIBaseModel() {
        return new SubjectActiveListModel();
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        // Kept in a field because both paging methods send their requests through it.
        mControl = new SubjectActiveListControl(getContext());
        return mControl;
    }

    @Override
    public void getViews() {
        xrv_qgp_active_list_fragment = (XRefreshView) view.findViewById(R.id.xrv_qgp_active_list_fragment);
        xrv_qgp_active_list_fragment.setPullRefreshEnable(true);
        xrv_qgp_active_list_fragment.enablePullUpWhenLoadCompleted(false);
        xrv_qgp_active_list_fragment.setSilenceLoadMore(true);
        xrv_qgp_active_list_fragment.setPreLoadCount(1);

        rv_subject_active_list_fragment = (RecyclerView) view.findViewById(R.id.rv_subject_active_list_fragment);
        rv_subject_active_list_fragment.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built around goodsLists, and after each change it is handed that same
        // list again through RefreshData.
        mAdapter = new SubjectActiveListAdapter(getContext(), goodsLists);
        mAdapter.setCustomLoadMoreView(new CustomFooterView(getContext()));
        rv_subject_active_list_fragment.setAdapter(mAdapter);
    }

    /**
     * IS_LOADED turns this into a one-shot call. It clears the list and puts the view into
     * refresh, and the onRefresh listener then requests the first page.
     */
    public void sendRequestData() {
        if(!IS_LOADED){
            IS_LOADED = true;
            goodsLists.clear();
            xrv_qgp_active_list_fragment.startRefresh();
        }
    }

    @Override
    public void setViews() {

    }

    /**
     * Set only by sendRequestData, so calls after the first have no effect.
     */
    private boolean IS_LOADED = false;
    @Override
    public void setListeners() {

        xrv_qgp_active_list_fragment.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                requestFirstPage();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more is ignored while a pull refresh is running, so the page counter cannot
                // move while page 1 is being reloaded; once no more pages exist, only the footer
                // is stopped.
                if (!xrv_qgp_active_list_fragment.mPullRefreshing) {
                    if (is_hasMore) {
                        requestNextPage();
                    } else {
                        xrv_qgp_active_list_fragment.stopLoadMore();
                    }
                }
            }
        });

        mAdapter.setOnShoppingClickListener(new SubjectActiveListAdapter.OnShoppingClickListener() {
            @Override
            public void addShoppingCar(int position) {
                CommodityAttrController attrController = new CommodityAttrController();
                // The position is used directly as an index into goodsLists, so it has to match
                // the adapter's item order.
                ActiveListResult_goods resDTO = goodsLists.get(position);
                ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = new ShoppingCartLocalDataDTO();

                shoppingCartLocalDataDTO.setAppId(resDTO.getAppId());
                shoppingCartLocalDataDTO.setAppName(resDTO.getName());
                shoppingCartLocalDataDTO.setPrice(resDTO.getPrice());
                shoppingCartLocalDataDTO.setCommodityId(resDTO.getId());
                shoppingCartLocalDataDTO.setPic(resDTO.getPic());
                shoppingCartLocalDataDTO.setStock(resDTO.getStock());
                shoppingCartLocalDataDTO.setCommodityName(resDTO.getName());
                // Builds a local cart record from the goods item; both the app name and the
                // commodity name take the goods name.
                attrController.setItemData(shoppingCartLocalDataDTO);
                attrController.addCart(getActivity(), resDTO.getAttributeType(), resDTO.getId(),
                        ILoginService.getIntance().getLoginUserId(), view, null);
            }

            @Override
            public void openGoodsDetail(int position) {
                ActiveListResult_goods good = goodsLists.get(position);

                // 统计
                CoreApi.getInstance().collectDataNew(
                        "yjs002",
                        good.getId(),
                        "yjo001",
                        "yjp002", null);

                // Carries the shop id from the host intent; if no IGoodsShowInterface
                // implementation is registered, the click does nothing.
                GoodsTransInfo transInfo =
                        new GoodsTransInfo(null, good.getId(), good.getName(), good.getAppId(), false);
                transInfo.setHomeShopAppId(shopid);
                final IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                if (show != null) {
                    show.gotoGoodsDetailActivity(getContext(), transInfo);
                }
            }
        });
        // The host activity must be a SpecialSubjectActiveListActivity, otherwise this cast
        // throws.
        int currentViewPagerIndex = ((SpecialSubjectActiveListActivity)getActivity()).getCurrentViewPagerIndex();

        // Only the tab that is current at setup loads by itself; for example, with mTabPos 2 and
        // the current page 0, no request is made here, and that tab needs a later sendRequestData
        // call.
        if (isFirst && currentViewPagerIndex == mTabPos) {
            isFirst = false;
            sendRequestData();
        }
    }

    /**
     * A fully open app bar passes false to disallowInterceptTouchEvent and also sets the jump-down
     * flag; any other state passes true.
     */
    public void onEventMainThread(SpecialSubjectActiveListActivity.AppBarLayoutOpenStatus state) {
       switch (state) {
           case wholeOpen:
               xrv_qgp_active_list_fragment.disallowInterceptTouchEvent(false);
               xrv_qgp_active_list_fragment.setIs_jump_DownEvent(true);
               break;
           default:
               xrv_qgp_active_list_fragment.disallowInterceptTouchEvent(true);
               break;
       }
    }
    public void onEventMainThread(ActiveListResult_goodsEvent goodsEvent){
        // An event is handled when both tag ids are null or when they are equal; for example, a
        // null tag id never matches an event whose tag id is non-null.
        if((goodsEvent.getTagid() == null && tag.getId() == null) || (tag.getId() != null && tag.getId().equals(goodsEvent.getTagid()))){
            // The refreshing flag tells a page-1 response apart from a load-more response. A
            // failed refresh leaves the list empty, because requestFirstPage had already cleared
            // it.
            if (xrv_qgp_active_list_fragment.mPullRefreshing) {
                xrv_qgp_active_list_fragment.stopRefresh();
                if (goodsEvent.isSuccess()) {
                    goodsLists.addAll(goodsEvent.getGoodLists());
                    mAdapter.RefreshData(goodsLists);
                } else {
                    Toast.makeText(getContext(), "数据加载失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (goodsEvent.isSuccess()) {
                    xrv_qgp_active_list_fragment.stopLoadMore();
                    goodsLists.addAll(goodsEvent.getGoodLists());
                    mAdapter.RefreshData(goodsLists);
                } else {
                    // A failed load-more counts as the end of the data. With page 3 failing, page
                    // returns to 2 and further load-mores only stop the footer until the next
                    // refresh.
                    is_hasMore = false;
                    page--;
                    Toast.makeText(getContext(), "亲，看完了", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Resets the paging state before requesting; the literal "1" matches page = 1.
     */
    private void requestFirstPage() {
        is_hasMore = true;
        goodsLists.clear();
        page = 1;
        mControl.
                getActiveGoodsList(subjectId, activeid, tag.getId(), "1");
    }

    /**
     * Reached only from onLoadMore, when no refresh is running and is_hasMore is still true.
     */
    private void requestNextPage() {
        // A refresh asks for page "1", and each load-more increments page before asking, so
        // the first load-more after a refresh requests "2".
        page++;
        mControl.
                getActiveGoodsList(subjectId, activeid, tag.getId(), page + "");
    }
}
