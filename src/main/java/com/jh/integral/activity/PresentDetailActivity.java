/*
 * Shows the history of points given away as a list that grows batch by batch. onCreate binds the
 * views, wires mDatas into the adapter and calls p.initData(). Footer pulls and state-view retries
 * call p.initData() again. refreshListView appends each batch. The init flag passed to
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
import com.jh.integral.adapter.PresentDetailAdapter;
import com.jh.integral.entity.dto.PresentDetailDto;
import com.jh.integral.interfaces.IOnStateViewRefresh;
import com.jh.integral.iv.IPresentDetail;
import com.jh.integral.presenter.PresentDetailP;
import com.jh.integral.view.StoreStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分赠送列表界面
 * 
 */
public class PresentDetailActivity extends BaseCollectActivity implements
		IPresentDetail, PullToRefreshViewH.OnFooterRefreshListener, View.OnClickListener,IOnStateViewRefresh {

	private PresentDetailP p;
	
	/**
	 * 等待提示
	 */
	private ProgressDialog mProgressDialog;
	
	/**
	 * 积分赠送历史
	 */
	private ListView pdetail_listview;
	
	private PullToRefreshViewH int_pdetail_ptrv;
	/**
	 * 适配器
	 */
	private PresentDetailAdapter adapter;
	/**
	 * 数据集合
	 */
	private List<PresentDetailDto> mDatas;
	
	/**
	 * 一些状态显示的页面
	 */
	private StoreStateView sv_state;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_presentdetail);
		mProgressDialog = new ProgressDialog(this, getString(R.string.progress_is_loading), true);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
		sv_state.setVisibility(View.GONE);
		sv_state.setOnStateViewRefresh(this);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.integral_pdetail_title));
		ImageView returnBtn = (ImageView) findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);

		// The layout ids looked up here differ from the field names, so a layout change must keep
		// int_spdetail_ptrv and pdetail_slistview.
		int_pdetail_ptrv = (PullToRefreshViewH) findViewById(R.id.int_spdetail_ptrv);

		pdetail_listview = (ListView) findViewById(R.id.pdetail_slistview);

		int_pdetail_ptrv.setNoRefresh(true);

		// Only a footer listener is registered, so apart from retries, each further load starts
		// from a footer pull.
		int_pdetail_ptrv.setOnFooterRefreshListener(this);

		mDatas = new ArrayList<PresentDetailDto>();
		// The adapter holds this exact list, so rows are only ever added to it in place.
		adapter = new PresentDetailAdapter(this, mDatas);
		pdetail_listview.setAdapter(adapter);
		p = new PresentDetailP(this,this);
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
		// No extras or new-task flag are set, so context should be an Activity.
		Intent intent = new Intent(context, PresentDetailActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void showLoadData(boolean init) {
		// The dialog is used only when init is true. Later loads show only the footer's indicator.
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
		int_pdetail_ptrv.onFooterRefreshComplete();
	}

	@Override
	public void refreshListView(List<PresentDetailDto> datas) {
		// Each batch is appended, and nothing here clears mDatas, so a retry keeps the old rows
		// and adds the new ones. The no-data view is shown only when the total stays at 0, as when
		// the first batch is empty. An empty batch after 10 rows changes nothing on screen.
		mDatas.addAll(datas);
		adapter.notifyDataSetChanged();
		if(mDatas.size()<=0){
			sv_state.setVisibility(View.VISIBLE);
			sv_state.setNoDataShow();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.iv_return){
			finish();
		}
	}

	@Override
	public void refreshForNoData() {
		// The dialog is shown before the state view is hidden, with whatever message it last had.
		// The rows already loaded are kept and the reload appends to them.
		mProgressDialog.show();
		sv_state.setVisibility(View.GONE);
		p.initData();
	}

	@Override
	public void refreshForNoNetWork() {
		mProgressDialog.show();
		sv_state.setVisibility(View.GONE);
		p.initData();
	}
}
