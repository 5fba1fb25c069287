/*
 * Loads pages of flash-sale commodities for the home seckill fragment, stores them in the fragment
 * model and posts a SecondsKillEvent whose flag tells listeners which load mode finished. Each of
 * the four load entry points asks the model for a request DTO for its own mode. Each then passes
 * it to getHomeSecondsKillData, whose task callback routes the response to the two callbackSuccess
 * overloads or posts a failure event. After any non-empty page, and after setBaseInof seeds the
 * model directly, secondsKillListAutoChanged builds a time-sorted list of start and end moments
 * and hands it to the notify manager. onFragmentDestroyBefore clears that manager.
 */
package com.jh.qgp.goodsactive.control;

import android.content.Context;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.app.application.AppSystem;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO.Commodities;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqNewDTO;
import com.jh.qgp.goods.secondskill.manager.SecondsKillNotifyManager;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.goodsactive.model.SecondsKillActiveFragmentModel;
import com.jh.qgp.goodsactive.task.SecondsKillActiveTask;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述:首页秒杀活动Fragment控制类
 */
public class SecondsKillActiveFragmentController extends BaseQGPFragmentController<SecondsKillActiveFragmentModel>
		implements IExtraCommonAction {
	/**
	 * One notify manager per controller; every rebuild in secondsKillListAutoChanged sends it new
	 * data, and it is cleared when the fragment is destroyed.
	 */
	private SecondsKillNotifyManager<Commodities> secondKillNotifyManager = new SecondsKillNotifyManager<Commodities>();

	public SecondsKillActiveFragmentController(Context context) {
		super(context);
	}

	@Override
	public void getInitInfo() {
		getHomeSecondsKillData(
				mModel.getHomeSecondsKillNewDTO(ActionModeEnum.INIT_LOAD),
				ActionModeEnum.INIT_LOAD);
	}

	@Override
	public void getInfoUp(Object object) {
		getHomeSecondsKillData(
				mModel.getHomeSecondsKillNewDTO(ActionModeEnum.UP_LOAD),
				ActionModeEnum.UP_LOAD);

	}

	@Override
	public void getInfoDown(Object object) {
		getHomeSecondsKillData(
				mModel.getHomeSecondsKillNewDTO(ActionModeEnum.DOWN_LOAD),
				ActionModeEnum.DOWN_LOAD);
	}

	@Override
	public void reLoadData() {
		getHomeSecondsKillData(
				mModel.getHomeSecondsKillNewDTO(ActionModeEnum.RE_LOAD),
				ActionModeEnum.RE_LOAD);
	}

	/**
	 * The DTO and mode are captured as finals so the callback can route the response to the mode
	 * that asked for it. A failure posts flag 400 with the server message and leaves the model's
	 * list untouched.
	 */
	private void getHomeSecondsKillData(
			final SecondsKillActiveReqNewDTO secondsKillActiveReqDTO,
			final ActionModeEnum mode) {
		SecondsKillActiveTask<SecondsKillActiveReqNewDTO> task = new SecondsKillActiveTask<SecondsKillActiveReqNewDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<SecondKillTimesRealResDTO>() {
					@Override
					public void getDataSuccess(SecondKillTimesRealResDTO result,
							String flag) {
						callbackSuccess(mode, secondsKillActiveReqDTO,
								result);
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						SecondsKillEvent event = new SecondsKillEvent();
						event.setTag(mModel);
						event.setFailedMsg(errmsg);
						event.setEventFlag(400);
						if (event != null) {
							mEventHandler.post(event);
						}
					}
				}) {
			@Override
			public SecondsKillActiveReqNewDTO initReqDto() {
				return secondsKillActiveReqDTO;
			}
		};
		addTask(task);
	}

	/**
	 * The whole response is stored first. Only an initial load also replaces the current play and
	 * the play list, so paging keeps the play chosen at start.
	 */
	private void callbackSuccess(ActionModeEnum mode,
			SecondsKillActiveReqNewDTO secondsKillActiveReqDTO,
			SecondKillTimesRealResDTO result) {
		mModel.setSecondKillTimesInfo(result);
		if (ActionModeEnum.INIT_LOAD.equals(mode)) {
			mModel.setCurPlay(result.getPlay());
			mModel.setSecondPlays(result.getPlays());
		}
		callbackSuccess(mode, result.getCommodities());

	}

	/**
	 * hasLoadDown is computed before the empty check, so a null or empty page still updates it. A
	 * non-empty page is merged by mode, and each mode posts its own flag (200, 105, 106, 103).
	 * INIT replaces the list, UP clears it first and then replaces it, DOWN appends, and RE_LOAD
	 * sets it directly. An empty page posts flag 0 with a fixed message and leaves the list as it
	 * is. A mode outside these four still triggers the notify rebuild but posts no event.
	 */
	private void callbackSuccess(ActionModeEnum mode,
			List<Commodities> result) {
		SecondsKillEvent event = null;
		mModel.setHasLoadDown(DataUtils.checkHasLoadDown(20,
				result));
		if (result != null && result.size() != 0) {
			if (ActionModeEnum.INIT_LOAD.equals(mode)) { // 初次加载
				mModel.setActData(result);
				event = new SecondsKillEvent();
				event.setTag(mModel);
				event.setEventFlag(200);

			} else if (ActionModeEnum.UP_LOAD.equals(mode)) { // 上拉加载（第一页）
				if (mModel.getKillDTOs() != null)
					mModel.getKillDTOs()
							.clear();
				mModel.setActData(result);
				event = new SecondsKillEvent();
				event.setTag(mModel);
				event.setEventFlag(105);

			} else if (ActionModeEnum.DOWN_LOAD.equals(mode)) { // 下拉加载（更多）
				mModel.addActData(result);
				event = new SecondsKillEvent();
				event.setTag(mModel);
				event.setEventFlag(106);

			} else if (ActionModeEnum.RE_LOAD.equals(mode)) {
				mModel.setKillDTOs(result);
				event = new SecondsKillEvent();
				event.setTag(mModel);
				event.setEventFlag(103);
			}
			secondsKillListAutoChanged();
		} else {
			event = new SecondsKillEvent();
			event.setTag(mModel);
			event.setEventFlag(0);
			event.setFailedMsg("数据为空");
		}

		if (event != null) {
			mEventHandler.post(event);
		}

	}

	/**
	 * @注释 更新我的通知界面数据
	 * @return void
	 */
	public void UpdateUIFormGoodsDetail() {
		// Re-reads each item's notify setting from SettingNotifyDao by commodity id and updates
		// the model's own objects in place. No event is posted here.
		List<Commodities> returnInfo = mModel.getKillDTOs();
		if (!DataUtils.isListEmpty(returnInfo)) {
			for (Commodities dto : returnInfo) {
				dto.setSettingNotify(SettingNotifyDao.getInstance().hasSetNotify(dto.getId()));
			}
		}
	}


	/**
	 * @注释 秒杀数据改变自动刷新界面
	 * @return void
	 */
	private void secondsKillListAutoChanged() {
		// Does nothing for an empty list. Otherwise it builds the notify list in a ForeGroundTask
		// and passes it to the manager in success().
		final List<Commodities> currentList = mModel
				.getKillDTOs();
		if (DataUtils.isListEmpty(currentList)) {

			return;
		}

		addTask(new ForeGroundTask() {

			// Created once per task, so each rebuild starts from an empty list.
			private List<Commodities> notifyList = new ArrayList<Commodities>();

			@Override
			public void doTask() throws JHException {
				// notifyList ends up holding every item of currentList twice, itself from here with
				// its start time and a copy from tempList with its end time.
				notifyList.addAll(currentList);

				// This overwrites startTime on the model's own items, not on copies; a missing
				// flash-sale start becomes 0.
				for (Commodities dto : notifyList) {
					dto.setStartTime(dto.getFlashSaleStartTime() == null ? 0 :
							dto.getFlashSaleStartTime().getTime());//秒杀开始时间
				}

				// Copies are needed because each item must appear twice with different startTime
				// values. Setting the end time on the originals would erase the start time just
				// stored. Example: A runs 10:00 to 10:30 and B runs 9:00 to 11:00; after the sort
				// the list reads B-start, A-start, A-end, B-end.
				List<Commodities> tempList = new ArrayList<Commodities>();
				for (Commodities dto : currentList) {
					tempList.add(dto.copy());
				}
				for (Commodities dto : tempList) {
					dto.setStartTime(dto.getFlashSaleEndTime() == null ? 0 :
							dto.getFlashSaleEndTime().getTime());//秒杀结束时间
				}
				notifyList.addAll(tempList);

				// The sort is ascending by startTime, so entries with no time (0) come first.
				// Collections.sort is stable, so equal times keep their insertion order. A null on
				// either side compares as equal.
				Collections.sort(notifyList, new Comparator<Commodities>(){
					@Override
					public int compare(Commodities lhs, Commodities rhs) {
						if(lhs == null || rhs == null){
							return 0;
						}
						return Long.compare(lhs.getStartTime(), rhs.getStartTime());
					}
				});

			}

			@Override
			public void success() {
				super.success();
				// Hands the sorted list to the notify manager together with the model.
				secondKillNotifyManager.setNotifyData(notifyList,mModel);
			}
		});
	}

	@Override
	public void onFragmentDestroyBefore() {
		super.onFragmentDestroyBefore();
		secondKillNotifyManager.clear();//清除定时器
	}

	/**
	 * Seeds the model from data the caller already holds, with no network request and no event
	 * posted. With null info, only the play and the home shop id are set. Otherwise the list,
	 * plays and hasLoadDown are filled as an initial load would fill them, and the notify list is
	 * rebuilt.
	 */
	public void setBaseInof(String curPlay,
			SecondKillTimesRealResDTO curSecondKillInfo, String homeAppId) {
		mModel.setCurPlay(curPlay);
		mModel.setHomeShopId(homeAppId);
		if (curSecondKillInfo != null) {
			mModel.setSecondKillTimesInfo(curSecondKillInfo);
			List<Commodities> result = curSecondKillInfo.getCommodities();
			mModel.setActData(result);
			mModel.setSecondPlays(curSecondKillInfo.getPlays());
			mModel.setHasLoadDown(DataUtils.checkHasLoadDown(20,
					result));
			secondsKillListAutoChanged();
		}
	}

}
