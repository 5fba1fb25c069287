/*
 * Fetches the check result list for a patrol store. getStoreCheckList wraps the given parameters
 * in a new instance and queues it on the shared JHTaskExecutor inside a PatrolBaseChangeTask.
 * releaseRequest posts the parameters as JSON to the enforce-options URL and stores the parsed
 * PatrolBasicOptionsDto in mResult. releaseSuccess and releaseFail each publish
 * onCheckResultListFinished through EventHandler.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.model.PatrolBasicOptionsDto;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 得到巡查门店的检查结果列表数据
 */
public class PatrolStoreCheckResultListServiceProcessing extends
		PatrolBaseServiceProcessing {

	private static final String ERRMSG = "数据获取失败";

	/** 数据请求的条件参数 */
	private CommonStoreParam storeParam;

	/** 请求返回的结果的实体 */
	private PatrolBasicOptionsDto mResult = null;

	/**
	 * Private, so instances come only from getStoreCheckList, which hands each new one to its own
	 * task.
	 */
	private PatrolStoreCheckResultListServiceProcessing(
			CommonStoreParam storeParam) {
		this.storeParam = storeParam;
	}

	/**
	 * 初始化，无需任何操作
	 */
	public static void initData(View c) {
	}


	public static void getStoreCheckList(CommonStoreParam storeParam,
			Context mContext) {
		// A null context queues nothing and publishes no event, so listeners for
		// onCheckResultListFinished get no reply at all.
		if (mContext != null) {
			PatrolStoreCheckResultListServiceProcessing processing = new PatrolStoreCheckResultListServiceProcessing(
					storeParam);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mContext,
					processing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	/** 提交URL请求 */
	@Override
	public void releaseRequest() {
		try {
			JHHttpClient mJHHttpClient = ContextDTO.getWebClient();
			String result = mJHHttpClient.request(
					PatrolManagerContants.getGetEnforceOptionsUrl(),
					GsonUtil.format(storeParam));

			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil
					.parseMessage(result, PatrolBasicOptionsDto.class);

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 marks success and carries the parsed result plus this processing object;
		// releaseFail sends status 1 with the error message instead.
		EventHandler.notifyEvent(EventHandler.Event.onCheckResultListFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onCheckResultListFinished,
				1, errorMessage);
	}

}
