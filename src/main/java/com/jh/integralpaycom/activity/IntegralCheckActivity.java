/*
 * Screen for entering an amount to pay a store, with a switch that turns integral payment on or
 * off. onCreate wires the return button, the pay button, the switch and the amount field to this
 * activity. It then builds an IntegralCheckP presenter from the intent's store identifiers and
 * calls initData. Input flows to the presenter: each edit of the amount goes to cMoneyChange, a
 * switch toggle to openIntegralPay, and the pay button to submitPayInfo. The presenter pushes
 * state back through the IIntegralCheck callbacks, which show available integral and money and the
 * amount to pay. They also enable or disable the switch and pay button, and show progress or
 * toasts.
 */
package com.jh.integralpaycom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.iv.IIntegralCheck;
import com.jh.integralpaycom.presenter.IntegralCheckP;

public class IntegralCheckActivity extends BaseCollectActivity implements
		View.OnClickListener, IIntegralCheck, CompoundButton.OnCheckedChangeListener,TextWatcher {

	private IntegralCheckP Pr;
	
	private TextView tv_title;

	private ProgressDialog mProgressDialog;

	private TextView inte_check_discount;

	private Switch inte_check_switch;

	private EditText intecheck_money;

	private TextView inte_check_paymoneycontent;

	private Button inte_check_pay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_integralcheck);

		// Built before the presenter, so any progress callback made during initData has a dialog
		// to show.
		mProgressDialog = new ProgressDialog(this,
				getString(R.string.progress_is_loading), true);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		
		intecheck_money=(EditText)findViewById(R.id.intecheck_money);
		ImageView returnBtn=(ImageView)findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);
		
		inte_check_switch = (Switch) findViewById(R.id.inte_check_switch);
		inte_check_switch.setOnCheckedChangeListener(this);
		inte_check_discount = (TextView) findViewById(R.id.inte_check_discount);
		inte_check_paymoneycontent = (TextView) findViewById(R.id.inte_check_paymoneycontent);
		inte_check_pay = (Button) findViewById(R.id.inte_check_pay);

		inte_check_pay.setOnClickListener(this);
		intecheck_money.addTextChangedListener(this);
		// Gives the hint a fixed 14sp size through a span, independent of the text size used for
		// what the user types.
		setEditTextHintSize();
		String storeAppId = getIntent().getStringExtra("storeAppId");
		String shopAppId = getIntent().getStringExtra("shopAppId");
		String storeId = getIntent().getStringExtra("storeId");
		String storeName = getIntent().getStringExtra("storeName");
		
		tv_title.setText(storeName);
		Pr = new IntegralCheckP(this, this, storeAppId, shopAppId, storeId);
		Pr.initData();
	}
	
	private void setEditTextHintSize(){
		SpannableString ss = new SpannableString(getResources().getString(R.string.integral_check_moneyhint));//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14,true);//设置字体大小 true表示单位是sp
        // The span runs from 0 to the string's length, so every character of the hint takes the
        // 14sp size.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        intecheck_money.setHint(new SpannedString(ss));
	}

	/**
	 * Launches without expecting a result, unlike the other screens here that are started for a
	 * result. The extra keys must match those read in onCreate.
	 */
	public static void startActivity(Context context, String storeAppId,
			String shopAppId, String storeId,String storeName) {
		Intent intent = new Intent(context, IntegralCheckActivity.class);
		intent.putExtra("storeAppId", storeAppId);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("storeName", storeName);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.inte_check_pay) {
			// The button only delegates; whether it can be pressed at all is decided by the
			// presenter through setPayEnable.
			Pr.submitPayInfo();
		}else if(v.getId() == R.id.iv_return){
			this.finish();
		}
	}

	@Override
	public void showLoadData(String mes) {
		mProgressDialog.setMessage(mes);
		mProgressDialog.show();
	}

	@Override
	public void hidenLoadData() {
		mProgressDialog.dismiss();
	}

	@Override
	public void setIntegralInfo(String availIntegral, String availMoney) {
		// The resource template receives availIntegral as its first argument and availMoney as its
		// second, so its placeholders must expect them in that order.
		String info = String.format(getResources().getString(
				R.string.integral_check_inteinfo), availIntegral, availMoney);
		inte_check_discount.setText(info);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Pr.openIntegralPay(isChecked);
	}

	@Override
	public void setPayEnable(boolean isEnable) {
		inte_check_pay.setEnabled(isEnable);
	}

	@Override
	public void setSwithcEnable(boolean isEnable) {
		// Disabling the switch leaves its checked state as it is; only further user toggles are
		// blocked.
		inte_check_switch.setEnabled(isEnable);
	}

	@Override
	public void setPayMoney(String pMoney) {
		inte_check_paymoneycontent.setText(pMoney);
	}

	@Override
	public void showToastMes(String mes) {
		showToast(mes);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	/**
	 * The whole field is re-parsed on every edit, e.g. "12.5" gives 12.5f. Empty text counts as 0.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Float.parseFloat also accepts forms such as "1e3", giving 1000.0f. Text it rejects, such
		// as "." or "-", throws and clears the field. That setText runs this method again with
		// empty text, which then reports 0 to the presenter.
		try{
			if(s.length()>0){
				float cm=Float.parseFloat(s.toString());
				Pr.cMoneyChange(cm);
			}else{
				Pr.cMoneyChange(0);
			}
		}catch(Exception e){
			intecheck_money.setText("");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
