/*
 * Share-for-points result: the typed response, or a message and a no-network flag.
 */
package com.jh.integralinterface.callback;

/**
 * 分享得积分的结果。
 */
public interface ISharedCallBack<T> {

	void success(T obj);

	void fail(String errMsg, boolean isNoNetWork);
}
