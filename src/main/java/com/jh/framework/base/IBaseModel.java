package com.jh.framework.base;

/**
 * 模型标记接口。
 */
public interface IBaseModel {
}
