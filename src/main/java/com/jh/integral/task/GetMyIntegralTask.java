/*
 * Loads the user's integral statistics from the sign service in the background. doTask sends an
 * IntegralBaseReq wrapped under requestDto and stores the parsed GetMyIntegralResp in mRes.
 * success passes mRes to the callback, and fail passes a fixed message and whether the network was
 * missing.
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
import com.jh.integral.entity.resp.GetMyIntegralResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class GetMyIntegralTask extends JHBaseTask {

	private Context mContext;
	private IntegralBaseReq mReq;
	private GetMyIntegralResp mRes;
	private ICallBack<GetMyIntegralResp> mCallback;
	private String url = AddressConfig.getInstance().getAddress(
			"SignAddress") + "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/getMyIntegralStat";
	/**
	 * Flags the no-network exit of doTask, so fail can forward it to the callback.
	 */
	private boolean mIsNoNetWork = false;

	public GetMyIntegralTask(Context context, IntegralBaseReq req,
			ICallBack<GetMyIntegralResp> callback) {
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
			// Same requestDto envelope as the detail tasks, e.g. {"requestDto":{...}}, built from
			// Gson's output for mReq.
			String req="{\"requestDto\":"+GsonUtil.format(mReq)+"}";
			req = TextUtil.parseHttpVersionRequst(req);
			String result = client.request(url, req);
			mRes = GsonUtil.parseMessage(result, GetMyIntegralResp.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only the uninitialised-client case is converted to a generic JHException; anything
			// else thrown by request or parseMessage is not caught here.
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
			// The errorMessage argument is ignored, and the callback gets the same text on every
			// failure.
			mCallback.fail("请求失败", mIsNoNetWork);
		}
	}

}
