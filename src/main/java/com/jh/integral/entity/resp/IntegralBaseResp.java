package com.jh.integral.entity.resp;

/**
 * 积分返回基础实体
 */
public class IntegralBaseResp {
	private String Code;  //状态码
	private boolean IsSuccess;  //是否成功
	private String Message;   //返回消息

	public String getCode() {
		return Code;
	}

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
}
