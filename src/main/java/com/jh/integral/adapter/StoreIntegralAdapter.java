/*
 * The same row binding for a store's point records. The date, description and point change are
 * read from StoreIntegralRes.DetailList getters.
 */
package com.jh.integral.adapter;

import android.content.Context;

import com.jh.integral.entity.resp.StoreIntegralRes;

import java.util.List;

/**
 * 门店积分明细适配器
 */
public class StoreIntegralAdapter extends IntegralRecordAdapter<StoreIntegralRes.DetailList> {

	public StoreIntegralAdapter(Context context, List<StoreIntegralRes.DetailList> dtos) {
		super(context, dtos);
	}

	@Override
	protected String getDate(StoreIntegralRes.DetailList dto) {
		return dto.getIntegralDate();
	}

	@Override
	protected String getText(StoreIntegralRes.DetailList dto) {
		return dto.getIntegralText();
	}

	@Override
	protected String getIntegral(StoreIntegralRes.DetailList dto) {
		return dto.getIntegral();
	}
}
