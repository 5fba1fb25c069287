/*
 * Entry points that other modules call to open the integral pay screens or to embed the settings
 * fragment. The settings and payment detail screens take the store's organization id, while the
 * checkout and pay screens take the store name instead.
 */
package com.jh.integralpayinterface.interfaces;

import android.content.Context;

/**
 * 门店积分支付组件对外的入口。
 */
public interface IIntegralPayInterface {

	void startStoreCheckSetActivity(Context context, String storeAppId, String shopAppId, String storeId, String storeOrgId);

	void startIntegralCheckActivity(Context context, String storeAppId, String shopAppId, String storeId, String storeName);

	void startStorePayDetailActivity(Context context, String storeAppId, String shopAppId, String storeId, String storeOrgId);

	void startPayActivity(Context context, String storeAppId, String shopAppId, String storeId, String storeName);

	IStoreCheckSetFragment getCheckSetFragment(Context context);
}
