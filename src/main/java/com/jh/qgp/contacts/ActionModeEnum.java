/*
 * Tags which kind of load or sort a request was made for.
 */
package com.jh.qgp.contacts;

/**
 * 加载方式。
 */
public enum ActionModeEnum {
	INIT_LOAD, RE_LOAD, UP_LOAD, DOWN_LOAD, ASC_LOAD, DESC_LOAD, NOR_LOAD, SALE_LOAD, FILTER
}
