/*
 * Store cash-out result: the base success flag and message plus StorePresentDetailDto records.
 */
package com.jh.integral.entity.resp;

import com.jh.integral.entity.dto.StorePresentDetailDto;

import java.util.List;

/**
 * 查看门店提现明细返回实体
 */
public class GetStorePresentDetailResp extends IntegralBaseResp {
	private List<StorePresentDetailDto> detailList;

	public List<StorePresentDetailDto> getDetailList() {
		return detailList;
	}
}
