/*
 * Pages through a store's withdrawal records. The app, shop, store and org ids are fixed in the
 * model at construction, and each initData requests page curIndex and then advances it. The shared
 * callback shows each page, or an empty list when the reply carries none.
 */
package com.jh.integral.presenter;

import android.content.Context;

import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.dto.StorePresentDetailDto;
import com.jh.integral.entity.resp.GetStorePresentDetailResp;
import com.jh.integral.iv.IStorePresentDetail;
import com.jh.integral.model.StorePresentDetailM;

import java.util.ArrayList;
import java.util.List;

public class StorePresentDetailP {

	private IStorePresentDetail IV;
	private StorePresentDetailM M;
	private int curIndex = 1;

	public StorePresentDetailP(Context context, IStorePresentDetail i, String appId, String shopAppId, String storeId,
			String storeOrgId) {
		IV = i;
		M = new StorePresentDetailM(context, appId, shopAppId, storeId, storeOrgId,
				new ICallBack<GetStorePresentDetailResp>() {

					@Override
					public void success(GetStorePresentDetailResp obj) {
						if (obj != null && obj.isIsSuccess()) {
							List<StorePresentDetailDto> dtos = obj.getDetailList();
							if (dtos == null) {
								dtos = new ArrayList<StorePresentDetailDto>();
							}
							IV.refreshListView(dtos);
						}
						// If the reply arrives after initData's increment, 2 marks the first
						// page's reply.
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
		// Later pages load without the full loading indicator.
		if (curIndex == 1) {
			IV.showLoadData(true);
		}
		M.getData(curIndex);
		curIndex++;
	}
}
