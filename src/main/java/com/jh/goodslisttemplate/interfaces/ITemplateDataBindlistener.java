/*
 * Gives the list size and the item at each position, for row binding.
 */
package com.jh.goodslisttemplate.interfaces;

/**
 * 列表数据：条数与每一项。
 */
public interface ITemplateDataBindlistener {

	int getDataCount();

	Object getItem(int position);
}
