/*
 * Base for point results: a success flag and a message, read through isIsSuccess and getMessage.
 */
package com.jh.integral.entity.resp;

/**
 * 积分返回基础实体
 */
public class IntegralBaseResp {
	private boolean IsSuccess;  //是否成功
	private String Message;   //返回消息

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
}
