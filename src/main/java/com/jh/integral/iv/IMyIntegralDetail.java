/*
 * Point-record view: loading is shown and hidden with a noFresh flag, then it gets the new record
 * list.
 */
package com.jh.integral.iv;

import com.jh.integral.entity.dto.MyIntegralDetailDto;

import java.util.List;

/**
 * 积分明细界面
 */
public interface IMyIntegralDetail {

	void showLoadData(boolean noFresh);

	void hidenLoadData(boolean noFresh);

	void refreshListView(List<MyIntegralDetailDto> datas);
}
