/*
 * Event-bus message for flash-sale and ranking loads; the ranking views drop it unless tag equals
 * their own model, and only then check success.
 */
package com.jh.qgp.goodsactive.event;

/**
 * 秒杀（及排行榜）的加载结果，tag 为发起请求的模型。
 */
public class SecondsKillEvent {

	private boolean success;
	private Object tag;
	/**
	 * The full ranking screen shows this text as a toast when the load fails.
	 */
	private String failedMsg;
	private int eventFlag;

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

	public int getEventFlag() {
		return eventFlag;
	}

	public void setEventFlag(int eventFlag) {
		this.eventFlag = eventFlag;
	}
}
