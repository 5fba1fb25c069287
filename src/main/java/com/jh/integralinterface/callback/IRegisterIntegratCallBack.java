/*
 * Register-point info result: the response, or a no-network flag and a message.
 */
package com.jh.integralinterface.callback;

import com.jh.integralinterface.dto.RegisterIntegratRes;

/**
 * 注册积分信息的结果。
 */
public interface IRegisterIntegratCallBack {

	void success(RegisterIntegratRes res);

	void fail(boolean isNoNetWork, String errMsg);
}
