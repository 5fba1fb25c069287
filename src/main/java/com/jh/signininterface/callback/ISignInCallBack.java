/*
 * Callback for a sign-in request, typed by its result object.
 */
package com.jh.signininterface.callback;

/**
 * 签到结果。
 */
public interface ISignInCallBack<T> {

	void success(T obj);

	/**
	 * isNoNetWork lets callers tell a missing connection apart from other errors.
	 */
	void fail(String errMsg, boolean isNoNetWork);
}
