/*
 * The template calls these to show a load result, an empty state or a network failure.
 */
package com.jh.goodslisttemplate.interfaces;

/**
 * 模板的显示：加载结果、无数据、无网络。
 */
public interface ITemplateAction {

	void showWebFailed();

	void showNoDataView(String msg);

	void showView(boolean isAutoLoadMore, boolean isSuccess, String errMsg);
}
