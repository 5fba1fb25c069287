/*
 * Network task for goods lists: it keeps a prepared request object and hands it to the base task
 * through initReqDto. URL, error text, result class and list flag are passed straight to
 * BaseNetTask.
 */
package com.jh.qgp.goods.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;

/**
 * 商品列表任务：把请求 DTO 以 JSON 发到 url，应答解析成 clazz。
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class GetWebDataTask extends BaseNetTask<Object, Object> {

	private Object request;

	public GetWebDataTask(Context context, IGetDataCallBack callBack, String url, String errMsg, Class clazz,
			boolean isList, Object flag, Object request) {
		// This form always passes true for the error-display flag; the second constructor lets the
		// caller choose.
		super(context, callBack, url, errMsg, clazz, isList, true, false);
		this.request = request;
	}

	public GetWebDataTask(Context context, IGetDataCallBack callBack, String url, String errMsg, Class clazz,
			boolean isList, boolean showErr, Object flag, Object request) {
		super(context, callBack, url, errMsg, clazz, isList, showErr, false);
		this.request = request;
	}

	@Override
	public Object initReqDto() {
		return request;
	}
}
