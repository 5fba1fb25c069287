/*
 * Event-bus message for a subject-theme load; receivers match tag against their own model, and
 * failedMsg carries the error text when success is false.
 */
package com.jh.qgp.goodsactive.event;

/**
 * 专题主题的加载结果，tag 为发起请求的模型。
 */
public class SpecialSubjectThemeEvent {

	private boolean success;
	private Object tag;
	private String failedMsg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public String getFailedMsg() {
		return failedMsg;
	}

	public void setFailedMsg(String failedMsg) {
		this.failedMsg = failedMsg;
	}
}
