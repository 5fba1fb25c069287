/*
 * Network task that returns the request object captured at construction from initReqDto; the other
 * arguments pass straight to BaseNetTask, with the last one fixed to false.
 */
package com.jh.qgp.goodsactive.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsReqMainDTO;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsResDTO;

/**
 * 预约/预定商品列表任务：请求 DTO 以 JSON 发出，应答解析成 AppointGoodsResDTO。
 */
public class GetAppointDataTask extends BaseNetTask<AppointGoodsReqMainDTO, AppointGoodsResDTO> {

	/**
	 * Returned as it is, not copied.
	 */
	private AppointGoodsReqMainDTO request;

	public GetAppointDataTask(Context context, IGetDataCallBack<AppointGoodsResDTO> callBack, String url,
			String errMsg, Class<?> clazz, boolean isList, AppointGoodsReqMainDTO request, boolean showErr) {
		super(context, callBack, url, errMsg, clazz, isList, showErr, false);
		this.request = request;
	}

	@Override
	public AppointGoodsReqMainDTO initReqDto() {
		return request;
	}
}
