/*
 * Shows a QR code image for authorization. onCreate reads the store and shop identifiers from the
 * launching intent, hands them to an AliPayAuthorizeP presenter and asks it for the QR code URL.
 * The presenter reports back through the IAlipayAuthorize callbacks implemented here: they show or
 * hide a progress dialog, load the image into a SimpleDraweeView, or show a toast. Leaving through
 * the return button or the back key both set RESULT_OK, so the caller gets OK under its reqCode.
 */
package com.jh.integralpaycom.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.iv.IAlipayAuthorize;
import com.jh.integralpaycom.presenter.AliPayAuthorizeP;

public class AliPayAuthorizeActivity extends BaseCollectActivity implements IAlipayAuthorize,View.OnClickListener{

	private AliPayAuthorizeP P;
	
	/**
	 * Created before the presenter is built, so the progress callbacks have a dialog to use as
	 * soon as getQRCodeUrl starts.
	 */
	private ProgressDialog mProgressDialog;

	private SimpleDraweeView alipay_auth_qrcodeurl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_inte_alipayauth);
		
		mProgressDialog = new ProgressDialog(this,
				getString(R.string.progress_is_loading), true);
		
		TextView tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.integral_alipay_title));
		ImageView returnBtn=(ImageView)findViewById(R.id.iv_return);
		returnBtn.setOnClickListener(this);
		
		alipay_auth_qrcodeurl=(SimpleDraweeView)findViewById(R.id.alipay_auth_qrcodeurl);
		
		// Missing string extras come back as null and are passed on unchanged, while a missing
		// isAuth defaults to 0.
		String storeAppId = getIntent().getStringExtra("storeAppId");
		String shopAppId = getIntent().getStringExtra("shopAppId");
		String storeId = getIntent().getStringExtra("storeId");
		String extractId = getIntent().getStringExtra("extractId");
		String storeOrgId = getIntent().getStringExtra("storeOrgId");
		int isAuth = getIntent().getIntExtra("isAuth", 0);
		
		// The presenter must exist before getQRCodeUrl is called, because that call starts the
		// work whose outcome comes back through the callbacks below.
		P=new AliPayAuthorizeP(this, storeAppId, shopAppId, storeId, isAuth, extractId, storeOrgId,this);
		P.getQRCodeUrl();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * The extra keys must match the ones read in onCreate. The screen is started for a result so
	 * the calling activity sees it in onActivityResult under reqCode.
	 */
	public static void startActivity(Activity context,int reqCode,String storeAppId,String shopAppId,String storeId,
			int isAuth,String extractId,String storeOrgId) {
		Intent intent = new Intent(context, AliPayAuthorizeActivity.class);
		intent.putExtra("storeAppId", storeAppId);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("extractId",extractId);
		intent.putExtra("storeOrgId", storeOrgId);
		intent.putExtra("isAuth", isAuth);
		context.startActivityForResult(intent,reqCode);
	}

	@Override
	public void showLoadData() {
		// This replaces the generic loading message the dialog was built with.
		mProgressDialog.setMessage("数据获取中");
		mProgressDialog.show();
	}

	@Override
	public void hidenLoadData() {
		mProgressDialog.dismiss();
	}

	@Override
	public void setQRCodeUrl(String url) {
		Uri uri=Uri.parse(url);
		// The SimpleDraweeView loads the image from the URI on its own, so this call returns
		// before the image appears.
		alipay_auth_qrcodeurl.setImageURI(uri);
	}

	@Override
	public void showToastMes(String msg) {
		showToast(msg);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.iv_return){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if(keyCode == KeyEvent.KEYCODE_BACK) {
	        setResult(Activity.RESULT_OK);
			finish();
	    }

	    return true;
	}
}
