/*
 * Stand-in for the check-in component's store check-in settings screen, which this program only
 * opens: it shows the store it was handed.
 */
package com.jh.signin.stub;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class StoreSignSetActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("签到设置");
		TextView text = new TextView(this);
		text.setText("签到设置\n门店: " + getIntent().getStringExtra("storeId") + "\n门店应用: "
				+ getIntent().getStringExtra("storeAppId") + "\n商户应用: " + getIntent().getStringExtra("shopAppId")
				+ "\n组织: " + getIntent().getStringExtra("orgId"));
		setContentView(text);
	}
}
