/*
 * Shows a titled card with two pictures for the group-buy collage and fills it from a network
 * request. The constructors create a CollageViewContoller and a CollageViewModel, then inflate the
 * layout. Each time the view is attached it registers with the shared event controller and asks
 * the controller to load data. The controller posts a CollageViewResult through that same event
 * controller, and onEventMainThread shows either the returned title and images or the model's
 * extra title with bundled pictures. Clicks are wired by MenuBinder and recorded in performClick.
 */
package com.jh.qgp.goodsactive.collage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.image.ImageLoader;
import com.jh.qgp.core.CoreApi;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jinher.commonlib.R;

public class CollageView extends LinearLayout {
    private TextView title;

    private View view;

    private TextView extraTitleTV;

    private SimpleDraweeView leftGoodsPicIV;

    private SimpleDraweeView rightGoodsPicIV;

    private Context mContext;

    private CollageViewContoller controller;

    private CollageViewModel model;

    private RelativeLayout view_collage_ll;

    private String componentName;

    /**
     * business, componentName and callBack are set only by the two custom constructors, so a view
     * built through the AttributeSet constructors gives MenuBinder a null item and keeps the
     * layout's own title text.
     */
    private JHMenuItem business;

    private IViewCallBack callBack;

    public CollageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initMVC(context, null);
        initView(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initMVC(context, null);
        initView(context);
    }

    public CollageView(Context context, JHMenuItem business, String componentName,
                       IViewCallBack callBack, String shopId) {
        super(context);
        mContext = context;
        // These fields are assigned before initView because setTitle and the MenuBinder call
        // inside it read them.
        this.business = business;
        this.componentName = componentName;
        this.callBack = callBack;
        initMVC(context, shopId);
        initView(context);
    }

    public CollageView(Context context, JHMenuItem business, String componentName,
                       IViewCallBack callBack, String homeShopId, int extraTopHeight, int extraBottomHeight) {
        super(context);
        mContext = context;
        this.business = business;
        this.componentName = componentName;
        this.callBack = callBack;
        initMVC(context, homeShopId);
        initView(context);
    }

    private void initMVC(Context context, String shopId) {
        // The controller is handed the global event controller, which is the same one the view
        // registers with in onAttachedToWindow, so results it posts reach onEventMainThread.
        controller = new CollageViewContoller(context);
        controller.setEventHandler(CoreApi.getInstance().getEventControler());
        model = new CollageViewModel();
        model.setHomeShopId(shopId);
        controller.setmIBaseModel(model);
    }

    private void initView(Context context) {

        // Because attachToRoot is true, inflate returns the root passed in, which is this view, so
        // the finds below search this view and the layout params set below apply to this view
        // itself.
        view = LayoutInflater.from(context).inflate(R.layout.qgp_view_home_collage, this, true);
        title = (TextView) view.findViewById(R.id.collage_title_tv);
        extraTitleTV = (TextView) view.findViewById(R.id.extra_title_tv);
        leftGoodsPicIV = (SimpleDraweeView) view.findViewById(R.id.collage_goods_first_iv);
        rightGoodsPicIV = (SimpleDraweeView) view.findViewById(R.id.collage_goods_second_iv);
        view_collage_ll = (RelativeLayout) view.findViewById(R.id.view_collage_ll);
        MenuBinder.getInstance(mContext).setClickListener(this, business);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        setTitle();

    }

    /**
     * Records a data-collection event with fixed codes on every click, then runs the normal click
     * handling, including the listener MenuBinder set.
     */
    @Override
    public boolean performClick() {
        CoreApi.getInstance().collectDataNew("yjs002", null, "yjo001", "yjp013", null);
        return super.performClick();
    }

    private void setTitle() {
        if (!TextUtils.isEmpty(componentName)) {
            title.setText(componentName);
        }
    }

    private void getDataByNet() {
        controller.getInitInfo();
    }

    /**
     * On down, move and up it asks the parent to allow interception again, cancelling any earlier
     * disallow request, so an enclosing container can still take over the gesture; interception
     * here is left to the default handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering before the request means the view is already subscribed when the controller
        // posts its result, and every new attach starts a fresh request.
        CoreApi.getInstance().getEventControler().register(this);
        getDataByNet();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering stops a detached view from receiving results of requests that finish
        // later.
        CoreApi.getInstance().getEventControler().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(CollageViewResult event) {
        if (event.isSuccess()) {
            showSuccessView(event);
        } else {
            showFailedView();
        }
    }

    private void showFailedView() {
        // The model is created new in initMVC with only the shop id set, so this text is whatever
        // the model holds by default.
        extraTitleTV.setText(model.getExtraTitle());
        leftGoodsPicIV.setImageResource(R.drawable.qgp_view_collage_pic1);
        rightGoodsPicIV.setImageResource(R.drawable.qgp_view_collage_pic2);
    }

    private void showSuccessView(CollageViewResult event) {
        extraTitleTV.setText(event.getTitle());
        // Index 0 is read without a length check; the controller marks a result successful only
        // when its image array has at least one entry.
        ImageLoader.load(mContext, leftGoodsPicIV, event.getImages()[0], R.drawable.qgp_view_collage_pic1);
        // With a single image the right picture is not reloaded and keeps what it already showed.
        if (event.getImages().length > 1) {
            ImageLoader.load(mContext, rightGoodsPicIV, event.getImages()[1], R.drawable.qgp_view_collage_pic2);
        }
    }
}
