/*
 * Shows a store's detail entries in a footer-paged list. StorePresentDetailP does the loading and
 * reports back through showLoadData, hidenLoadData and refreshListView. The activity keeps no page
 * counter: the first load, every footer pull and both state-view retries just call initData again,
 * and whatever comes back is appended. mDatas is the list the adapter wraps, so the rows change
 * only through addAll followed by notifyDataSetChanged.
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
import com.jh.integral.adapter.StorePresentDetailAdapter;
import com.jh.integral.entity.dto.StorePresentDetailDto;
import com.jh.integral.interfaces.IOnStateViewRefresh;
import com.jh.integral.iv.IStorePresentDetail;
import com.jh.integral.presenter.StorePresentDetailP;
import com.jh.integral.view.StoreStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 餐厅积分明细
 *
 */
public class StorePresentDetailActivity extends BaseCollectActivity implements
		IStorePresentDetail,PullToRefreshViewH.OnFooterRefreshListener,View.OnClickListener,IOnStateViewRefresh {
	private PullToRefreshViewH int_spdetail_ptrv;
	private ListView pdetail_slistview;
	private StorePresentDetailP mPresenter;
	private StorePresentDetailAdapter adapter;
	private List<StorePresentDetailDto> mDatas;
	private ProgressDialog mProgressDialog ;
	private StoreStateView sv_state;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_storepdetail);
		mProgressDialog = new ProgressDialog(this,getString(R.string.progress_is_loading),true);
		sv_state = (StoreStateView)findViewById(R.id.sv_state);
		sv_state.setVisibility(View.GONE);
		sv_state.setOnStateViewRefresh(StorePresentDetailActivity.this);
		 //设置标题
      TextView tv_title = (TextView) findViewById(R.id.tv_title);  
      tv_title.setText(getResources().getString(R.string.integral_pdetail_title));
      
      ImageView returnBtn = (ImageView) findViewById(R.id.iv_return);
      returnBtn.setOnClickListener(this);
      
      
      int_spdetail_ptrv = (PullToRefreshViewH)findViewById(R.id.int_spdetail_ptrv);
		
      pdetail_slistview = (ListView)findViewById(R.id.pdetail_slistview);
	  // Only the footer listener is set; there is no header handler here, so loading only happens
	  // on start, on footer pulls and on retries.
	  int_spdetail_ptrv.setNoRefresh(true);
	  int_spdetail_ptrv.setOnFooterRefreshListener(this);
      mDatas = new ArrayList<StorePresentDetailDto>();
      // The adapter is set up before the presenter exists, so refreshListView always has a list
      // and adapter to update.
      adapter = new StorePresentDetailAdapter(this, mDatas);
      pdetail_slistview.setAdapter(adapter);
		
      //初始化数据
      String storeAppId = getIntent().getStringExtra("storeAppId");
  	  String shopAppId = getIntent().getStringExtra("shopAppId");
  	  String storeId = getIntent().getStringExtra("storeId");
  	  // This activity reads "storeOrgId", while the other two read "orgId"; the key must match
  	  // startActivity below.
  	  String storeOrgId = getIntent().getStringExtra("storeOrgId");
  	  mPresenter =  new StorePresentDetailP(this,this,storeAppId,shopAppId,storeId,storeOrgId);
      mPresenter.initData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		//上拉加载更多
		mPresenter.initData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static void startActivity(Context context,String storeAppId,String shopAppId,String storeId,String storeOrgId) {
		Intent intent = new Intent(context, StorePresentDetailActivity.class);
		intent.putExtra("storeAppId", storeAppId);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("storeOrgId", storeOrgId);
		context.startActivity(intent);
	}

	/**
	 * When noFresh is false no dialog is shown, and the footer spinner alone signals loading.
	 */
	@Override
	public void showLoadData(boolean noFresh) {
		if(noFresh){
			mProgressDialog.setMessage("数据获取中...");
			mProgressDialog.show();
		}
	}

	/**
	 * Mirrors showLoadData: the dialog for noFresh; the footer spinner is ended either way.
	 */
	@Override
	public void hidenLoadData(boolean noFresh) {
		if(noFresh){
			mProgressDialog.dismiss();
		}
		int_spdetail_ptrv.onFooterRefreshComplete();
	}

	/**
	 * Always appends and never clears, so a retry after rows exist adds to them. datas must not be
	 * null, since ArrayList.addAll throws on null.
	 */
	@Override
	public void refreshListView(List<StorePresentDetailDto> datas) {
		mDatas.addAll(datas);
		adapter.notifyDataSetChanged();
		// The no-data state appears only when nothing has ever been loaded; an empty later page
		// leaves the existing rows shown.
		if(mDatas.size() <= 0){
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

	/**
	 * Shows the dialog directly before asking the presenter again, with the page position left to
	 * the presenter.
	 */
	@Override
	public void refreshForNoData() {
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		mPresenter.initData();
	}

	@Override
	public void refreshForNoNetWork() {
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		mPresenter.initData();
	}
	
	
	

}
