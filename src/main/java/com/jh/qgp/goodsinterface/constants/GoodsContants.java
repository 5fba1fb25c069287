package com.jh.qgp.goodsinterface.constants;

/**
 * 商品组件的常量。
 */
public class GoodsContants {

	/** 商品组件在组件登记表中的名称。 */
	public static final String QGPGOODSCOMPONENTNAME = "QGPGoods";
}
