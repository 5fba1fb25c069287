/*
 * Model for the group-buy card that supplies a fixed fallback subtitle.
 */
package com.jh.qgp.goodsactive.collage;

import com.jh.qgp.base.BaseQGPModel;

/**
 * 拼团卡片 M
 */
public class CollageViewModel extends BaseQGPModel {

	/** 取不到数据时显示的副标题。 */
	public String getExtraTitle() {
		return "精选拼团好物";
	}
}
