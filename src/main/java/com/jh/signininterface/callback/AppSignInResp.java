/*
 * Read-only sign-in result with a success flag and an error message, filled from outside since
 * nothing here sets them.
 */
package com.jh.signininterface.callback;

/**
 * 应用签到的返回。
 */
public class AppSignInResp {
	private boolean IsSuccess;
	private String ErrorMessage;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}
}
