/*
 * Point-record result: the base success flag and message plus the record list.
 */
package com.jh.integral.entity.resp;

import com.jh.integral.entity.dto.MyIntegralDetailDto;

import java.util.List;

/**
 * 查询积分明细返回实体
 */
public class GetMyIntegralDetailResp extends IntegralBaseResp {
	private List<MyIntegralDetailDto> recordList;

	public List<MyIntegralDetailDto> getRecordList() {
		return recordList;
	}
}
