package com.jh.integralpaycom.interfaces;

/**
 * 状态页点击刷新，即积分部分的同名接口
 */
public interface IOnStateViewRefresh extends com.jh.integral.interfaces.IOnStateViewRefresh {
}
