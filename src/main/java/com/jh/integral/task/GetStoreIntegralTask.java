/*
 * Abstract task that loads store integral detail from the sign service, with the request body
 * supplied by a subclass through initRequest. doTask checks the network, calls initRequest on each
 * run, posts the result without a requestDto wrapper and parses a StoreIntegralRes into mResult.
 * success hands mResult to the callback. fail forwards the framework's message, or ERRMSG when
 * that message is empty.
 */
package com.jh.integral.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.StoreIntegralReq;
import com.jh.integral.entity.resp.StoreIntegralRes;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public abstract class GetStoreIntegralTask extends JHBaseTask {

	private Context mContext;
	private ICallBack<StoreIntegralRes> mCallback;
	private StoreIntegralRes mResult;
	private String url = AddressConfig.getInstance().getAddress(
			"SignAddress") + "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/getOrgScoreDetailList";
	/**
	 * Set before the offline JHException and passed to the callback by fail.
	 */
	private boolean mIsNoNetWork = false;

	public GetStoreIntegralTask(Context context,
			ICallBack<StoreIntegralRes> callback) {
		super();
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getString(R.string.errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(url,
					TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtil.parseMessage(result, StoreIntegralRes.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// ERRMSG serves both here and as the fallback in fail, so an uninitialised client and
			// an empty failure message give the callback the same text.
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			// Unlike the other tasks, this one passes errorMessage through; a null or "" message
			// becomes ERRMSG, while "timeout" stays "timeout".
			mCallback.fail(
					TextUtils.isEmpty(errorMessage) ? ERRMSG : errorMessage,
					mIsNoNetWork);
		}
	}

	/**
	 * Subclasses build the store request here; doTask posts whatever it returns.
	 */
	public abstract StoreIntegralReq initRequest();

	public static final String ERRMSG = "获取餐厅积分失败";

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

}
