package com.jh.framework.base;

/**
 * Fragment 控制器标记接口。
 */
public interface IBaseFragmentController {
}
