/*
 * Stand-in for the host program's sign-in screen (sign-in is not rebuilt here): one button that
 * signs in the user named in the settings and closes.
 */
package com.jh.common.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jh.host.AppSettings;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final AppSettings.User user = AppSettings.get(this).user;
		Button login = new Button(this);
		login.setText("登录 " + user.account);
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ILoginService.getIntance().setUser(user.userId, user.account, user.userName);
				finish();
			}
		});
		setContentView(login);
	}
}
