/*
 * Mutable result for one tag's page of goods. It is filled through setters and then carried to
 * that page, and tagid names the tag the goods belong to.
 */
package com.jh.qgp.goodsactive.dto;

import java.util.List;

/**
 * 某个标签的一页商品已取到（或失败）。
 */
public class ActiveListResult_goodsEvent {

	/**
	 * false means the goods request for this tag failed.
	 */
	private boolean success;
	private List<ActiveListResult_goods> goodLists;
	private String tagid;
	private String msg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<ActiveListResult_goods> getGoodLists() {
		return goodLists;
	}

	public void setGoodLists(List<ActiveListResult_goods> goodLists) {
		this.goodLists = goodLists;
	}

	public String getTagid() {
		return tagid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
