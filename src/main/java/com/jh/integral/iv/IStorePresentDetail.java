/*
 * Store cash-out record view: loading calls with noFresh, then a record list.
 */
package com.jh.integral.iv;

import com.jh.integral.entity.dto.StorePresentDetailDto;

import java.util.List;

/**
 * 门店提现明细界面
 */
public interface IStorePresentDetail {

	void showLoadData(boolean noFresh);

	void hidenLoadData(boolean noFresh);

	void refreshListView(List<StorePresentDetailDto> datas);
}
