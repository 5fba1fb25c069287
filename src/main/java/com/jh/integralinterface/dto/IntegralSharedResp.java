/*
 * Share result with IsSuccess, Message and Integral; no accessors are declared.
 */
package com.jh.integralinterface.dto;

/**
 * 分享得积分的返回：是否成功、消息与得到的积分。
 */
public class IntegralSharedResp {
	private boolean IsSuccess;
	private String Message;
	private int Integral;
}
