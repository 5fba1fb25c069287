/*
 * Fetches the user's sign-in integral list from the sign service as a background task. doTask
 * wraps mReq under requestDto, posts it and parses a GetMyIntergraltoSignInListResp into mRes.
 * success hands that result to the ICallBack, and fail reports a fixed message along with whether
 * the device was offline.
 */
package com.jh.integral.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.IntegralBaseReq;
import com.jh.integral.entity.resp.GetMyIntergraltoSignInListResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class GetMyIntergraltoSignInListTask extends JHBaseTask {

	private Context mContext;
	private IntegralBaseReq mReq;
	private GetMyIntergraltoSignInListResp mRes;
	private ICallBack<GetMyIntergraltoSignInListResp> mCallback;
	private String url = AddressConfig.getInstance().getAddress(
			"SignAddress") + "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/myIntergraltoSignInList";
	/**
	 * Records that doTask stopped for lack of network; fail forwards it so the callback can treat
	 * offline separately.
	 */
	private boolean mIsNoNetWork = false;

	public GetMyIntergraltoSignInListTask(Context context, IntegralBaseReq req,
			ICallBack<GetMyIntergraltoSignInListResp> callback) {
		mContext = context;
		mReq = req;
		mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// Checked before any client call, so an offline device never reaches ContextDTO or the
		// endpoint.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// Wraps Gson's output for mReq as {"requestDto":{...}}, then applies the version
			// conversion.
			String req = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
			req = TextUtil.parseHttpVersionRequst(req);
			String result = client.request(url, req);
			mRes = GsonUtil.parseMessage(result,
					GetMyIntergraltoSignInListResp.class);

		} catch (ContextDTO.UnInitiateException e) {
			// Only the uninitialised-client case is converted to a generic JHException; other
			// exceptions are not caught here.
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
			// The callback receives a fixed text, not errorMessage.
			mCallback.fail("请求失败", mIsNoNetWork);
		}
	}
}
