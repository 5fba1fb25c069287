/*
 * Pages through the withdrawal records. initData requests page curIndex and then advances it, and
 * the shared callback passes each page to the view, using an empty list when the reply has none.
 */
package com.jh.integral.presenter;

import android.content.Context;

import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.dto.PresentDetailDto;
import com.jh.integral.entity.resp.GetPresentDetailResp;
import com.jh.integral.iv.IPresentDetail;
import com.jh.integral.model.PresentDetailM;

import java.util.ArrayList;
import java.util.List;

public class PresentDetailP {

	private IPresentDetail IV;
	private PresentDetailM M;
	private int curIndex = 1;

	public PresentDetailP(Context context, IPresentDetail i) {
		IV = i;
		M = new PresentDetailM(context, new ICallBack<GetPresentDetailResp>() {

			@Override
			public void success(GetPresentDetailResp obj) {
				if (obj != null && obj.isIsSuccess()) {
					List<PresentDetailDto> dtos = obj.getExtractEntityList();
					if (dtos == null) {
						dtos = new ArrayList<PresentDetailDto>();
					}
					IV.refreshListView(dtos);
				}
				// If the reply arrives after initData's increment, 2 lets the view tell the first
				// page from later ones.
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

	public void initData() {
		// Only the first page shows the loading indicator.
		if (curIndex == 1) {
			IV.showLoadData(true);
		}
		M.getData(curIndex);
		curIndex++;
	}
}
