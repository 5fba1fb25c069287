/*
 * Generic result callback: success carries the result, fail carries a message and a no-network
 * flag.
 */
package com.jh.integral.entity.callback;

/**
 * 任务结果回调
 */
public interface ICallBack<T> {

	void success(T obj);

	void fail(String errMsg, boolean isNoNetWork);
}
