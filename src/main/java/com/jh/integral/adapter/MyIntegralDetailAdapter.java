/*
 * Binds MyIntegralDetailDto records into the shared point-record row. The date, change text and
 * point amount come straight from the DTO getters.
 */
package com.jh.integral.adapter;

import android.content.Context;

import com.jh.integral.entity.dto.MyIntegralDetailDto;

import java.util.List;

/**
 * 积分明细适配器
 */
public class MyIntegralDetailAdapter extends IntegralRecordAdapter<MyIntegralDetailDto> {

	public MyIntegralDetailAdapter(Context context, List<MyIntegralDetailDto> dtos) {
		super(context, dtos);
	}

	@Override
	protected String getDate(MyIntegralDetailDto dto) {
		return dto.getIntegralDate();
	}

	@Override
	protected String getText(MyIntegralDetailDto dto) {
		return dto.getIntegralText();
	}

	@Override
	protected String getIntegral(MyIntegralDetailDto dto) {
		return dto.getIntegral();
	}
}
