/*
 * Implements IIntegralPayInterface by mapping each entry point to a screen in this module. Most
 * calls pass their store ids straight to an activity's static start method. startPayActivity first
 * builds a payment URL for an H5 page from a configured base address, the app id and the logged-in
 * user. getCheckSetFragment returns the settings fragment for another screen to host.
 */
package com.jh.integralpaycom.interfaces;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.integralpaycom.activity.AliPayH5Activity;
import com.jh.integralpaycom.activity.IntegralCheckActivity;
import com.jh.integralpaycom.activity.StoreCheckSetActivity;
import com.jh.integralpaycom.activity.StorePayDetailActivity;
import com.jh.integralpaycom.fragment.StoreCheckSetFragment;
import com.jh.integralpayinterface.interfaces.IIntegralPayInterface;
import com.jh.integralpayinterface.interfaces.IStoreCheckSetFragment;

public class IntegralPayImpl implements IIntegralPayInterface  {

	@Override
	public void startStoreCheckSetActivity(Context context, String storeAppId, String shopAppId, String storeId, String storeOrgId) {
		StoreCheckSetActivity.startActivity(context,storeAppId,shopAppId,storeId,storeOrgId);
	}

	@Override
	public void startIntegralCheckActivity(Context context, String storeAppId, String shopAppId, String storeId, String storeName) {
		IntegralCheckActivity.startActivity(context, storeAppId, shopAppId, storeId, storeName);
	}

	@Override
	public void startStorePayDetailActivity(Context context, String storeAppId, String shopAppId, String storeId, String storeOrgId) {
		// Only storeAppId, shopAppId and storeOrgId are handed to the detail screen; storeId is
		// not passed.
		StorePayDetailActivity.startActivity(context, storeAppId, shopAppId,storeOrgId);
	}

	@Override
	public void startPayActivity(Context context, String storeAppId, String shopAppId, String storeId, String storeName) {

		// The URL is the address configured under "IuStoreAddress" followed by "AliPayTest/GoPay?"
		// and seven query parameters in a fixed order. Values are appended as they are, and a null
		// String is appended as the text "null".
		StringBuffer buffer = new StringBuffer();
		buffer.append(AddressConfig.getInstance().getAddress("IuStoreAddress")) ;
		buffer.append("AliPayTest/GoPay?");
		buffer.append("appId=").append(AppSystem.getInstance().getAppId());
		buffer.append("&storeAppId=").append(storeAppId);
		buffer.append("&storeId=").append(storeId);
		buffer.append("&shopAppId=").append(shopAppId);
		buffer.append("&userId=").append(ILoginService.getIntance().getLastUserId());
		buffer.append("&userAccount=").append(ILoginService.getIntance().getAccount());
		buffer.append("&userName=").append(ILoginService.getIntance().getLoginUserName());
		// The store name goes to the activity as a separate argument and is not part of the URL.
		AliPayH5Activity.startActivity(context, buffer.toString(),storeName);

	}

	@Override
	public IStoreCheckSetFragment getCheckSetFragment(Context context) {
		// A new fragment is made on each call. The caller must call setParameter on it before its
		// view is created.
		IStoreCheckSetFragment fragment=new StoreCheckSetFragment();
		return fragment;
	}
}
