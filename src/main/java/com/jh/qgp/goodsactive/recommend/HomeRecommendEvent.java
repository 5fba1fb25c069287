/*
 * Immutable event-bus message for a recommendation load, carrying the requesting model as tag, the
 * action mode the caller passed, and the success flag.
 */
package com.jh.qgp.goodsactive.recommend;

import com.jh.qgp.contacts.ActionModeEnum;

/**
 * 推荐商品的加载结果，tag 为发起请求的模型。
 */
public class HomeRecommendEvent {

	private Object tag;
	private ActionModeEnum mode;
	private boolean success;

	public HomeRecommendEvent(Object tag, ActionModeEnum mode, boolean success) {
		this.tag = tag;
		this.mode = mode;
		this.success = success;
	}

	public Object getTag() {
		return tag;
	}

	public ActionModeEnum getMode() {
		return mode;
	}

	public boolean isSuccess() {
		return success;
	}
}
