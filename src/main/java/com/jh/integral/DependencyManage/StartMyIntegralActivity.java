/*
 * Opens the my-points screen for a logged-in user. The network check comes first, so an offline
 * user only sees a toast even when logged in. Without a login, the login screen opens instead.
 */
package com.jh.integral.DependencyManage;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.integral.activity.MyIntegralActivity;
import com.jh.net.NetStatus;

/**
 * 
 * Package : com.jh.integral.DependencyManage 
 * Class   : StartMyIntegralActivity
 * Description : 进入我的积分界面
 */
public class StartMyIntegralActivity {

	/**
	 * 进入我的积分界面，未登录时进入登录界面<br>
	 * @param mContext
	 */
	public void viewActivity(Context mContext) {
		if(!NetStatus.hasNet(mContext)){
			Toast.makeText(mContext, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
			return ;
		}
		ILoginService iLoginService = ILoginService.getIntance();
		if (iLoginService.isUserLogin()) {
			MyIntegralActivity.startActivity(mContext);
			return;
		}
		Intent intent = new Intent(mContext, LoginActivity.class);
		mContext.startActivity(intent);
	}
}
