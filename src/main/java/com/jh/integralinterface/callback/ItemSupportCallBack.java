/*
 * Reports only whether points are supported; there is no failure method.
 */
package com.jh.integralinterface.callback;

/**
 * 是否支持积分的结果。
 */
public interface ItemSupportCallBack {

	void success(boolean isSupport);
}
