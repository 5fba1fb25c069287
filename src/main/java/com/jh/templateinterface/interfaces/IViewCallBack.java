/*
 * Lets a home-page view tell its host to show or hide it, as SecondsKillView does after each load.
 */
package com.jh.templateinterface.interfaces;

/**
 * 首页视图告诉宿主自己是否要显示。
 */
public interface IViewCallBack {

	void setVisible();

	void setGone();
}
