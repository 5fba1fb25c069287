package com.jh.integralpaycom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.integralpaycom.R;
import com.jh.integralpaycom.interfaces.IOnStateViewRefresh;

/**
 * 无数据/无网络提示，点击提示重新请求
 */
public class StoreStateView extends RelativeLayout implements View.OnClickListener {

	private LinearLayout ll_no_data;
	private LinearLayout ll_no_network;
	private RelativeLayout rl_state_root;
	private IOnStateViewRefresh mRefresh;

	public StoreStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.view_store_state, this, true);
		rl_state_root = (RelativeLayout) view.findViewById(R.id.rl_state_root);
		ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
		ll_no_network = (LinearLayout) view.findViewById(R.id.ll_no_network);
		ll_no_data.setOnClickListener(this);
		ll_no_network.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mRefresh == null) {
			return;
		}
		if (v.getId() == R.id.ll_no_data) {
			mRefresh.refreshForNoData();
		} else if (v.getId() == R.id.ll_no_network) {
			mRefresh.refreshForNoNetWork();
		}
	}

	public void setOnStateViewRefresh(IOnStateViewRefresh refresh) {
		this.mRefresh = refresh;
	}

	/**
	 * 显示无数据提示
	 */
	public void setNoDataShow() {
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.VISIBLE);
		ll_no_network.setVisibility(View.GONE);
	}

	/**
	 * 显示无网络提示
	 */
	public void setNoNetWorkShow() {
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(View.VISIBLE);
	}
}
