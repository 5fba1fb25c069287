/*
 * Store-list result: the list response on success, or a message and no-network flag on failure.
 */
package com.jh.integral.iv;

import com.jh.integral.entity.resp.StoreIntegralListRes;

/**
 * 有积分的门店列表结果
 */
public interface IStoreIntegralListCallback {

	void getStoreIntegralListSuccess(StoreIntegralListRes res);

	void getStoreIntegralListFail(String msg, boolean isNoNetWork);
}
