/*
 * Shows a store's integral totals and a paged list of integral details, loaded through
 * StoreIntegralP, which answers through getStoreIntegralSuccess or getStoreIntegralFail. initView
 * must run before initData, because initData uses the dialog, presenter and list that initView
 * creates. The page counter index is shared by footer pulls, state-view retries and
 * onActivityResult. Reloads reset it to 1 and pass isNew true so the list is replaced; footer
 * pulls increment it and pass false so rows are appended. The extract figures from the last
 * success are kept and handed to IntegralPresentActivity when integral_tx is tapped.
 */
package com.jh.integral.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.integral.R;
import com.jh.integral.adapter.StoreIntegralAdapter;
import com.jh.integral.entity.resp.StoreIntegralRes;
import com.jh.integral.interfaces.IOnStateViewRefresh;
import com.jh.integral.iv.IStoreIntegralCallback;
import com.jh.integral.presenter.StoreIntegralP;
import com.jh.integral.view.StoreStateView;

import java.util.ArrayList;
import java.util.List;

public class StoreIntegralActivity extends JHFragmentActivity implements
		View.OnClickListener,IStoreIntegralCallback,IOnStateViewRefresh,PullToRefreshViewH.OnFooterRefreshListener {
	private PullToRefreshViewH int_store_integral_ptrv;
	private TextView store_integral_sum, store_integral_can,
			store_integral_money;
	private LinearLayout integral_get_buy, integral_tx;
	private ListView store_integral_list;
	/** 积分明细 Adapter */
	private StoreIntegralAdapter integarAdapter;
	/**
	 * Filled from the launch extras in initData, then handed to the presenter and forwarded by
	 * onClick.
	 */
	private String storeAppId, shopAppId, orgId, storeId;
	/**
	 * Copied from each successful response's extract integral and extract money; they stay 0 until
	 * the first success.
	 */
	private int ktjf, ktxj;
	private StoreIntegralP mPresenter;
	/**
	 * The adapter holds this same instance, so rows change by clear/addAll followed by
	 * notifyDataSetChanged; reassigning the field would detach it from the adapter.
	 */
	private List<StoreIntegralRes.DetailList> list;
	// 刷新的下标
	private int index = 1;
	private ProgressDialog mProgressDialog;
	private StoreStateView sv_state;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_store_integral);
		initView();
		initData();

	}

	/**
	 * Configures the presenter for page 1 with 20 rows per page, then asks with isNew true so the
	 * first answer replaces the list.
	 */
	private void initData() {
		storeAppId = getIntent().getStringExtra("storeAppId");
		shopAppId = getIntent().getStringExtra("shopAppId");
		orgId = getIntent().getStringExtra("orgId");
		storeId = getIntent().getStringExtra("storeId");
		mProgressDialog.show();
		mPresenter.setOrgId(orgId);
		// The presenter takes the page as a string, so page 1 is sent as "1".
		mPresenter.setPageIndex(index+"");
		mPresenter.setPageSize("20");
		mPresenter.setShopAppId(shopAppId);
		mPresenter.setStoreAppId(storeAppId);
		mPresenter.getIntegralData(true);
		integarAdapter = new StoreIntegralAdapter(this, list);
		store_integral_list.setAdapter(integarAdapter);
	}

	private void initView() {
		mProgressDialog = new ProgressDialog(this,getString(R.string.progress_is_loading),true);
		mPresenter = new StoreIntegralP(this);
		list = new ArrayList<StoreIntegralRes.DetailList>();
		store_integral_sum = (TextView) findViewById(R.id.store_integral_sum);
		store_integral_can = (TextView) findViewById(R.id.store_integral_can);
		store_integral_money = (TextView) findViewById(R.id.store_integral_money);
		integral_get_buy = (LinearLayout) findViewById(R.id.integral_get_buy);
		integral_tx = (LinearLayout) findViewById(R.id.integral_tx);
		sv_state = (StoreStateView)findViewById(R.id.sv_state);
		// Stays hidden until a callback finds the list empty or a request fails; every retry and
		// footer pull hides it again.
		sv_state.setVisibility(View.GONE);
		store_integral_list = (ListView) findViewById(R.id.store_integral_list);
		//设置标题
		TextView title = (TextView) findViewById(R.id.tv_title);  
		title.setText(getResources().getString(R.string.integral_store));
		int_store_integral_ptrv = (PullToRefreshViewH) findViewById(R.id.int_store_integral_ptrv);
		int_store_integral_ptrv.setNoRefresh(true);
		// Only the footer listener is set, so loading happens on the first call, on footer pulls,
		// on retries and after a RESULT_OK.
		int_store_integral_ptrv.setOnFooterRefreshListener(this);
		
		integral_get_buy.setOnClickListener(this);
		integral_tx.setOnClickListener(this);
		findViewById(R.id.iv_return).setOnClickListener(this);
		sv_state.setOnStateViewRefresh(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.integral_get_buy) {
			BaseToastV.getInstance(this).showToastShort("本功能暂未开放，敬请期待");
		} else if (v.getId() == R.id.integral_tx) {
			// Passes the extract figures from the last success, or 0 before any. A RESULT_OK from
			// that screen reloads this one in onActivityResult.
			IntegralPresentActivity.startForResult(StoreIntegralActivity.this, storeAppId,
					shopAppId, orgId, storeId, ktjf, ktxj,0);
		} else if (v.getId() == R.id.iv_return) {
			finish();
		}
	}

	/**
	 * The extra keys must match those read in initData.
	 */
	public static void startActivity(Context context, String storeAppId,
			String shopAppId, String orgId, String storeId) {
		Intent intent = new Intent(context, StoreIntegralActivity.class);
		intent.putExtra("storeAppId", storeAppId);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("orgId", orgId);
		intent.putExtra("storeId", storeId);
		context.startActivity(intent);
	}

	@Override
	public void getStoreIntegralSuccess(StoreIntegralRes dto,boolean isNew) {
		// Results that arrive after the activity is finishing or destroyed are ignored, so no view
		// is touched.
		if(!checkThisIsDestory()){
			mProgressDialog.dismiss();
			int_store_integral_ptrv.onFooterRefreshComplete();
			if (dto != null) {
				// 设置text
				int total = dto.getTotalIntegral();
				// Shows whole hundred millions, or ten-thousands with two truncated decimals.
				// Example: 123456 gives wan 12 and qian (123456 - 120000) / 100 = 34, so
				// "12.34万分". 10500 gives qian 5, padded to "1.05万分", and 19999 gives "1.99万分", not
				// rounded up.
				if (total >= 100000000) {
					int yi = total / 100000000;
					store_integral_sum.setText(yi + "亿+分");
				} else if(total>=10000) {
					int wan = total / 10000;
					int qian = (total-wan*10000)/100;
					store_integral_sum.setText(wan + "."+(qian < 10 ? "0" + qian : "" + qian)+"万分");
				}else{
					store_integral_sum.setText(total+"分");
				}
				
				int extractIntegral = dto.getExtractIntegral();
				// Same formatting as the total, applied to the extractable integral.
				if (extractIntegral >= 100000000) {
					int yi = extractIntegral / 100000000;
					store_integral_can.setText(yi + "亿+分");
				} else if(extractIntegral>=10000) {
					int wan = extractIntegral / 10000;
					int qian = (extractIntegral-wan*10000)/100;
					store_integral_can.setText(wan + "."+(qian < 10 ? "0" + qian : "" + qian)+"万分");
				}else{
					store_integral_can.setText(extractIntegral+"分");
				}
						
				store_integral_money.setText(dto.getExtractMoney() + "元");
				ktjf = dto.getExtractIntegral();
				ktxj = dto.getExtractMoney();
				if(isNew){
					list.clear();
				}
				if (dto.getDetailList() != null && dto.getDetailList().size() > 0) {
					list.addAll(dto.getDetailList());
				}
				integarAdapter.notifyDataSetChanged();
			}
			// Also reached when dto is null, so an empty list with a null answer still shows the
			// no-data state.
			if(list.size() <= 0){
				sv_state.setVisibility(View.VISIBLE);
				sv_state.setNoDataShow();
			}
		}
	}

	@Override
	public void getStoreIntegralFail(String msg,boolean isNoNetWork) {
		// A failed footer page is asked for again by the next pull.
		if(index > 1){
			index--;
		}
		// The index rollback above runs even when the activity is gone, so the counter stays in
		// step.
		if(!checkThisIsDestory()){
			mProgressDialog.dismiss();
			int_store_integral_ptrv.onFooterRefreshComplete();
			// With isNoNetWork false and rows already listed, neither setter is called and the
			// view only becomes visible.
			sv_state.setVisibility(View.VISIBLE);
			if(isNoNetWork){
				sv_state.setNoNetWorkShow();
			}else if(integarAdapter.getCount() == 0){
				sv_state.setNoDataShow();
			}
		}
	}

	/**
	 * Counts a finishing activity as destroyed. isDestroyed exists only from API 17, hence the
	 * version check and the lint suppression.
	 */
	@SuppressLint("NewApi") private boolean checkThisIsDestory(){
		boolean destroyed = false;
		if(StoreIntegralActivity.this != null && !isFinishing()){
		  destroyed = false;
		}else{
		  destroyed = true;
		}
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
		  if(isDestroyed()){
			destroyed = true;
		  }
		}
		return destroyed;
	}
	/**
	 * Retries restart from page 1 with isNew true, so rows already loaded are replaced, not
	 * duplicated.
	 */
	@Override
	public void refreshForNoData() {
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		index = 1;
		mPresenter.setPageIndex(index+"");
		mPresenter.getIntegralData(true);
	}

	@Override
	public void refreshForNoNetWork() {
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		index = 1;
		mPresenter.setPageIndex(index+"");
		mPresenter.getIntegralData(true);
	}

	/**
	 * The index is raised before the request; getStoreIntegralFail lowers it again, so page 2
	 * failing leaves index at 1.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		sv_state.setVisibility(View.GONE);
		index++;
		mPresenter.setPageIndex(index+"");
		mProgressDialog.show();
		mPresenter.getIntegralData(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK, whatever the request code, reloads from page 1 with isNew true so the
		// list is replaced.
		if(resultCode == RESULT_OK){
			index = 1;
			mPresenter.setPageIndex(index+"");
			mPresenter.getIntegralData(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
