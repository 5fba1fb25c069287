/*
 * Screen for transferring points to another account. The current total arrives in the "zjf" long
 * extra and is shown in a formatted label. It is also passed with each submission to
 * IntegralTransferP, which calls back through IIntegralTransfer to show or hide the progress
 * dialog and to report the outcome. Success finishes with RESULT_OK; leaving by back or the return
 * icon finishes with RESULT_CANCELED.
 */
package com.jh.integral.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.jh.integral.iv.IIntegralTransfer;
import com.jh.integral.presenter.IntegralTransferP;

public class IntegralTransferActivity extends BaseCollectActivity implements View.OnClickListener,IIntegralTransfer {
	private EditText inte_transfer_zrg;
	private EditText inte_transfer_jfs;
	private TextView inte_transfer_zjfs;
	private EditText inte_transfer_pass;
	private Button inte_transfer_submit;
	private ProgressDialog mProgressDialog;
	private IntegralTransferP P;
	/**
	 * A boxed Long filled from getLongExtra with a default of 0, so it is 0 when the caller passed
	 * no total.
	 */
	private Long zjf;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_transferintegral);
		mProgressDialog = new ProgressDialog(this,
				getString(R.string.progress_is_loading), true);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.integral_transfer_title));
		ImageView returnBtn = (ImageView) findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);
		inte_transfer_zrg = (EditText) findViewById(R.id.inte_transfer_zrg);
		inte_transfer_jfs = (EditText) findViewById(R.id.inte_transfer_jfs);
		inte_transfer_zjfs = (TextView) findViewById(R.id.inte_transfer_zjfs);
		inte_transfer_pass = (EditText) findViewById(R.id.inte_transfer_pass);
		inte_transfer_submit = (Button) findViewById(R.id.inte_transfer_submit);
		inte_transfer_submit.setOnClickListener(this);
		zjf= getIntent().getLongExtra("zjf",0);
		inte_transfer_zjfs.setText(String.format(getResources().getString(R.string.integral_transfer_zjfs),zjf));
		P = new IntegralTransferP(this,this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static void startForResult(Activity context, long zjf, int reqCode) {
		Intent intent = new Intent(context, IntegralTransferActivity.class);
		intent.putExtra("zjf",zjf);
		context.startActivityForResult(intent, reqCode);
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.inte_transfer_submit) {
			String targetAccount = inte_transfer_zrg.getText().toString();//目标账号
			String integral = inte_transfer_jfs.getText().toString();//积分数
			String pass = inte_transfer_pass.getText().toString();//密码
			// The inner chain reports only the first empty field, checked in the order target
			// account, points, password.
			if (TextUtils.isEmpty(targetAccount) || TextUtils.isEmpty(integral) || TextUtils.isEmpty(pass)) {
				if(TextUtils.isEmpty(targetAccount)){
					showToast("请输入目标账号");
				}else if (TextUtils.isEmpty(integral)){
					showToast("请输入要转出的积分数");
				}else if(TextUtils.isEmpty(pass)){
					showToast("请输入您的登录密码");
				}
			} else {
				// The points text must parse as a long. Input such as "12.5", "abc" or a number
				// beyond long range throws NumberFormatException and shows the whole-number toast.
				// A value like "-5" parses and is passed on, because this method does not reject
				// it.
				try{
					P.submitData(Long.parseLong(integral),targetAccount,pass,zjf);
				}catch(NumberFormatException e){
					showToast("转让的积分数必须为整数");
				}
			}
		}else if (v.getId() == R.id.iv_return) {
		onBack();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves with RESULT_CANCELED, the same as the return icon.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			onBack();
		}
		return true;
	}

	private void onBack() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void showLoadData() {
		mProgressDialog.setMessage("数据提交中...");
		mProgressDialog.show();
	}
	@Override
	public void hidenLoadData() {
		mProgressDialog.dismiss();
	}
	/**
	 * This is the only path that returns RESULT_OK; submitFailed leaves the form open so the user
	 * can try again.
	 */
	@Override
	public void submitSuccess() {
		showToast("积分转让成功");
		setResult(Activity.RESULT_OK);
		finish();
	}
	@Override
	public void submitFailed(String mes) {
		showToast(mes);
	}
}
