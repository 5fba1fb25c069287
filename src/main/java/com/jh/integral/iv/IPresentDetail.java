/*
 * Cash-out record view: the same loading calls, then a PresentDetailDto list.
 */
package com.jh.integral.iv;

import com.jh.integral.entity.dto.PresentDetailDto;

import java.util.List;

/**
 * 提现明细界面
 */
public interface IPresentDetail {

	void showLoadData(boolean noFresh);

	void hidenLoadData(boolean noFresh);

	void refreshListView(List<PresentDetailDto> datas);
}
