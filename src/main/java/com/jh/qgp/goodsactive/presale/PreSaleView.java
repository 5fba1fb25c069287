/*
 * Home-page block that shows a pre-sale entry with a title, a subtitle and two goods pictures.
 * Each instance builds its own controller and model. On attach it subscribes to the shared event
 * controller and asks the controller to fetch data. The controller later posts a PreSaleViewResDTO
 * through that bus, which onEventMainThread turns into server images or bundled fallback pictures.
 */
package com.jh.qgp.goodsactive.presale;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.core.CoreApi;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jinher.commonlib.R;

/**
 * 预售组件
 */
public class PreSaleView extends LinearLayout{
    private Context mContext;
	private JHMenuItem business;
	private String componentName;
	private IViewCallBack callBack;


	private View view;
    private ImageView leftGoodsPicIV;
    private ImageView rightGoodsPicIV;
	private TextView title;
	private TextView extraTitleTV;
	private RelativeLayout view_collage_ll;
	private PreSaleViewContoller controller;
	private PreSaleViewModel model;

	public PreSaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Views inflated from XML have no shop id, menu item, name or callback, so the model gets
		// a null shop id and the title text from the layout stays.
		initMVC(context,null);
		initView(context);
	}

	public PreSaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initMVC(context,null);
		initView(context);
	}

	public PreSaleView(Context context, JHMenuItem business, String componentName, IViewCallBack callBack, String shopId) {
		super(context);
		mContext= context;
		this.business = business;
		this.componentName = componentName;
		this.callBack = callBack;
		initMVC(context,shopId);
		initView(context);
	}

	public PreSaleView(Context context, JHMenuItem business, String componentName, IViewCallBack callBack, String homeShopId, int extraTopHeight, int extraBottomHeight) {
		super(context);
		mContext= context;
		this.business = business;
		this.componentName = componentName;
		this.callBack = callBack;
		initMVC(context,homeShopId);
		initView(context);
	}

	/**
	 * 初始化MVC对象
	 * @param context
	 */
	private void initMVC(Context context, String shopId) {
		// Must run before initView and before attachment, because onAttachedToWindow calls
		// controller.getInitInfo through getDataByNet.
		controller = new PreSaleViewContoller(context);
		controller.setEventHandler(CoreApi.getInstance().getEventControler());
		model = new PreSaleViewModel();
		model.setHomeShopId(shopId);
		controller.setmIBaseModel(model);
	}

	private void initView(Context context) {
		// With attachToRoot true, inflate returns this view itself, so the layout params set below
		// make this PreSaleView fill its parent.
		view = LayoutInflater.from(context).inflate(R.layout.qgp_view_home_collage,this,true);
		title = (TextView)view.findViewById(R.id.collage_title_tv);
		view_collage_ll = (RelativeLayout)view.findViewById(R.id.view_collage_ll);
		// Clicks on the whole block go through MenuBinder with the constructor's menu item;
		// performClick records the analytics event before the normal click handling.
		MenuBinder.getInstance(mContext).setClickListener(this, business);
		extraTitleTV =(TextView)view.findViewById(R.id.extra_title_tv);
		leftGoodsPicIV = (ImageView)view.findViewById(R.id.collage_goods_first_iv);
		rightGoodsPicIV = (ImageView)view.findViewById(R.id.collage_goods_second_iv);
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		setTitle();
	}
	
	@Override
	public boolean performClick() {
		CoreApi.getInstance().collectDataNew("yjs002", null, "yjo001", "yjp015", null);
		return super.performClick();
	}
	
	private void setTitle() {
		if(!TextUtils.isEmpty(componentName)){
			title.setText(componentName);
		}
	}

	/**
	 * 网络获取数据
	 */
	private void getDataByNet(){
		controller.getInitInfo();
	}

	/*
	 * 滚动嵌套冲突
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// On down, move and up the parent is told it may still intercept, so an enclosing scroll
		// container keeps handling drags that start on this block.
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
		// Registering before the request means the controller's reply cannot arrive before this
		// view listens; each attach starts a fresh request.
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
	 * 获取到数据后，展示
	 * @param event
	 */
	public void onEventMainThread(PreSaleViewResDTO event) {
		// No tag filter is applied, so every attached PreSaleView receives each posted
		// PreSaleViewResDTO.
		if(event.isSuccess()){
			showSuccessView(event);
		}else{
			showFailedView();
		}
	}

	private void showFailedView() {
		// The fallback keeps the block filled with the model's subtitle and the two bundled
		// pre-sale pictures.
		extraTitleTV.setText(model.getExtraTitle());
		leftGoodsPicIV.setImageResource(R.drawable.qgp_view_presale_pic1);
		rightGoodsPicIV.setImageResource(R.drawable.qgp_view_presale_pic2);
	}

	private void showSuccessView(PreSaleViewResDTO event) {
		extraTitleTV.setText(event.getTitle());
		String[] Path = event.getImages();
		// Path[0] exists here because the controller marks a response successful only when its
		// image array has length above zero.
		ImageLoader.load(mContext,leftGoodsPicIV,Path[0],R.drawable.qgp_view_presale_pic1);
		// With a single image, the second slot gets a null URL and qgp_view_presale_pic2 as its
		// placeholder.
		ImageLoader.load(mContext,rightGoodsPicIV,Path.length>1?Path[1]:null,R.drawable.qgp_view_presale_pic2);
	}


}
