/*
 * Event carrying a home list view's refresh result, keyed by business and type.
 */
package com.jh.templateinterface.event;

/**
 * 首页列表视图的刷新结果：是否成功、是否还能加载更多。
 */
public class ListViewEvent {

	private String business;
	private int type;
	/**
	 * success can only be set here; loaded is both settable and readable.
	 */
	private boolean success;
	private boolean loaded;

	public ListViewEvent(String business, int type) {
		this.business = business;
		this.type = type;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
