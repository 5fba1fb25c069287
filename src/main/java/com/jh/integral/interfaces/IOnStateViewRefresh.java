/*
 * Refresh hooks for the no-data and no-network state pages.
 */
package com.jh.integral.interfaces;

/**
 * 状态页（无数据、无网络）的刷新
 */
public interface IOnStateViewRefresh {

	void refreshForNoData();

	void refreshForNoNetWork();
}
