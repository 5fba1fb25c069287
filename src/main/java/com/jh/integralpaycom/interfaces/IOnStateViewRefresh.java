package com.jh.integralpaycom.interfaces;

/**
 * 状态页点击刷新
 */
public interface IOnStateViewRefresh {

	void refreshForNoData();

	void refreshForNoNetWork();
}
