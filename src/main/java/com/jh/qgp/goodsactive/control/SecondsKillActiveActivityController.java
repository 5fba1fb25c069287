/*
 * Fetches flash sale data for a single activity screen and posts the outcome as a SecondsKillEvent
 * tagged with the model. Only getInitInfo starts a request, and reLoadData does nothing here.
 */
package com.jh.qgp.goodsactive.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqNewDTO;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.goodsactive.model.SecondsKillActiveActivityModel;
import com.jh.qgp.goodsactive.task.SecondsKillActiveTask;

public class SecondsKillActiveActivityController extends BaseQGPActivityController<SecondsKillActiveActivityModel> implements IExtraCommonAction {
	
	public SecondsKillActiveActivityController(Context context) {
		super(context);
	}

	@Override
	public void getInitInfo() {
		getHomeSecondsKillData(mModel.getHomeSecondsKillNewDTO(ActionModeEnum.INIT_LOAD), ActionModeEnum.INIT_LOAD);
	}
	
	/**
	 * The task sends the request DTO captured here through initReqDto, so the body is whatever the
	 * model built for INIT_LOAD.
	 */
	private void getHomeSecondsKillData(final SecondsKillActiveReqNewDTO secondsKillActiveReqDTO, final ActionModeEnum actionModeEnum) {
		JHBaseTask task = new SecondsKillActiveTask<SecondsKillActiveReqNewDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<SecondKillTimesRealResDTO>() {
					@Override
					public void getDataSuccess(SecondKillTimesRealResDTO dto, String flag) {
						callbackSuccess(actionModeEnum, secondsKillActiveReqDTO, dto);
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {
						// Each reply gets a fresh event. Flag 400 marks a failure and carries the
						// server message, while callbackSuccess uses 200.
						SecondsKillEvent event = new SecondsKillEvent();
						event.setTag(mModel);
						event.setFailedMsg(errMsg);
						event.setEventFlag(400);
						mEventHandler.post(event);
					}
				}) {
					@Override
					public SecondsKillActiveReqNewDTO initReqDto() {
						return secondsKillActiveReqDTO;
					}
				};
		addTask(task);
	}
	
	private void callbackSuccess(ActionModeEnum actionModeEnum, SecondsKillActiveReqNewDTO secondsKillActiveReqDTO, SecondKillTimesRealResDTO dto) {
		// The whole response is stored as it is, with no check for emptiness, so an empty result
		// still posts flag 200.
		mModel.setSecondsKillInfo(dto);//赋值
		SecondsKillEvent event = new SecondsKillEvent();
		event.setTag(mModel);
		event.setEventFlag(200);
		mEventHandler.post(event);
	}
	
	@Override
	public void onActivityDestroyBefore() {
		super.onActivityDestroyBefore();
	}

	@Override
	public void reLoadData() {
	}
}
