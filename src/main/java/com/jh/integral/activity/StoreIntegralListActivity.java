/*
 * Shows the stores where the logged-in user has points. onCreate builds the screen with an empty
 * adapter and a hidden state view, then asks StoreIntegralListPresenter for the list. The
 * presenter answers through the IStoreIntegralListCallback methods, which fill the adapter or show
 * a toast.
 */
package com.jh.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.integral.R;
import com.jh.integral.adapter.StoreIntegralListAdapter;
import com.jh.integral.entity.resp.StoreIntegralListRes;
import com.jh.integral.iv.IStoreIntegralListCallback;
import com.jh.integral.presenter.StoreIntegralListPresenter;
import com.jh.integral.view.StoreStateView;

/**
 * 有积分的门店：登录用户的门店列表。
 */
public class StoreIntegralListActivity extends BaseCollectActivity implements IStoreIntegralListCallback {
	private StoreIntegralListAdapter adapter;
	private StoreStateView sv_state;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_store_integral_list);
		((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.integral_store));
		findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
		// Stays hidden until a successful load turns out empty.
		sv_state.setVisibility(View.GONE);
		adapter = new StoreIntegralListAdapter(this, null);
		((ListView) findViewById(R.id.store_integral_listview)).setAdapter(adapter);
		// No reference to the presenter is kept here; it reports back only through this activity's
		// callbacks.
		new StoreIntegralListPresenter(this).getIntegralList();
	}

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, StoreIntegralListActivity.class));
	}

	@Override
	public void getStoreIntegralListSuccess(StoreIntegralListRes res) {
		// The count is read after the adapter takes the new list, so a response with no stores
		// shows the no-data state.
		adapter.notifyDataChanged(res.getStoreList());
		if (adapter.getCount() == 0) {
			sv_state.setVisibility(View.VISIBLE);
			sv_state.setNoDataShow();
		}
	}

	@Override
	public void getStoreIntegralListFail(String msg, boolean isNoNetWork) {
		// Only the message is shown; the state view is left as it was.
		showToast(msg);
	}
}
