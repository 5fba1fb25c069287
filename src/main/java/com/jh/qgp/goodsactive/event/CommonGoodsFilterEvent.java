/*
 * Event-bus message telling whether shop filters for an activity goods list loaded; receivers
 * compare tag with their own model so that results for other lists are ignored.
 */
package com.jh.qgp.goodsactive.event;

/**
 * 活动商品列表的筛选店铺已取到，tag 为发起请求的模型。
 */
public class CommonGoodsFilterEvent {

	private boolean success;
	private Object tag;
	private String errorMsg;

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

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
