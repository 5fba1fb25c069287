/*
 * Queries the sign service for the user's registration integral and reports a RegisterIntegratRes
 * through IRegisterIntegratCallBack. The constructor builds its own request holding only the app
 * id, so callers pass just a context and a callback. doTask checks the network, posts the request
 * and parses the reply into mRes for success. fail reports the offline flag and a fixed message.
 */
package com.jh.integral.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.req.IntegralBaseReq;
import com.jh.integralinterface.callback.IRegisterIntegratCallBack;
import com.jh.integralinterface.dto.RegisterIntegratRes;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class GetMyIntergralRegisterTask extends JHBaseTask {

	private Context mContext;
	private IntegralBaseReq mReq;
	private RegisterIntegratRes mRes;
	private IRegisterIntegratCallBack mCallback;
	private String url = AddressConfig.getInstance().getAddress(
			"SignAddress")
			+ "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/getSunRegister";
	/**
	 * Set just before the offline JHException is thrown and read by fail to report the offline
	 * case.
	 */
	private boolean mIsNoNetWork = false;

	public GetMyIntergralRegisterTask(Context context,
			IRegisterIntegratCallBack callback) {
		super();
		this.mContext = context;
		// Built here instead of being passed in, and it carries only the current app id from
		// AppSystem.
		mReq = new IntegralBaseReq();
		mReq.setAppId(AppSystem.getInstance().getAppId());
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
			// The request goes to parseHttpVersionRequst as is, without a requestDto wrapper.
			String result = client.request(url,
					TextUtil.parseHttpVersionRequst(mReq));
			mRes = GsonUtil.parseMessage(result, RegisterIntegratRes.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only an uninitialised ContextDTO becomes a generic JHException; other errors are not
			// caught here.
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
			// This callback type takes the offline flag first and the message second, the reverse
			// order of ICallBack.fail.
			mCallback.fail(mIsNoNetWork, "请求失败");
		}
	}

}
