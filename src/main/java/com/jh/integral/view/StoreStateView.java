/*
 * A state overlay that inflates its own layout and shows a no-data hint, a no-network hint, or
 * neither, hiding the root panel in the last case. Callers pick a state through setNoDataShow,
 * setNoNetWorkShow and hideAllView, which toggle visibility so that these calls leave at most one
 * hint visible. Taps on the no-network hint are forwarded to a registered IOnStateViewRefresh,
 * while taps on the no-data hint reach onClick but trigger nothing.
 */
package com.jh.integral.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.integral.R;
import com.jh.integral.interfaces.IOnStateViewRefresh;

public class StoreStateView extends RelativeLayout implements View.OnClickListener{

	private View mView;
	private LinearLayout ll_no_data;
	private LinearLayout ll_no_network;
	private RelativeLayout rl_state_root;
	private IOnStateViewRefresh mRefresh;

	public StoreStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public StoreStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public StoreStateView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the layout's children this view's children, so the lookups
		// below find them.
		mView = inflater.inflate(R.layout.view_store_state, this, true);
		rl_state_root = (RelativeLayout) mView.findViewById(R.id.rl_state_root);
		ll_no_data = (LinearLayout) mView.findViewById(R.id.ll_no_data);
		ll_no_network = (LinearLayout) mView.findViewById(R.id.ll_no_network);
		initLisenter();
	}

	private void initLisenter(){
		// Setting a click listener also makes each panel clickable; the show methods later set
		// clickability explicitly.
		ll_no_network.setOnClickListener(this);
		ll_no_data.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Without a registered refresh callback, a no-network tap does nothing.
		if (v.getId() == R.id.ll_no_network && mRefresh != null) {
			mRefresh.refreshForNoNetWork();
		}
	}

	public void setOnStateViewRefresh(IOnStateViewRefresh refresh){
		this.mRefresh = refresh;
	}

	/**
	 * 显示无数据提示，默认为可刷新
	 */
	public void setNoDataShow(){
		setNoDataShow(true);
	}

	/**
	 * 显示无数据提示，isShowRefresh是否可刷新
	 */
	public void setNoDataShow(boolean isShowRefresh){
		rl_state_root.setVisibility(View.VISIBLE);
		// With false, the hint shows but takes no taps.
		ll_no_data.setVisibility(View.VISIBLE);
		ll_no_data.setClickable(isShowRefresh);
		ll_no_network.setVisibility(View.GONE);
	}

	/**
	 * 显示无网络提示， 默认可刷新
	 */
	public void setNoNetWorkShow(){
		setNoNetWorkShow(true);
	}

	/**
	 * 显示无网络提示
	 */
	public void setNoNetWorkShow(boolean isShowRefresh){
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.GONE);
		// With false, the hint shows but a tap does not retry.
		ll_no_network.setVisibility(View.VISIBLE);
		ll_no_network.setClickable(isShowRefresh);
	}

	/**
	 * 隐藏所有提示
	 */
	public void hideAllView(){
		// Hiding the root as GONE means the overlay no longer takes up space in its parent.
		rl_state_root.setVisibility(View.GONE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(View.GONE);
	}

}
