/*
 * Abstract base for flash-sale session requests that fixes the URL, the error text and the result
 * type; subclasses choose the request type T and supply it through initReqDto.
 */
package com.jh.qgp.goodsactive.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.utils.HttpUtils;

/**
 * 秒杀频道任务：请求 DTO（场次、条数、应用、翻页方式）以 JSON 发出，应答为场次与商品。
 */
public abstract class SecondsKillActiveTask<T> extends BaseNetTask<T, SecondKillTimesRealResDTO> {

	public SecondsKillActiveTask(Context context, IGetDataCallBack<SecondKillTimesRealResDTO> callBack) {
		super(context, callBack, HttpUtils.getSecondKillTimesURL(), "获取秒杀信息失败", SecondKillTimesRealResDTO.class,
				false, true, false);
	}
}
