/*
 * Gives the app name and app id of a filter shop row, by position.
 */
package com.jh.goodslisttemplate.interfaces;

/**
 * 筛选店铺的名称与应用 id。
 */
public interface IShopInfoBindlistener {

	String getAppName(int position);

	String getAppId(int position);
}
