/*
 * Carries the outcome of a list request over the event bus: whether it succeeded, a marker or
 * error text in errorMsg, and a tag that receivers compare with their own model to ignore events
 * meant for other screens.
 */
package com.jh.qgp.event;

/**
 * 列表数据结果；errorMsg 为 AUTO_DATA（可能还有下一页）、NO_DATA 或错误信息。
 */
public class RefreshDataEvent {

	public static final String AUTO_DATA = "AUTO_DATA";
	public static final String NO_DATA = "NO_DATA";

	private boolean success;
	/**
	 * Holds either AUTO_DATA, NO_DATA or the failure text, so a receiver checks isSuccess first
	 * and then compares this value with the two markers.
	 */
	private String errorMsg;
	private Object tag;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
