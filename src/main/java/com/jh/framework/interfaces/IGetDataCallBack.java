/*
 * Data callback for network tasks; flag is a free-form tag.
 */
package com.jh.framework.interfaces;

/**
 * 网络数据回调（主线程）。
 */
public interface IGetDataCallBack<T> {

	void getDataSuccess(T result, String flag);

	void getDataFailed(String errmsg, String flag);
}
