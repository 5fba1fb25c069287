/*
 * Entry points the sign-in component exposes to other components.
 */
package com.jh.signininterface.interfaces;

import android.content.Context;

import com.jh.signininterface.callback.AppSignInResp;
import com.jh.signininterface.callback.ISignInCallBack;

/**
 * 签到组件对外的入口。
 */
public interface ISignInInterface {

	/**
	 * Signs the app in; the result comes back only through the callback.
	 */
	void appSingIn(Context context, ISignInCallBack<AppSignInResp> callBack);

	/**
	 * Opens store sign-in settings for the given store, apps and organization.
	 */
	void startStoreSignSetActivity(Context context, String storeId, String storeAppId, String shopAppId, String orgId);
}
