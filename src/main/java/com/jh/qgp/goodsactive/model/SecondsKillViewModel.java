/*
 * Backs a small seckill block that shows one play of the day. setSecondKillTimesInfo stores the
 * latest times response and copies its service time into CoreApi, and the other methods read that
 * stored response. getNextSecondKillPlay finds the play after the response's current play.
 * setFirstPlayStart decides whether the current play has begun, and that flag selects both the
 * label text and the countdown target of getEndDisTime. Requests ask for four items.
 */
package com.jh.qgp.goodsactive.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO.Commodities;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesReqDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqDataDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 秒杀频道 M
 */
public class SecondsKillViewModel extends BaseQGPModel {
    /**
     * plays参数为-1的默认值
     */
    public static final String Default_Times_SecondKill = "-1";
    /**
     * 没有秒杀活动 plays传 -1
     */
    private static final String No_Times_SecondKill = "-1";
    private SecondKillTimesRealResDTO secondKillTimesInfo;
    /**
     * True means the current play is under way and the countdown runs to the next play; false
     * means it runs to the current play's start. Stays true until setFirstPlayStart decides
     * otherwise.
     */
    private boolean isFirstPlayStart = true;


    public SecondsKillViewModel() {
    }

    public boolean isFirstPlayStart() {
        return isFirstPlayStart;
    }

    /**
     * Builds a four-item request for the given play and returns the inner data object; the wrapper
     * is filled but not returned. pageOpt is 0 for initial load or reload, 1 for pull-up and 2 for
     * load-more. The load-more branch reads secondKillTimesInfo, so a response must be stored
     * first.
     */
    public SecondsKillActiveReqDataDTO getHomeSecondsKillDTO(String play,ActionModeEnum actionModeEnum) {
        SecondsKillActiveReqDTO reqDTO = new SecondsKillActiveReqDTO();
        SecondsKillActiveReqDataDTO dto = new SecondsKillActiveReqDataDTO();
        dto.setPlay(play);
        dto.setCityCode(CoreApi.getInstance().getCityCode());
        dto.setPageSize(4);
        dto.setLimit(4);
        dto.setAppId(getHomeShopId() == null ? AppSystem.getInstance().getAppId() : getHomeShopId());

        if (ActionModeEnum.INIT_LOAD.equals(actionModeEnum) || ActionModeEnum.RE_LOAD.equals(actionModeEnum)) {
            dto.setPageOpt(0);
        } else if (ActionModeEnum.UP_LOAD.equals(actionModeEnum)) {
            dto.setPageOpt(1);
        } else if (ActionModeEnum.DOWN_LOAD.equals(actionModeEnum)) {
            List<Commodities> commodities = secondKillTimesInfo.getCommodities();
            if (!DataUtils.isListEmpty(commodities)) {
                Commodities lastElement = commodities.get(
                        commodities.size() - 1);
            }
            dto.setPageOpt(2);
        }
        reqDTO.setReqDataDTO(dto);
        return dto;
    }

    public SecondKillTimesReqDTO getSecondKillTimesReqDTO(String play){
        SecondKillTimesReqDTO dto = new SecondKillTimesReqDTO();
        dto.setAppId(getHomeShopId() == null ? AppSystem.getInstance().getAppId() : getHomeShopId());
        dto.setPlay(play);
        return dto;
    }

    /**
     * The service time is copied before storing, so setFirstPlayStart and other server-time
     * comparisons use the response's clock. data must not be null.
     */
    public void setSecondKillTimesInfo(SecondKillTimesRealResDTO data) {
        if(data.getServiceTime() != null){
            CoreApi.getInstance().setServerTime(data.getServiceTime().getTime());
        }
        secondKillTimesInfo = data;
    }

    /**
     * Visible when the response has commodities, or has none but a play list other than "-1";
     * hidden when no response is stored.
     */
    public boolean viewIsVisble(){
        boolean nowIsPlay = false;
        if(secondKillTimesInfo != null) {
            if (DataUtils.isListEmpty(secondKillTimesInfo.getCommodities())) {
                if (!secondKillTimesInfo.getPlays().equals(No_Times_SecondKill)) {
                    nowIsPlay = true;
                }
            } else {
                nowIsPlay = true;
            }
        }
        return nowIsPlay;
    }

    private String getCurrentSecondKillPlay(){
        String curPlay = "";
        if(secondKillTimesInfo != null) {
            curPlay = secondKillTimesInfo.getPlay();
        }
        return curPlay;
    }

    /**
     * Example: play "10" gives "10点场" while the play is under way and "距10点场开始" before it starts.
     * No stored response, or play "-1", gives an empty string.
     */
    public String getCurSecondKillPlayShow(){
        String secondKillPlay = "";
        String curPlay = getCurrentSecondKillPlay();
        if(!TextUtils.isEmpty(curPlay) && !curPlay.equals(Default_Times_SecondKill)){
            if(isFirstPlayStart){
                secondKillPlay = curPlay + "点场";
            } else {
                secondKillPlay = "距" +curPlay + "点场开始";
            }
        }
        return secondKillPlay;
    }

    /**
     * Walks the response's play list: with plays "10,14,20" and play "14" it returns "20", while
     * the last play or an absent one gives "-1".
     */
    public String getNextSecondKillPlay(){
        String curPlay = getCurrentSecondKillPlay();
        String tempPlays = null;
        if(!TextUtils.isEmpty(curPlay) && !curPlay.equals(Default_Times_SecondKill)){
            tempPlays = secondKillTimesInfo.getPlays();
            if(tempPlays != null){
                String[] secondKillPlays = tempPlays.split(",");
                if(secondKillPlays != null && secondKillPlays.length > 0){
                    for(int i = 0; i < secondKillPlays.length; i++){
                        String play = secondKillPlays[i];
                        if(curPlay.equals(play)){
                            if(i < secondKillPlays.length -1){
                                return secondKillPlays[i+1];
                            }
                        }
                    }
                }
            }
        }
        return Default_Times_SecondKill;
    }

    /**
     * Example: with plays "10,14,20", play "14" and the flag true, the target is today 20:00:00;
     * with play "20" it becomes hour 24, which rolls to the next midnight. With the flag false,
     * the target is the current play's own start. An unparseable hour also becomes 24.
     */
    public long getEndDisTime() {
        String nextPlay = null;
        if(isFirstPlayStart){
            nextPlay = getNextSecondKillPlay();
            if(Default_Times_SecondKill.equals(nextPlay)){
                nextPlay = "24";
            }
        } else{
            nextPlay = getCurrentSecondKillPlay();
        }

        int nextSKillplay = -1;
        try {
            nextSKillplay = Integer.valueOf(nextPlay);
        } catch (NumberFormatException e) {

        }
        if(nextSKillplay == -1){
            nextSKillplay = 24;
        }
        Calendar endCalender = Calendar.getInstance();
        endCalender.set(Calendar.HOUR_OF_DAY, nextSKillplay);
        endCalender.set(Calendar.MINUTE, 0);
        endCalender.set(Calendar.SECOND, 0);
        return endCalender.getTimeInMillis();
    }

    /**
     * Sets false only when nextPlay is "-1" and today's start of the current play is still ahead
     * of the server time. For example, play "20" at server time 18:00 gives false, and at 21:00
     * gives true. Any other nextPlay, or an empty or non-numeric play, gives true.
     */
    public void setFirstPlayStart(String nextPlay) {
        if(Default_Times_SecondKill.equals(nextPlay)){
            String curPlay = getCurrentSecondKillPlay();
            if(!TextUtils.isEmpty(curPlay)){
                try {
                    int nextSKillplay = Integer.valueOf(curPlay);
                    Calendar endCalender = Calendar.getInstance();
                    endCalender.set(Calendar.HOUR_OF_DAY, nextSKillplay);
                    endCalender.set(Calendar.MINUTE, 0);
                    endCalender.set(Calendar.SECOND, 0);
                    if(endCalender.getTimeInMillis() - CoreApi.getInstance().getServerTime() > 0){
                        isFirstPlayStart = false;
                        return;
                    }
                } catch (NumberFormatException e) {

                }
            }
        }
        isFirstPlayStart = true;
    }

    public void setFirstPlayStart(boolean isStart) {
        isFirstPlayStart = isStart;
    }

    public List<Commodities> getSecondKillInfoList(){
        return  secondKillTimesInfo != null? secondKillTimesInfo.getCommodities() : null;
    }

    /**
     * Needs a stored response, since it reads the title from it directly.
     */
    public String getExtraTitle(){
        return secondKillTimesInfo.getTitle();
    }
}
