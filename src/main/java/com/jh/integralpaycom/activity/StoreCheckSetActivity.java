/*
 * Hosts a StoreCheckSetFragment under a fixed title and passes it the four identifiers read from
 * the launching intent. The activity keeps the fragment, through its IStoreCheckSetFragment
 * interface, so that a result with request code 0 and RESULT_OK makes it reload via initData. The
 * return button just finishes.
 */
package com.jh.integralpaycom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.fragment.StoreCheckSetFragment;
import com.jh.integralpayinterface.interfaces.IStoreCheckSetFragment;

public class StoreCheckSetActivity extends JHFragmentActivity implements
		View.OnClickListener {
	/**
	 * Kept after onCreate so onActivityResult can ask this same fragment to reload.
	 */
	private IStoreCheckSetFragment listFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_checkset);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(
				R.string.integral_checkset_title));

		ImageView returnBtn = (ImageView) findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);

		String storeAppId = getIntent().getStringExtra("storeAppId");
		String shopAppId = getIntent().getStringExtra("shopAppId");
		String storeId = getIntent().getStringExtra("storeId");
		String storeOrgId = getIntent().getStringExtra("storeOrgId");

		listFragment = new StoreCheckSetFragment();
		// setParameter runs before the fragment is added, so the identifiers are in place before
		// the fragment's own lifecycle starts.
		listFragment.setParameter(storeId, storeAppId, shopAppId, storeOrgId);
		FragmentTransaction beginTransaction = getSupportFragmentManager()
				.beginTransaction();
		beginTransaction.add(R.id.frame_storecheckset, listFragment);
		// commitAllowingStateLoss does not throw if the activity's state has already been saved.
		// The transaction is carried out later, not inside this call.
		beginTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK causes a reload. AliPayAuthorizeActivity, for
		// example, returns RESULT_OK however it is closed, so if launched from here with code 0 it
		// always ends in initData.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			listFragment.initData();
		}
	}

	/**
	 * Starts the screen without expecting a result. The extra keys must match those read in
	 * onCreate.
	 */
	public static void startActivity(Context context, String storeAppId,
			String shopAppId, String storeId, String storeOrgId) {
		Intent intent = new Intent(context, StoreCheckSetActivity.class);
		intent.putExtra("storeAppId", storeAppId);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("storeOrgId", storeOrgId);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_return) {
			finish();
		}
	}
}
