/*
 * Response holder that pairs a list of goods with a list of app entries; both lists are read-only
 * here and stay null when never filled.
 */
package com.jh.qgp.goodsactive.dto;

import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.common.GoodListResDTO;

import java.util.List;

/**
 * 旧版活动商品列表应答。
 */
public class ComdtyListResultCDTO {

	private List<GoodListResDTO> comdtyList;
	private List<AppNameResNewDTO> appInfoList;

	public List<GoodListResDTO> getComdtyList() {
		return comdtyList;
	}

	public List<AppNameResNewDTO> getAppInfoList() {
		return appInfoList;
	}
}
