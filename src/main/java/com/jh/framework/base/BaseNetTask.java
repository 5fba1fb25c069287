/*
 * Network task: doTask checks connectivity, sends the serialized request from initReqDto through
 * the shared HTTP client, and parses the answer into clazz or a list of clazz. JHTaskExecutor then
 * calls success or fail on the main thread, and these forward to the callback. Every failure
 * except the missing network is reported with errMsg.
 */
package com.jh.framework.base;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 网络任务：把 initReqDto() 的请求发到 url，应答解析成 clazz（isList 时为 clazz 的列表），
 * 在主线程回调 getDataSuccess，失败时回调 getDataFailed（无网络时消息为“无网络”）。
 */
public abstract class BaseNetTask<Req, Res> extends JHBaseTask {

	/**
	 * Message passed to getDataFailed when there is no network.
	 */
	public static final String NO_NET = "无网络";

	private Context context;
	private IGetDataCallBack<Res> callBack;
	private String url;
	private String errMsg;
	private Class<?> clazz;
	private boolean isList;
	private Res result;

	public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errMsg, Class<?> clazz,
			boolean isList, boolean showErr, boolean needLogin) {
		this.context = context;
		this.callBack = callBack;
		this.url = url;
		this.errMsg = errMsg;
		this.clazz = clazz;
		this.isList = isList;
	}

	public abstract Req initReqDto();

	@SuppressWarnings("unchecked")
	@Override
	public void doTask() throws JHException {
		// A null context skips the connectivity check and goes straight to the request.
		if (context != null && !NetStatus.hasNet(context)) {
			throw new JHException(NO_NET);
		}
		String answer;
		try {
			answer = ContextDTO.getWebClient().request(url, TextUtil.parseHttpVersionRequst(initReqDto()));
		} catch (ContextDTO.UnInitiateException e) {
			// The client-not-set case and request errors both replace the original message with
			// errMsg.
			throw new JHException(errMsg);
		} catch (JHException e) {
			throw new JHException(errMsg);
		}
		try {
			// An unchecked cast: clazz and isList must agree with Res, or a ClassCastException
			// appears later in the callback.
			result = (Res) (isList ? GsonUtil.parseList(answer, clazz) : GsonUtil.parseMessage(answer, clazz));
		} catch (GsonUtil.JSONException e) {
			throw new JHException(errMsg);
		}
	}

	@Override
	public void success() {
		if (callBack != null) {
			// Passes null as the flag, and result is whatever the parser returned.
			callBack.getDataSuccess(result, null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (callBack != null) {
			callBack.getDataFailed(errorMessage, null);
		}
	}
}
