/*
 * Sort and filter actions that a goods list triggers on its controller.
 */
package com.jh.qgp.callback;

/**
 * 商品列表的排序与筛选动作。
 */
public interface IOrderByGoodsListAction {

	void NorSort(Object obj);

	void salesSort();

	void priceSort();

	void moreChooseSort();
}
