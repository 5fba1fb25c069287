/*
 * Register-point info with IsSuccess, Message and Integral; no accessors are declared.
 */
package com.jh.integralinterface.dto;

/**
 * 注册积分信息：是否成功、消息与注册可得的积分。
 */
public class RegisterIntegratRes {
	private boolean IsSuccess;
	private String Message;
	private int Integral;
}
