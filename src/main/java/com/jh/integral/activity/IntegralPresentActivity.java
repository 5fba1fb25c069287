/*
 * Screen for withdrawing points to the payment account typed in by the user. One of two
 * startForResult overloads sets the launch values as intent extras; the two differ in the isStore
 * flag. onCreate shows the withdrawable points and amount and sets the initial state of the submit
 * button. It then creates IntegralPresentP, which calls back through IIntegralPresent to show or
 * hide the progress dialog, report the submit result, and enable or disable submit after its info
 * check. Success returns RESULT_OK; leaving by back or the return icon returns RESULT_CANCELED.
 */
package com.jh.integral.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.integral.R;
import com.jh.integral.iv.IIntegralPresent;
import com.jh.integral.presenter.IntegralPresentP;

public class IntegralPresentActivity extends BaseCollectActivity implements IIntegralPresent , View.OnClickListener{
	private TextView inte_present_ktxjf;
	private TextView inte_present_ktxj;
	private EditText inte_present_zfbzh;
	private Button inte_present_submit;
	private EditText inte_present_zfbmm;
	private ProgressDialog mProgressDialog;
	private IntegralPresentP P;
	/**
	 * Withdrawable points and amount, read from extras with 0 as the default and sent back as
	 * strings when the user submits.
	 */
	private int ktxjf=0;
	private int ktxj = 0;
	private String storeAppId;
	private String shopAppId;
	private String storeOrgId;
	private String storeId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_present);
		mProgressDialog = new ProgressDialog(this,
				getString(R.string.progress_is_loading), true);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.integral_present_title));
		ImageView  returnBtn = (ImageView)findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);
		inte_present_ktxjf = (TextView) findViewById(R.id.inte_present_ktxjf);
		inte_present_ktxj = (TextView) findViewById(R.id.inte_present_ktxj);
		inte_present_zfbzh = (EditText) findViewById(R.id.inte_present_zfbzh);
		inte_present_submit = (Button) findViewById(R.id.inte_present_submit);
		inte_present_zfbmm = (EditText) findViewById(R.id.inte_present_zfbmm);
		inte_present_submit.setOnClickListener(this);
		storeAppId= getIntent().getStringExtra("storeAppId");
		shopAppId= getIntent().getStringExtra("shopAppId");
		storeOrgId = getIntent().getStringExtra("storeOrgId");
		storeId = getIntent().getStringExtra("storeId");
		boolean isStore = false;
		// isStore arrives as an int extra: only 1 selects store points, and any other value,
		// including a missing extra, means ordinary points.
		int isStoreInt = getIntent().getIntExtra("isStore", 0);
		if(isStoreInt == 1){
			isStore =true;
		}
		ktxjf = getIntent().getIntExtra("ktxjf", 0);
		ktxj = getIntent().getIntExtra("ktxj", 0);
		inte_present_ktxjf.setText(ktxjf+"分");
		inte_present_ktxj.setText(ktxj+"元");
		// The initial button state depends on the amount alone, e.g. ktxj 0 disables the button
		// and 5 enables it; getInfoSuccess or getInfoFailed can change it later.
		if(ktxj>0){
			inte_present_submit.setEnabled(true);
			inte_present_submit.setBackgroundColor(Color.parseColor("#87BA4B"));
		}else{
			inte_present_submit.setEnabled(false);
			inte_present_submit.setBackgroundColor(getResources().getColor(R.color.button_gray));
		}
		// Created only after all views are found, because its callbacks use the submit button and
		// the progress dialog.
		P = new IntegralPresentP(this,isStore, storeAppId, shopAppId,storeOrgId,this);
		P.initData(ktxj);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.inte_present_submit) {
			String zfzzh = inte_present_zfbzh.getText().toString();
			String zfzmm = inte_present_zfbmm.getText().toString();
			// The account is checked before the password, so only the first empty field is
			// reported. The numbers go out as decimal strings, e.g. 150 and 15 become "150" and
			// "15".
			if (TextUtils.isEmpty(zfzzh)) {
				showToast("请输入支付宝账号");
			} else if (TextUtils.isEmpty(zfzmm)) {
				showToast("请输入登录密码");
			} else {
				P.submitData(zfzzh,zfzmm,storeId,ktxjf+"",ktxj+"");
			}
		} else if (v.getId() == R.id.iv_return) {
			onBack();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves with RESULT_CANCELED, the same as the return icon in the title bar.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			onBack();
		}
		return true;
	}

	private void onBack() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/**
	 * Store variant: sets isStore to 1 and passes an explicit store id.
	 */
	public static void startForResult(Activity context,String storeAppId,String shopAppId,String storeOrgId,String storeId,int ktxjf,int ktxj, int reqCode){
		Intent intent = new Intent(context, IntegralPresentActivity.class);
		intent.putExtra("storeAppId",storeAppId);
		intent.putExtra("shopAppId",shopAppId);
		intent.putExtra("storeOrgId",storeOrgId);
		intent.putExtra("storeId",storeId);
		intent.putExtra("isStore",1);//门店积分
		intent.putExtra("ktxjf",ktxjf);//可提现积分
		intent.putExtra("ktxj",ktxj);//可体现金额
		context.startActivityForResult(intent, reqCode);
	}
	/**
	 * Ordinary variant: sets isStore to 0 and fills the storeId extra from storeAppId.
	 */
	public static void startForResult(Activity context,String storeAppId,String shopAppId,String storeOrgId,int ktxjf,int ktxj, int reqCode){
		Intent intent = new Intent(context, IntegralPresentActivity.class);
		intent.putExtra("storeAppId",storeAppId);
		intent.putExtra("shopAppId",shopAppId);
		intent.putExtra("storeOrgId",storeOrgId);
		intent.putExtra("storeId",storeAppId);
		intent.putExtra("isStore",0);//普通积分
		intent.putExtra("ktxjf",ktxjf);//可提现积分
		intent.putExtra("ktxj",ktxj);//可体现金额
		context.startActivityForResult(intent, reqCode);
	}

	@Override
	public void showLoadData() {
		mProgressDialog.setMessage("申请提交中...");
		mProgressDialog.show();
	}
	@Override
	public void hidenLoadData() {
		mProgressDialog.dismiss();
	}
	/**
	 * This is the only path that returns RESULT_OK; submitFailed keeps the screen open and shows
	 * the message as a toast.
	 */
	@Override
	public void submitSuccess() {
		showToast("申请提交成功");
		setResult(Activity.RESULT_OK);
		finish();
	}
	@Override
	public void submitFailed(String mes) {
		showToast(mes);
	}
	@Override
	public void getInfoSuccess( boolean isOk) {
		if(isOk){
			inte_present_submit.setEnabled(true);
			inte_present_submit.setBackgroundColor(getResources().getColor(R.color.integral_submit_enable));
		}else{
			inte_present_submit.setEnabled(false);
			inte_present_submit.setBackgroundColor(getResources().getColor(R.color.integral_submit_unable));
		}
	}
	/**
	 * A failed info lookup disables submit without showing anything; the message is not used.
	 */
	@Override
	public void getInfoFailed(String mes) {
		inte_present_submit.setEnabled(false);
		inte_present_submit.setBackgroundColor(getResources().getColor(R.color.integral_submit_unable));
	}
}
