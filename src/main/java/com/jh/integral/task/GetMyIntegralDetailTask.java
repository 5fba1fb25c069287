/*
 * Requests the user's integral record list from the sign service and returns it to an ICallBack.
 * When offline, doTask stops early with a JHException. Otherwise it wraps mReq as {"requestDto":
 * ...}, posts it and parses a GetMyIntegralDetailResp into mRes, which success then delivers. fail
 * delivers a fixed message and the offline flag.
 */
package com.jh.integral.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.GetMyIntegralDetailReq;
import com.jh.integral.entity.resp.GetMyIntegralDetailResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class GetMyIntegralDetailTask extends JHBaseTask {
	private Context mContext;
	private GetMyIntegralDetailReq mReq;
	private GetMyIntegralDetailResp mRes;
	private ICallBack<GetMyIntegralDetailResp> mCallback;
	private String url = AddressConfig.getInstance().getAddress(
			"SignAddress")
			+ "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/getMyIntegralRecord";
	private boolean mIsNoNetWork = false;

	public GetMyIntegralDetailTask(Context context, GetMyIntegralDetailReq req,
			ICallBack<GetMyIntegralDetailResp> callback) {
		mContext = context;
		mReq = req;
		mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			// Must be set before the throw, because fail reads it to report the offline case.
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// The Gson output of mReq is nested under a requestDto key, giving
			// {"requestDto":{...}}, before the version conversion is applied.
			String req = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
			req = TextUtil.parseHttpVersionRequst(req);
			String result = client.request(url, req);
			mRes = GsonUtil.parseMessage(result,
					GetMyIntegralDetailResp.class);

		} catch (ContextDTO.UnInitiateException e) {
			// Only an uninitialised ContextDTO is caught, and it is rethrown as a generic
			// JHException; other failures leave doTask as they are.
			e.printStackTrace();
			throw new JHException("请求异常");
		}
	}

	@Override
	public void success() {
		super.success();
		if (mCallback != null) {
			mCallback.success(mRes);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			// The framework's errorMessage is dropped in favour of a fixed text.
			mCallback.fail("请求失败", mIsNoNetWork);
		}
	}

}
