/*
 * Adapts a PatrolBaseServiceProcessing to JHBaseTask. doTask checks connectivity and then runs the
 * request, and success or fail forwards to the matching processing callback.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jinher.commonlib.R;

/**
 * 执行一个巡查业务请求；失败时交给业务的是构造时给出的提示（无网络时为无网络提示）。
 */
public class PatrolBaseChangeTask extends JHBaseTask {

	private Context mContext;
	private PatrolBaseServiceProcessing processing;
	private String errMsg;

	public PatrolBaseChangeTask(Context mContext, PatrolBaseServiceProcessing processing, String errMsg) {
		this.mContext = mContext;
		this.processing = processing;
		this.errMsg = errMsg;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			// Overwrites the caller's message, so releaseFail receives the no-network text
			// instead.
			errMsg = mContext.getString(R.string.errcode_network_unavailable);
			throw new JHException(errMsg);
		}
		processing.releaseRequest();
	}

	@Override
	public void success() {
		super.success();
		processing.releaseSuccess();
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		// errorMessage goes only to super.fail; the processing always gets errMsg.
		processing.releaseFail(errMsg);
	}
}
