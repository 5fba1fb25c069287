/*
 * Drives the flash sale list. It loads pages of commodities, merges them into the model by action
 * mode, posts a SecondsKillEvent whose flag tells the listener what happened, and feeds a notify
 * manager with the items' start and end times. A reply first passes the three-argument
 * callbackSuccess, which syncs the server clock and resets the model when the play type changes.
 * The list overload then updates the model and schedules secondsKillListAutoChanged. The notify
 * manager lives as long as the controller and is cleared in onActivityDestroyBefore.
 */
package com.jh.qgp.goodsactive.control;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.app.application.AppSystem;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqNewDTO;
import com.jh.qgp.goods.secondskill.manager.SecondsKillNotifyManager;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.goodsactive.model.SecondsKillActiveModel;
import com.jh.qgp.goodsactive.task.SecondsKillActiveTask;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/***
 * @Description: 秒杀列表
 */
public class SecondsKillActiveController extends
		BaseQGPActivityController<SecondsKillActiveModel> implements IExtraCommonAction {

	/**
	 * Receives the merged, time-ordered list built in secondsKillListAutoChanged and is emptied
	 * when the activity is destroyed.
	 */
	private SecondsKillNotifyManager<SecondKillTimesRealResDTO.Commodities> secondKillNotifyManager = new SecondsKillNotifyManager<SecondKillTimesRealResDTO.Commodities>();
	
	public SecondsKillActiveController(Context context) {
		super(context);
	}

	@Override
	public void getInitInfo() {
		getHomeSecondsKillData(mModel.getHomeSecondsKillNewDTO(ActionModeEnum.INIT_LOAD), ActionModeEnum.INIT_LOAD);
	}

	@Override
	public void getInfoUp(Object event) {
		getHomeSecondsKillData(mModel.getHomeSecondsKillNewDTO(ActionModeEnum.UP_LOAD), ActionModeEnum.UP_LOAD);
	}

	@Override
	public void getInfoDown(Object event) {
		getHomeSecondsKillData(mModel.getHomeSecondsKillNewDTO(ActionModeEnum.DOWN_LOAD), ActionModeEnum.DOWN_LOAD);
	}

	public void reLoadData() {
		getHomeSecondsKillData(mModel.getHomeSecondsKillNewDTO(ActionModeEnum.RE_LOAD), ActionModeEnum.RE_LOAD);
	}
	
	/**
	 * All four load actions come here with the model's request for their mode. A failure posts
	 * flag 400 with the server message and leaves the model untouched.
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
						SecondsKillEvent event = new SecondsKillEvent();
						event.setTag(mModel);
						event.setFailedMsg(errMsg);
						event.setEventFlag(400);
						if(event!=null){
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
	
	/***
	 * @Description: 秒杀活动数据获取成功
	 * @param actionModeEnum
	 * @param secondsKillActiveReqDTO
	 * @param dto
	 */
	private void callbackSuccess(ActionModeEnum actionModeEnum, SecondsKillActiveReqNewDTO secondsKillActiveReqDTO, SecondKillTimesRealResDTO dto) {
		//刷新服务器时间
		if(dto.getServiceTime() != null){
			CoreApi.getInstance().setServerTime(dto.getServiceTime().getTime());
		}
		// An empty or null play type is treated as "-1" before the comparison. For example, a
		// reply with no play type that arrives after one with play "2" clears the model's data
		// before the list is applied.
		String plays = dto.getPlays();
		if(TextUtils.isEmpty(plays)){
			plays = "-1";
		}
		//活动玩法不一致删除秒杀数据
		if (!plays.equals(mModel.getSecondPlays())){
			mModel.clearData();
		}
		callbackSuccess(actionModeEnum, dto.getCommodities());
	}
	
	/***
	 * @Description: 秒杀活动列表数据获取成功
	 * @param actionModeEnum
	 * @param result
	 */
	private void callbackSuccess(ActionModeEnum actionModeEnum, List<SecondKillTimesRealResDTO.Commodities> result) {
		SecondsKillEvent event = null;
		// hasLoadDown is decided from the page size of 20 and the raw result before the empty
		// check, so an empty page also updates it.
		mModel.setHasLoadDown(DataUtils.checkHasLoadDown(20, result));
		// An empty page posts flag 0 with a message and changes neither the list nor the notify
		// data.
		if (result == null || result.size() == 0) {
			event = new SecondsKillEvent();
			event.setTag(mModel);
			event.setEventFlag(0);
			event.setFailedMsg("数据为空");
		} else {
			if (ActionModeEnum.INIT_LOAD.equals(actionModeEnum)) {
				mModel.setActData(result);
				event = new SecondsKillEvent();
				event.setTag(mModel);
				event.setEventFlag(200);
			} else if (ActionModeEnum.UP_LOAD.equals(actionModeEnum)) {
				// A pull to refresh empties the current list before setting the new page.
				// DOWN_LOAD appends instead, and RE_LOAD replaces the list directly with flag 103.
				if(mModel.getKillDTOs() != null){
					mModel.getKillDTOs().clear();
				}
				mModel.setActData(result);
				event = new SecondsKillEvent();
				event.setTag(mModel);
				event.setEventFlag(105);
			} else if (ActionModeEnum.DOWN_LOAD.equals(actionModeEnum)) {
				mModel.addActData(result);
				event = new SecondsKillEvent();
				event.setTag(mModel);
				event.setEventFlag(106);
			} else if (ActionModeEnum.RE_LOAD.equals(actionModeEnum)) {
				mModel.setKillDTOs(result);
				event = new SecondsKillEvent();
				event.setTag(mModel);
				event.setEventFlag(103);
			}
			
			//刷数据地方调此方法
			secondsKillListAutoChanged();//数据改变
		}

		// event stays null for a mode without a branch above, so nothing is posted in that case,
		// though the notify list is still rebuilt.
		if (event != null) {
			mEventHandler.post(event);
		}
	}
	
	/**
	 * UpdateUIFormGoodsDetail(从秒杀详情回来更新界面数据)
	 */
	public void UpdateUIFormGoodsDetail() {
		// Rereads each item's reminder flag from SettingNotifyDao by item id. No event is posted,
		// so the caller redraws the list itself.
		List<SecondKillTimesRealResDTO.Commodities> returnInfo = mModel.getKillDTOs();

		if (!DataUtils.isListEmpty(returnInfo)) {
			for (SecondKillTimesRealResDTO.Commodities dto : returnInfo) {
				dto.setSettingNotify(SettingNotifyDao.getInstance()
						.hasSetNotify(dto.getId()));
			}
		}
	}
	
	/***
	 * @Description: 开始监听秒杀数据改变
	 */
	private void secondsKillListAutoChanged(){
		List<SecondKillTimesRealResDTO.Commodities> currentList = mModel.getKillDTOs();
		// Nothing is scheduled for an empty list, so the notify manager keeps its previous data.
		if(DataUtils.isListEmpty(currentList)) return;
		addTask(new ForeGroundTask() {
			private List<SecondKillTimesRealResDTO.Commodities> notifyList = new ArrayList<SecondKillTimesRealResDTO.Commodities>();

			@Override
			public void doTask() throws JHException {
				// The copying and sorting run in doTask. The finished list reaches the manager
				// only in success(). Each item ends up in notifyList twice, itself with its start
				// time and a copy from tempList with its end time.
				notifyList.addAll(currentList);
				//转换开始时间
				Iterator<SecondKillTimesRealResDTO.Commodities> iterator = notifyList.iterator();
				while(iterator.hasNext()){
					SecondKillTimesRealResDTO.Commodities killDTO = iterator.next();
					// These are the same objects the model holds, so their startTime is
					// overwritten with the sale start in milliseconds, or 0 when it is missing.
					killDTO.setStartTime(killDTO.getFlashSaleStartTime() == null ? 0 : killDTO.getFlashSaleStartTime().getTime());
				}
				
				//保存秒杀的结束时间集合
				List<SecondKillTimesRealResDTO.Commodities> tempList = new ArrayList<SecondKillTimesRealResDTO.Commodities>();
				for (SecondKillTimesRealResDTO.Commodities killDTO : currentList) {
					// Copies are needed so the end time can be written without overwriting the
					// start time on the shared objects.
					tempList.add(killDTO.copy());
				}
				iterator = tempList.iterator();
				while(iterator.hasNext()){
					SecondKillTimesRealResDTO.Commodities killDTO = iterator.next();
					killDTO.setStartTime(killDTO.getFlashSaleEndTime() == null ? 0 : killDTO.getFlashSaleEndTime().getTime());
				}
				//把询开始时间和结束时间添加到开始时间
				notifyList.addAll(tempList);
				//排序
				Collections.sort(notifyList, new Comparator<SecondKillTimesRealResDTO.Commodities>() {
					@Override
					public int compare(SecondKillTimesRealResDTO.Commodities lhs,
							SecondKillTimesRealResDTO.Commodities rhs) {
						if(lhs == null || rhs == null) return 0;
						// Sorts ascending by the stored time. For an item running from 1000 to
						// 5000 and another from 3000 to 4000, the order is 1000, 3000, 4000, 5000,
						// and missing times stored as 0 come first.
						return Long.compare(lhs.getStartTime(), rhs.getStartTime());
					}
				});
			}
			
			@Override
			public void success() {
				super.success();
				secondKillNotifyManager.setNotifyData(notifyList);
			}
		});
	}

	@Override
	public void onActivityDestroyBefore() {
		super.onActivityDestroyBefore();
		// Empties the notify manager before the screen goes away.
		secondKillNotifyManager.clear();
	}
}
