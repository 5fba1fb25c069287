/*
 * Retrieves extract detail records from the sign service for a GetPresentDetailReq. doTask checks
 * connectivity, wraps the request under requestDto, posts it and keeps the parsed
 * GetPresentDetailResp in mRes. success then passes mRes to the ICallBack. fail passes a fixed
 * message and the offline flag.
 */
package com.jh.integral.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.GetPresentDetailReq;
import com.jh.integral.entity.resp.GetPresentDetailResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class GetPresentDetailTask extends JHBaseTask {

	private Context mContext;
	private GetPresentDetailReq mReq;
	private GetPresentDetailResp mRes;
	private ICallBack<GetPresentDetailResp> mCallback;
	private String url = AddressConfig.getInstance().getAddress(
			"SignAddress") + "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/getExposureExtractDetail";
	/**
	 * Set only on the no-network path of doTask and read in fail, so the callback can tell offline
	 * apart from other failures.
	 */
	private boolean mIsNoNetWork = false;

	public GetPresentDetailTask(Context context, GetPresentDetailReq req,
			ICallBack<GetPresentDetailResp> callback) {
		mContext = context;
		mReq = req;
		mCallback = callback;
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
			// The request body nests Gson's output for mReq under a requestDto key, e.g.
			// {"requestDto":{...}}.
			String req = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
			req = TextUtil.parseHttpVersionRequst(req);
			String result = client.request(url, req);
			mRes = GsonUtil.parseMessage(result, GetPresentDetailResp.class);
		} catch (ContextDTO.UnInitiateException e) {
			// Only an uninitialised ContextDTO is converted to a generic JHException; other errors
			// are not caught here.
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
			// errorMessage is not forwarded; every failure gives the callback the same text.
			mCallback.fail("请求失败", mIsNoNetWork);
		}
	}
}
