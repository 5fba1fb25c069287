/*
 * Home-page recommended-goods block: a two-column RecyclerView filled by a per-instance controller
 * and model. On attach it subscribes to the shared event controller and requests an initial load;
 * refreshList lets the host ask for a reload or the next page. Results arrive as
 * HomeRecommendEvent and are accepted only when tagged with this view's model. The model's list is
 * then shown, or the block is hidden when no data exists. Each accepted event also posts a
 * ListViewEvent so the host can end its refresh or load-more state.
 */
package com.jh.qgp.goodsactive.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.eventControler.EventControler;
import com.jh.goodslisttemplate.utils.SpaceItemDecoration;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.view.FooterView;
import com.jh.templateinterface.event.ListViewEvent;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.view.IListView;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * 首页商品推荐组件
 */
public class HomeRecommendGoodsListView extends LinearLayout implements IListView{

	/**
	 * The grid layout manager and the spacing decoration both take this column count, so they use
	 * the same number of columns.
	 */
	private static final int Grid_Num = 2;
	private Context mContext;

	private JHMenuItem business;
	private String componentName;
	private IViewCallBack callBack;

	private View view;
	private TextView title;
	private LinearLayout view_discount_rankinglist_ll;
	private HomeRecommendGoodsListViewController controller;
	private HomeRecommendGoodsListViewModel model;
	private HomeRecommendGoodsListAdapter mAdapter;
	private RecyclerView recyclerView;
	private FooterView footerview;
	
	public HomeRecommendGoodsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Views inflated from XML pass no shop id, menu item, name or callback.
		initMVC(context, null);
		initView(context);
	}

	public HomeRecommendGoodsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initMVC(context, null);
		initView(context);
	}
	
	public HomeRecommendGoodsListView(Context context, JHMenuItem menuItem, String componentName, IViewCallBack callBack, String shopId) {
		super(context);
		mContext = context;
		this.business = menuItem;
		this.componentName = componentName;
		this.callBack = callBack;
		initMVC(context, shopId);
		initView(context);
	}
	
	/**
	 * 初始化MVC对象
	 * @param context
	 */
	private void initMVC(Context context, String shopId) {
		controller = new HomeRecommendGoodsListViewController(context);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		model = new HomeRecommendGoodsListViewModel();
		model.setHomeShopId(shopId);
		controller.setmIBaseModel(model);
	}

	private void initView(Context context) {
		// With attachToRoot true, inflate returns this view itself, so the params below make this
		// block full width, content height and centered.
		view = LayoutInflater.from(context).inflate(R.layout.qgp_view_home_recommendgoodslist,this,true);
		title = (TextView)view.findViewById(R.id.discount_rankinglist_title_tv);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		view.setLayoutParams(layoutParams);
		footerview = new FooterView(context);
		// The footer is only built here and handed to the host through getFooterView.
		footerview.setStatus(1);
        setTitle();
        initHorizaontal(context, view);
	}
	
	/**
	 * 设置标题
	 */
	private void setTitle() {
		if(!TextUtils.isEmpty(componentName)){
			title.setText(componentName);
		}
	}

	@SuppressLint("NewApi")
	private void initHorizaontal(Context context, View view) {
		view_discount_rankinglist_ll = (LinearLayout)view.findViewById(R.id.view_discount_rankinglist_ll);
		recyclerView =(RecyclerView)view.findViewById(R.id.recyclerview);
		 GridLayoutManager layoutManager = new GridLayoutManager(context, Grid_Num);
		 recyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context, 15),CommonUtils.dp2px(context, 6),Grid_Num));
		 recyclerView.setLayoutManager(layoutManager);
		 // With nested scrolling off, an enclosing scroll container moves the grid as part of the
		 // page instead of the grid scrolling on its own.
		 recyclerView.setNestedScrollingEnabled(false);
		 recyclerView.setItemAnimator(new DefaultItemAnimator());
	}

	/**
	 * 网络获取数据
	 */
	private void getDataByNet(){
		// Uses the same arguments as refreshList with type 1.
		controller.getShoppongCartRecommendItems(true,ActionModeEnum.INIT_LOAD,"home");
	}

	/*解决ScrollView和RecyclerView的滚动冲突*/
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// On down, move and up the parent is told it may still intercept, so an enclosing scroll
		// container keeps handling drags over the grid.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		if(ev.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		if(ev.getAction() == MotionEvent.ACTION_UP) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 添加订阅
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Subscribing before the request means the reply cannot arrive before this view listens;
		// each attach starts a new initial load.
		CoreApi.getInstance().getEventControler().register(this);
		getDataByNet();
	}

	/**
	 * 移除订阅
	 */
	@Override
	protected void onDetachedFromWindow() {
		CoreApi.getInstance().getEventControler().unregister(this);
		super.onDetachedFromWindow();
	}

	/**
	 * 获取数据结束，显示UI
	 * @param event
	 */
	public void onEventMainThread(HomeRecommendEvent event){
		// All instances share one event bus, so an event counts only when its tag equals this
		// view's model; events for other instances are ignored.
		if(event.getTag() != null && event.getTag().equals(model)){
			// On a load-more event the grid is refreshed only when the call succeeded and the
			// model holds data; a failure leaves the current items on screen. The host is told
			// success either way.
			if (event.getMode().equals(ActionModeEnum.UP_LOAD)) {
				if (event.isSuccess()) {
					if (!DataUtils.isListEmpty(model.getRecommendData())) {
						showView(model.getRecommendData());
					}
				}
				notifyRefreshListener(true);
			}else {
				// On an initial load with success and data, the host is notified and the grid is
				// filled. Otherwise showFailedView decides whether to hide the block.
				if(event.isSuccess() && !DataUtils.isListEmpty(model.getRecommendData())){
					notifyRefreshListener(true);
					showView(model.getRecommendData());
				}else{
					notifyRefreshListener(true);
					showFailedView();
				}
			}
		}
	}
	
	
	private void showFailedView() {
		// The block is hidden only when the model has no data at all, so a failed reload keeps
		// items from an earlier load visible. The host's setGone is called when a callback was
		// given.
		if(DataUtils.isListEmpty(model.getRecommendData())){
			view_discount_rankinglist_ll.setVisibility(View.GONE);
			if (callBack != null) {
				callBack.setGone();
			}
		}
	}

	/**
	 * 展示UI
	 */
	public void showView(List<HomeRecommendResDTO.HomeYJRecommendDTO> list){
		// The first data creates the adapter, which copies the list; later calls replace its
		// contents instead of building a new adapter.
		if (mAdapter ==null) {
			mAdapter = new HomeRecommendGoodsListAdapter(mContext,list);
			recyclerView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged(list);
		}
	}


	@Override
	public void changeData(String Business) {

	}

	@Override
	public void setListView(String location) {

	}

	@Override
	public void refreshList(int type) {
		// Type 1 reloads from scratch and type 2 loads more; any other value does nothing.
		if (type == 1) {
			controller.getShoppongCartRecommendItems(true,ActionModeEnum.INIT_LOAD,"home");
		} else if (type == 2) {
			controller.getShoppongCartRecommendItems(false,ActionModeEnum.UP_LOAD,"home");
		}
	}

	private void notifyRefreshListener(boolean isSuccess) {
		// The event goes to EventControler.getDefault(), not through the controller this view
		// registers with. Its loaded flag takes model.isLoadMore() at the moment of posting.
		ListViewEvent lEvent = new ListViewEvent("", 0);
		lEvent.setSuccess(isSuccess);
		lEvent.setLoaded(model.isLoadMore());
		EventControler.getDefault().post(lEvent);
	}
	@Override
	public void setItemClick() {

	}

	@Override
	public void unregister() {

	}

	@Override
	public View getFooterView() {
		// Returns the footer built in initView; this class never adds it to the grid itself.
		return footerview;
	}
}
