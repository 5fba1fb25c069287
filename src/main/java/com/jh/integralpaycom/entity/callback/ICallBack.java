/*
 * Reports a request's outcome: either a result, or a message plus a no-network flag.
 */
package com.jh.integralpaycom.entity.callback;

/**
 * 请求回调
 */
public interface ICallBack<T> {

	void success(T obj);

	void fail(String errMsg, boolean isNoNetWork);
}
