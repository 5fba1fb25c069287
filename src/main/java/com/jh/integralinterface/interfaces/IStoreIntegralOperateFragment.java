/*
 * Fragment base for the store points page; a subclass receives four store identifiers through
 * setParameter.
 */
package com.jh.integralinterface.interfaces;

import android.support.v4.app.Fragment;

/**
 * 门店积分运营页面片段：先 setParameter，再加入页面。
 */
public abstract class IStoreIntegralOperateFragment extends Fragment {

	public abstract void setParameter(String storeId, String storeAppId, String shopAppId, String storeOrgId);
}
