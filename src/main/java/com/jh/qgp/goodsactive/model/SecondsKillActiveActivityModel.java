/*
 * Tracks a day's flash-sale time slots and builds list requests for the selected slot.
 * setSecondsKillInfo takes the server response, resets all slot state and syncs the server clock
 * through CoreApi. It then turns the comma-separated hour list into today's slot start times plus
 * a midnight end. getRecyclerViewList builds one row per slot, with its state taken from the
 * server time. isCheckPlayChanged is then polled to restate those rows once the server time passes
 * the stored boundary curCheckTime.
 */
package com.jh.qgp.goodsactive.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqDataDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqNewDTO;
import com.jh.qgp.goodsactive.dto.RecyclerviewSecondKillDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SecondsKillActiveActivityModel extends BaseQGPModel {

	private String actId;
	private String actTheme;
	/** 默认的非抢购时间段 */
	private static final String Default_Times_SecondKill = "-1";
	/** 无时间段时的初始默认值 */
	public static final String No_Times_SecondKill = "-1";
	/** networkModel */
	private SecondKillTimesRealResDTO secondKillInfo;
	/** 当前秒杀时间点 */
	private String curPlay = No_Times_SecondKill;
	/** 所有秒杀时间点 */
	private String secondPlays = No_Times_SecondKill;
	/** 秒杀时间点 */
	private String[] secondKillPlays;
	/** 秒杀时间点在24小时中的Millis点 */
	private long[] secondKillPlaysTime;
	/** 当前查找过的时间 */
	private long curCheckTime;
	/** 秒杀列表信息 */
	private List<RecyclerviewSecondKillDTO> list = new ArrayList<RecyclerviewSecondKillDTO>();

	// ********************************************getset结构开始***********************************************************************

	/**
	 * 获取秒杀时间信息
	 * @return
	 */
	public SecondKillTimesRealResDTO getSecondKillInfo() {
		return secondKillInfo;
	}

	
	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getActTheme() {
		return actTheme;
	}

	public void setActTheme(String actTheme) {
		this.actTheme = actTheme;
	}

	/**
	 * 获取秒杀列表接口信息dto
	 * @param modeEnum
	 * @return
	 */
	public SecondsKillActiveReqDataDTO getHomeSecondsKillDTO(
			ActionModeEnum modeEnum) {
		// The play sent is curPlay, so the slot must be chosen through setSecondsKillInfo or
		// setCurPlay first. pageOpt is set only for INIT_LOAD and RE_LOAD; other modes leave the
		// DTO's own default.
		SecondsKillActiveReqDTO reqDTO = new SecondsKillActiveReqDTO();
		SecondsKillActiveReqDataDTO param = new SecondsKillActiveReqDataDTO();
		param.setPlay(curPlay);
		param.setCityCode(CoreApi.getInstance().getCityCode());
		param.setPageSize(20);
		param.setAppId(getHomeShopId() == null ? AppSystem.getInstance()
				.getAppId() : getHomeShopId());
		if (ActionModeEnum.INIT_LOAD.equals(modeEnum)
				|| ActionModeEnum.RE_LOAD.equals(modeEnum)) {
			param.setPageOpt(0);
		}
		reqDTO.setReqDataDTO(param);
		return param;
	}

	/**
	 * 获取秒杀列表接口信息dto（新接口）
	 * @param modeEnum
	 * @return
	 */
	public SecondsKillActiveReqNewDTO getHomeSecondsKillNewDTO(
			ActionModeEnum modeEnum) {
		// Same rules as getHomeSecondsKillDTO, but with a limit instead of a page size and no city
		// code.
		SecondsKillActiveReqNewDTO param = new SecondsKillActiveReqNewDTO();
		param.setPlay(curPlay);
		param.setLimit(20);
		param.setAppId(getHomeShopId() == null ? AppSystem.getInstance()
				.getAppId() : getHomeShopId());
		if (ActionModeEnum.INIT_LOAD.equals(modeEnum)
				|| ActionModeEnum.RE_LOAD.equals(modeEnum)) {
			param.setPageOpt(0);
		}
		return param;
	}

	/**
	 * 获取当前秒杀时间点
	 * @return
	 */
	public String getCurPlay() {
		return curPlay;
	}

	/**
	 * 设置当前秒杀时间点
	 * @param curPlay
	 */
	public void setCurPlay(String curPlay) {
		this.curPlay = curPlay;
	}

	/**
	 * 获取所有秒杀时间信息
	 * @return
	 */
	public String getSecondPlays() {
		return secondPlays;
	}

	/**
	 * 设置所有秒杀时间信息
	 * @param secondPlays
	 */
	public void setSecondPlays(String secondPlays) {
		this.secondPlays = secondPlays;
	}

	// ********************************************getset结构结束***********************************************************************
	/**
	 * 是否无秒杀
	 * @return
	 */
	public boolean isNoPlay() {
		// True while secondPlays still holds the "-1" marker, either before any response or when
		// the response's plays were empty.
		return secondPlays.equals(No_Times_SecondKill);
	}

	/**
	 * 获取秒杀时间点数组
	 * @return
	 */
	public String[] getSecondKillPlays() {
		return secondKillPlays;
	}

	/**
	 * 设置秒杀信息对象
	 * @param result
	 */
	public void setSecondsKillInfo(SecondKillTimesRealResDTO result) {
		// Clearing first keeps values from an earlier response from surviving when the new one
		// leaves play or plays empty.
		clearData();

		secondKillInfo = result;
		// The server time stored here is the clock that row states and isCheckPlayChanged compare
		// against.
		if (result.getServiceTime() != null) {
			CoreApi.getInstance().setServerTime(result.getServiceTime().getTime());
		}

		if (!TextUtils.isEmpty(result.getPlay())) {
			curPlay = result.getPlay();
		}
		if (!TextUtils.isEmpty(result.getPlays())) {
			secondPlays = result.getPlays();
		}
		setSecondKillPlays();
	}

	private void clearData() {
		secondPlays = No_Times_SecondKill;
		curPlay = No_Times_SecondKill;
		secondKillPlays = null;
		secondKillPlaysTime = null;
		curCheckTime = 0;

	}

	/**
	 * 设置秒杀时间数组对象
	 */
	public void setSecondKillPlays() {
		// Example: "10,14,20" gives {"10","14","20"}. The "-1" marker gives {"-1"}, for which
		// initSecondKillLongTime returns early and leaves the times null, so getRecyclerViewList
		// returns null.
		String[] plays = secondPlays.split(",");
		initSecondKillLongTime(plays);
		secondKillPlays = plays;
		list.clear();

	}

	/**
	 * 设置秒杀时间点的截取millis时间点
	 * @param plays
	 */
	private void initSecondKillLongTime(String[] plays) {

		if (secondPlays.equals(No_Times_SecondKill) || plays.length <= 0) {
			return;
		}

		try {
			// One more entry than slots, so slot i runs from times[i] to times[i+1]. Example:
			// "10,14,20" gives today's 10:00, 14:00 and 20:00, then hour 24, which a lenient
			// Calendar rolls to the next midnight.
			secondKillPlaysTime = new long[plays.length + 1];
			for (int i = 0; i < plays.length; i++) {
				String nextPlay = plays[i];
				int nextSKillplay = Integer.valueOf(nextPlay);
				Calendar endCalender = Calendar.getInstance();
				endCalender.set(Calendar.HOUR_OF_DAY, nextSKillplay);

				endCalender.set(Calendar.MINUTE, 0);
				endCalender.set(Calendar.SECOND, 0);

				secondKillPlaysTime[i] = endCalender.getTimeInMillis();
			}

			Calendar endCalender = Calendar.getInstance();
			endCalender.set(Calendar.HOUR_OF_DAY, 24);
			endCalender.set(Calendar.MINUTE, 0);
			endCalender.set(Calendar.SECOND, 0);

			secondKillPlaysTime[plays.length] = endCalender.getTimeInMillis();
		} catch (NumberFormatException e) {
			// Any non-integer hour drops all times, so getRecyclerViewList returns null.
			secondKillPlaysTime = null;
		}
	}

	/**
	 * 获取列表数据
	 * @return
	 */
	public List<RecyclerviewSecondKillDTO> getRecyclerViewList() {
		if (secondKillPlays == null || secondKillPlaysTime == null) {
			return null;
		}

		// Example at server time 15:30 with slots 10, 14 and 20: slot 10 is past 14:00 and gets
		// "已开始", slot 14 gets "抢购中" and curCheckTime becomes 20:00, and slot 20 gets "即将开始". Rows
		// are added to the shared list, which only setSecondKillPlays clears. isCheckPlayChanged
		// reads rows by slot index, so the list must hold exactly one row per slot.
		for (int i = 0; i < secondKillPlays.length; i++) {
			RecyclerviewSecondKillDTO dto = new RecyclerviewSecondKillDTO();
			dto.setSecondKillPlay(secondKillPlays[i] + ":00");
			// 与现在比较的下个播放时间

			long curPlayTime = secondKillPlaysTime[i];
			long nextPlayTime = secondKillPlaysTime[i + 1];
			long curTime = CoreApi.getInstance().getServerTime();
			if (curTime - curPlayTime < 0) {
				dto.setSecondKillState("即将开始");
			} else if (curTime - nextPlayTime > 0) {
				dto.setSecondKillState("已开始");
			} else {
				dto.setSecondKillState("抢购中");
				curCheckTime = nextPlayTime;
			}

			// No row is selected when curPlay matches none of the slots.
			if (curPlay.equals(secondKillPlays[i])) {
				dto.setSelected(true);
			}

			list.add(dto);
		}

		// The last slot runs until midnight, so no slot is running only before the first start,
		// and that start becomes the next boundary to check.
		if (curCheckTime == 0) {
			curCheckTime = secondKillPlaysTime[0];
		}

		return list;
	}

	/**
	 * 获取当前播放秒杀时间点的索引号
	 * @return
	 */
	public int getPlayIndex() {
		// Falls back to index 0 when there are no slots or curPlay is not among them.
		if (secondKillPlays == null) {
			return 0;
		}

		for (int i = 0; i < secondKillPlays.length; i++) {
			String play = secondKillPlays[i];

			if (curPlay.equals(play)) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * 判断当前查找时间与额当前时间差
	 * @return
	 */
	public int isCheckPlayChanged() {
		// Returns 0 while the server time has not passed curCheckTime. It returns 2 when the
		// boundary passed is the midnight end, without touching the rows. Otherwise it restates
		// every row and returns 1. Example: with curCheckTime at 20:00 and server time 20:00:05,
		// row 20 becomes "抢购中", curCheckTime moves to midnight and curPlay becomes "20". Rows come
		// from getRecyclerViewList, which must have run first.
		boolean isChanged = CoreApi.getInstance().getServerTime() - curCheckTime > 0;

		if (isChanged) {
			if(curCheckTime==secondKillPlaysTime[secondKillPlaysTime.length-1]){
				return 2;
			}
			for (int i = 0; i < secondKillPlays.length; i++) {
				
				RecyclerviewSecondKillDTO dto = list.get(i);
				long curPlayTime = secondKillPlaysTime[i];

				long nextPlayTime = secondKillPlaysTime[i + 1];
				long curTime = CoreApi.getInstance().getServerTime();
				if (curTime - curPlayTime < 0) {
					dto.setSecondKillState("即将开始");
				} else if (curTime - nextPlayTime > 0) {
					dto.setSecondKillState("已开始");
				} else {
					dto.setSecondKillState("抢购中");
					curCheckTime = nextPlayTime;
					
					curPlay = secondKillPlays[i];

				}
			
			}
		}

		return isChanged ? 1 : 0;
	}

	/**
	 * 获取秒杀专题图片
	 * @return
	 */
	public String getSecondKillPic() {
		// Reads the response stored by setSecondsKillInfo.
		return secondKillInfo.getImgPath();
	}

}
