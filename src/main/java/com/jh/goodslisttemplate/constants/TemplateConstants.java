/*
 * Action strings the goods-list template sends to the business: initial load, pull down and pull
 * up, ascending, descending, normal and by-sales sorting, and filtering.
 */
package com.jh.goodslisttemplate.constants;

/**
 * 商品列表模板发给业务的动作。
 */
public class TemplateConstants {

	public static final String ACTION_INIT_LOAD = "init";
	public static final String ACTION_DOWN_LOAD = "down";
	public static final String ACTION_UP_LOAD = "up";
	public static final String ACTION_ASC_LOAD = "asc";
	public static final String ACTION_DESC_LOAD = "desc";
	public static final String ACTION_NOR_LOAD = "nor";
	public static final String ACTION_SALE_LOAD = "sale";
	public static final String ACTION_FILTER = "filter";
}
