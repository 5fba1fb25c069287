package com.jh.integralpaycom.entity.resp;

/**
 * 应答基类
 */
public class IntegralBaseResp {

	private boolean IsSuccess;
	private String Message;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
}
