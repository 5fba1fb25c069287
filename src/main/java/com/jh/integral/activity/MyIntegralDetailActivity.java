/*
 * Shows the points detail history as a list that grows batch by batch. onCreate binds the views,
 * hands mDatas to the adapter and calls p.initData(). Each footer pull calls p.initData() again.
 * Every batch arrives in refreshListView and is appended to mDatas. The init flag passed to
 * showLoadData and hidenLoadData decides whether the blocking dialog is used or only the footer's
 * loading ends.
 */
package com.jh.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.integral.R;
import com.jh.integral.adapter.MyIntegralDetailAdapter;
import com.jh.integral.entity.dto.MyIntegralDetailDto;
import com.jh.integral.interfaces.IOnStateViewRefresh;
import com.jh.integral.iv.IMyIntegralDetail;
import com.jh.integral.presenter.MyIntegralDetailP;
import com.jh.integral.view.StoreStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细的界面
 * 
 */
public class MyIntegralDetailActivity extends BaseCollectActivity implements
		IMyIntegralDetail, PullToRefreshViewH.OnFooterRefreshListener, View.OnClickListener,IOnStateViewRefresh {

	private MyIntegralDetailP p;

	/**
	 * 等待提示
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * 积分明细
	 */
	private ListView integraldetail_listview;

	private PullToRefreshViewH int_myintdeatil_ptrv;
	/**
	 * 适配器
	 */
	private MyIntegralDetailAdapter adapter;
	/**
	 * 数据集合
	 */
	private List<MyIntegralDetailDto> mDatas;
	
	/**
	 * 一些状态显示的页面
	 */
	private StoreStateView sv_state;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_midetail);
		mProgressDialog = new ProgressDialog(this, getString(R.string.progress_is_loading), true);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
		sv_state.setOnStateViewRefresh(this);
		sv_state.setVisibility(View.GONE);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.integral_midetail_title));
		ImageView returnBtn = (ImageView) findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);
		int_myintdeatil_ptrv = (PullToRefreshViewH) findViewById(R.id.int_myintdeatil_ptrv);
		integraldetail_listview = (ListView) findViewById(R.id.integraldetail_listview);
		int_myintdeatil_ptrv.setNoRefresh(true);
		// Only a footer listener is registered, so apart from the state view's retries, pulling at
		// the footer is the only way this screen asks p for more rows.
		int_myintdeatil_ptrv.setOnFooterRefreshListener(this);

		mDatas = new ArrayList<MyIntegralDetailDto>();

		// The adapter keeps this list, so rows must be added to mDatas in place rather than by
		// assigning a new list.
		adapter = new MyIntegralDetailAdapter(this, mDatas);
		integraldetail_listview.setAdapter(adapter);

		p = new MyIntegralDetailP(this, this);
		p.initData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		p.initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 跳转到本Activity的方法
	 */
	public static void startActivity(Context context) {
		// The intent has no extras and no new-task flag, so context should be an Activity.
		Intent intent = new Intent(context, MyIntegralDetailActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void showLoadData(boolean init) {
		// Only a first load (init true) blocks the screen with the dialog. A footer load relies on
		// the footer's own indicator.
		if (init) {
			mProgressDialog.setMessage("数据获取中...");
			mProgressDialog.show();
		}
	}

	@Override
	public void hidenLoadData(boolean init) {
		if (init) {
			mProgressDialog.dismiss();
		}
		// A first page asked for again from the footer ends the footer's loading too.
		int_myintdeatil_ptrv.onFooterRefreshComplete();
	}

	@Override
	public void refreshListView(List<MyIntegralDetailDto> datas) {
		// Batches are appended and mDatas is never cleared, so a retry adds to the rows already
		// shown. The empty view depends on the total, not on the batch. For example, a first batch
		// of 0 rows shows it, while an empty batch after 20 rows leaves the size at 20 and shows
		// nothing. datas must not be null.
		mDatas.addAll(datas);
		adapter.notifyDataSetChanged();
		if (mDatas.size() <= 0) {
			sv_state.setVisibility(View.VISIBLE);
			sv_state.setNoDataShow();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_return) {
			finish();
		}
	}

	@Override
	public void refreshForNoData() {
		// The state view is hidden before reloading so that it does not cover the arriving rows.
		// The dialog reuses whatever message it last had.
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		p.initData();
	}

	@Override
	public void refreshForNoNetWork() {
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		p.initData();
	}
}
