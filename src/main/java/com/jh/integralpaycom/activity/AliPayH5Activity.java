/*
 * Loads a given address in an in-page WebView, under a title bar with a return button. Callers
 * open it through startActivity, which passes the address and title as "url" and "title" extras.
 * onCreate reads those extras back.
 */
package com.jh.integralpaycom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.integralpaycom.R;

/**
 * 支付页：在页内打开给定地址
 */
public class AliPayH5Activity extends BaseCollectActivity implements View.OnClickListener {

	private WebView alipay_h5_webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_alipay_h5);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.iv_return).setOnClickListener(this);

		alipay_h5_webview = (WebView) findViewById(R.id.alipay_h5_webview);
		alipay_h5_webview.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links that are followed stay inside this WebView rather than
		// going to another app.
		alipay_h5_webview.setWebViewClient(new WebViewClient());
		alipay_h5_webview.loadUrl(getIntent().getStringExtra("url"));
	}

	public static void startActivity(Context context, String url, String title) {
		Intent intent = new Intent(context, AliPayH5Activity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the return button is wired to this listener, and it closes the page.
		if (v.getId() == R.id.iv_return) {
			finish();
		}
	}
}
