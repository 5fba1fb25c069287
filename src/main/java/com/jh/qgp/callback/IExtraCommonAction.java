/*
 * Load actions a controller offers: initial load, reload, and paging in either direction.
 */
package com.jh.qgp.callback;

/**
 * 控制器的加载动作。
 */
public interface IExtraCommonAction {

	void getInitInfo();

	void reLoadData();

	void getInfoUp(Object obj);

	void getInfoDown(Object obj);
}
