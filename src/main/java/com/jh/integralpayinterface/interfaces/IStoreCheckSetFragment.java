/*
 * Lets hosts embed the store checkout settings page as a support Fragment without depending on its
 * concrete class.
 */
package com.jh.integralpayinterface.interfaces;

import android.support.v4.app.Fragment;

/**
 * 门店收款设置页面片段：先 setParameter，再加入页面；initData 重新读取设置。
 */
public abstract class IStoreCheckSetFragment extends Fragment {

	public abstract void setParameter(String storeId, String storeAppId, String shopAppId, String storeOrgId);

	public abstract void initData();
}
