/*
 * Loads the user's integral records page by page. initData requests the current page and advances
 * curIndex, and the shared callback rewrites each page's dates before handing the list to the
 * view.
 */
package com.jh.integral.presenter;

import android.content.Context;

import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.dto.MyIntegralDetailDto;
import com.jh.integral.entity.resp.GetMyIntegralDetailResp;
import com.jh.integral.iv.IMyIntegralDetail;
import com.jh.integral.model.MyIntegralDetailM;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralDetailP {

	private IMyIntegralDetail IV;
	private MyIntegralDetailM M;
	/**
	 * Next page to request, starting at 1.
	 */
	private int curIndex = 1;

	public MyIntegralDetailP(Context context, IMyIntegralDetail i) {
		IV = i;
		M = new MyIntegralDetailM(context, new ICallBack<GetMyIntegralDetailResp>() {

			@Override
			public void success(GetMyIntegralDetailResp obj) {
				if (obj != null && obj.isIsSuccess()) {
					List<MyIntegralDetailDto> dtos = obj.getRecordList();
					if (dtos == null) {
						dtos = new ArrayList<MyIntegralDetailDto>();
					}
					// Dates are changed in place: every slash becomes a dot before display, and a
					// null list has already become empty.
					dateChange(dtos);
					IV.refreshListView(dtos);
				}
				// If the reply arrives after initData has advanced curIndex, 2 tells the view that
				// this reply answered the first page.
				IV.hidenLoadData(curIndex == 2);
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				IV.hidenLoadData(curIndex == 2);
				// The failed page is asked for again by the next load.
				curIndex--;
			}
		});
	}
	
	private void dateChange(List<MyIntegralDetailDto> dtos) {
		for (MyIntegralDetailDto dto : dtos) {
			dto.setIntegralDate(dto.getIntegralDate().replaceAll("/", "."));
		}
	}

	public void initData() {
		if (curIndex == 1) {
			IV.showLoadData(true);
		}
		M.getData(curIndex);
		curIndex++;
	}
}
