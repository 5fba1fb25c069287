/*
 * Base response holding the server's success flag, read through isIsSuccess.
 */
package com.jh.integralpaycom.entity.resp;

/**
 * 应答基类
 */
public class IntegralBaseResp {

	private boolean IsSuccess;

	public boolean isIsSuccess() {
		return IsSuccess;
	}
}
