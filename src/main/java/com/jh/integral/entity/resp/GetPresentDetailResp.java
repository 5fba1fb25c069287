/*
 * Pairs a count with a list of PresentDetailDto withdrawal records on top of IntegralBaseResp;
 * nothing here ties the count to the list size.
 */
package com.jh.integral.entity.resp;

import com.jh.integral.entity.dto.PresentDetailDto;

import java.util.List;

/**
 * 查看门店提现明细返回数据实体
 */
public class GetPresentDetailResp extends IntegralBaseResp {
	private int count;
	private List<PresentDetailDto> ExtractEntityList;

	public List<PresentDetailDto> getExtractEntityList() {
		return ExtractEntityList;
	}

	public void setExtractEntityList(List<PresentDetailDto> extractEntityList) {
		ExtractEntityList = extractEntityList;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
