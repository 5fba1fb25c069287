/*
 * Store point result; success also passes an isNew flag.
 */
package com.jh.integral.iv;

import com.jh.integral.entity.resp.StoreIntegralRes;

/**
 * 门店积分结果
 */
public interface IStoreIntegralCallback {

	void getStoreIntegralSuccess(StoreIntegralRes dto, boolean isNew);

	void getStoreIntegralFail(String msg, boolean isNoNetWork);
}
