package com.jh.goodslisttemplate.interfaces;

/**
 * 其它筛选信息。
 */
public interface IFilterInfoBindlistener {
}
