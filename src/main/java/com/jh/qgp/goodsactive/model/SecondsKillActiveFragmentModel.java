/*
 * Holds the state of one seckill channel page: the current play (an hour string such as "10"), the
 * comma-separated list of the day's plays, the loaded commodity list and a load-more flag.
 * setCurPlay and setSecondPlays turn those strings into today's start time of the current play and
 * of the following play. getCurSecondKillState and the two countdown getters compare those times
 * with CoreApi's server time. setCurPlay must run before setSecondPlays, because the next play is
 * found by locating curPlay in the list.
 */
package com.jh.qgp.goodsactive.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO.Commodities;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqDataDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqNewDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 秒杀频道 M
 */
public class SecondsKillActiveFragmentModel extends BaseQGPModel {


    /**
     * 没有秒杀活动 plays传 -1
     */
    public static final String No_Times_SecondKill = "-1";
    /**
     * plays参数为-1的默认值
     */
    private static final String Default_Times_SecondKill = "-1";
    /**
     * 秒杀未开始状态
     */
    public static final int Play_No_State = 1;
    /**
     * 秒杀进行中状态
     */
    public static final int Play_start_State = 2;
    /**
     * 秒杀过期状态
     */
    public static final int Play_HasStart_State = 3;
    public static String IMMEDIATELY_GRAB = "马上抢";
    public static String REMIND = "提醒我";
    public static String CANCEL_REMIND = "取消提醒";
    public static String SNAPPED_UP = "抢光了";

    private String actId;// 数据ID
    private String actTheme; // 主题
    private List<Commodities> killDTOs;// 商品列表信息
    private boolean isHasLoadDown;// 是否还能加载更多
    /**
     * Both strings start at "-1", the no-play marker, and their setters ignore null or empty
     * input, so neither ever becomes null.
     */
    private String curPlay = Default_Times_SecondKill;
    private String secondPlays = Default_Times_SecondKill;
    /**
     * Epoch milliseconds of today's start of the current play and of the next play; they are set
     * only through setCurPlayTime and setNextPlayTime.
     */
    private long curPlayTime;
    private long nextPlayTime;
    private SecondKillTimesRealResDTO secondKillTimesInfo;



    public SecondsKillActiveFragmentModel() {
        isHasLoadDown = true;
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

    public List<Commodities> getKillDTOs() {
        return killDTOs;
    }

    public void setKillDTOs(List<Commodities> killDTOs) {
        this.killDTOs = killDTOs;
    }


    /**
     * Builds the wrapped request with page size 20, the city code from CoreApi and the home shop
     * id as appId, falling back to the application's own id when that is null. pageOpt is 0 for
     * initial load or reload, 1 for pull-up and 2 for load-more; any other action leaves it unset.
     */
    public SecondsKillActiveReqDTO getHomeSecondsKillDTO(ActionModeEnum actionModeEnum) {
        SecondsKillActiveReqDTO reqDTO = new SecondsKillActiveReqDTO();
        SecondsKillActiveReqDataDTO dto = new SecondsKillActiveReqDataDTO();
        dto.setPlay(curPlay);
        dto.setCityCode(CoreApi.getInstance().getCityCode());
        dto.setPageSize(20);
        dto.setAppId(getHomeShopId() == null ? AppSystem.getInstance().getAppId() : getHomeShopId());

        if (ActionModeEnum.INIT_LOAD.equals(actionModeEnum) || ActionModeEnum.RE_LOAD.equals(actionModeEnum)) {
            dto.setPageOpt(0);
        } else if (ActionModeEnum.UP_LOAD.equals(actionModeEnum)) {
            dto.setPageOpt(1);
        } else if (ActionModeEnum.DOWN_LOAD.equals(actionModeEnum)) {
            if (!DataUtils.isListEmpty(killDTOs)) {
                Commodities lastElement = getKillDTOs().get(
                        getKillDTOs().size() - 1);
            }
            dto.setPageOpt(2);
        }
        reqDTO.setReqDataDTO(dto);
        return reqDTO;
    }

    /**
     * Uses the same paging choice as getHomeSecondsKillDTO, but builds the flat request, which
     * takes a limit of 20 and sends no city code.
     */
    public SecondsKillActiveReqNewDTO getHomeSecondsKillNewDTO(ActionModeEnum actionModeEnum) {
        SecondsKillActiveReqNewDTO param = new SecondsKillActiveReqNewDTO();
        param.setPlay(curPlay);
        param.setLimit(20);
        param.setAppId(getHomeShopId() == null ? AppSystem.getInstance().getAppId() : getHomeShopId());

        if (ActionModeEnum.INIT_LOAD.equals(actionModeEnum) || ActionModeEnum.RE_LOAD.equals(actionModeEnum)) {
            param.setPageOpt(0);
        } else if (ActionModeEnum.UP_LOAD.equals(actionModeEnum)) {
            param.setPageOpt(1);
        } else if (ActionModeEnum.DOWN_LOAD.equals(actionModeEnum)) {
            if (!DataUtils.isListEmpty(killDTOs)) {
                Commodities lastElement = getKillDTOs().get(
                        getKillDTOs().size() - 1);
            }
            param.setPageOpt(2);
        }
        return param;
    }


    public void setActData(List<Commodities> actList) {
        setKillDTOs(actList);
    }

    /**
     * Merges a further page into the held list in place: held entries sharing an id with an
     * incoming one are dropped, and the whole incoming page is appended, so updated items move to
     * the end. When either list is null or empty, nothing changes.
     */
    public void addActData(List<Commodities> actList) {
        List<Commodities> KillDTOsbegin = getKillDTOs();
        if (!DataUtils.isListEmpty(actList) && !DataUtils.isListEmpty(KillDTOsbegin)) {
            Iterator<Commodities> incomingIterator = actList
                    .iterator();
            while (incomingIterator.hasNext()) {
                Commodities Killdto = incomingIterator.next();
                // Each incoming id is searched through the whole held list, and at most one held
                // entry is removed per incoming item.
                Iterator<Commodities> heldIterator = KillDTOsbegin
                        .iterator();
                while (heldIterator.hasNext()) {
                    Commodities Killdtoend = heldIterator
                            .next();
                    if (Killdto.getId().equals(Killdtoend.getId())) {
                        heldIterator.remove();
                        break;
                    }
                }
            }
            KillDTOsbegin.addAll(actList);
        }
    }

    public boolean isHasLoadDown() {
        return isHasLoadDown;
    }

    public void setHasLoadDown(boolean isHasLoadDown) {
        this.isHasLoadDown = isHasLoadDown;
    }

    public String getCurPlay() {
        return curPlay;
    }

    /**
     * An empty value keeps the previous play, but the start time is still recomputed from
     * whichever value is kept.
     */
    public void setCurPlay(String curPlay) {
        if(!TextUtils.isEmpty(curPlay)){
            this.curPlay = curPlay;
        }
        setCurPlayTime(this.curPlay);
    }

    public String getSecondPlays() {
        return secondPlays;
    }

    /**
     * Also sets nextPlayTime from the play after curPlay, so the current play must already be set.
     */
    public void setSecondPlays(String secondPlays) {
        if(!TextUtils.isEmpty(secondPlays)){
            this.secondPlays = secondPlays;
        }
        setNextPlayTime(getNextSecondKillPlay());
    }

    /**
     * True until a non-empty play list has been set.
     */
    public boolean isNoPlay(){
        return secondPlays.equals(Default_Times_SecondKill);
    }

    public void clearData() {

    }

    /**
     * Parses the play as an hour of today; non-numeric input and negative values fall back to 0.
     * Example: "10" gives today 10:00:00 on the device calendar, and "-1" gives today's midnight.
     */
    public void setCurPlayTime(String play){
        int nextSKillplay = 0;
        try {
            nextSKillplay = Integer.valueOf(play);
        } catch (NumberFormatException e) {

        }
        if(nextSKillplay < 0){
            nextSKillplay = 0;
        }
        Calendar endCalender = Calendar.getInstance();
        endCalender.set(Calendar.HOUR_OF_DAY, nextSKillplay);
        endCalender.set(Calendar.MINUTE, 0);
        endCalender.set(Calendar.SECOND, 0);
        curPlayTime = endCalender.getTimeInMillis();
    }

    /**
     * Unlike setCurPlayTime, a parse failure or "-1" means hour 24, which the lenient Calendar
     * rolls to 00:00 of the next day, so the last play of the day runs until midnight. Example:
     * "14" gives today 14:00:00.
     */
    public void setNextPlayTime(String nextPlay) {
        int nextSKillplay = 24;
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
        nextPlayTime = endCalender.getTimeInMillis();
    }

    /**
     * Returns the list entry right after curPlay. Example: with plays "10,14,20" and curPlay "14"
     * it returns "20"; with curPlay "20", a play missing from the list, or curPlay "-1" it returns
     * "-1".
     */
    public String getNextSecondKillPlay(){
        if(!TextUtils.isEmpty(curPlay) && !curPlay.equals(Default_Times_SecondKill)){
            String[] secondKillPlays = secondPlays.split(",");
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
        return Default_Times_SecondKill;
    }

    /**
     * 获得秒杀当前的状态
     *@return
     */
    public int getCurSecondKillState() {
        // Example: with curPlayTime at 10:00 and nextPlayTime at 14:00, a server time of 09:30
        // gives 1, 12:00 gives 2 and 15:00 gives 3. The two bounds themselves count as in
        // progress.
        long curTime = CoreApi.getInstance().getServerTime();
        if(curTime < curPlayTime){
            return Play_No_State;
        }  else if(curTime > nextPlayTime){
            return Play_HasStart_State;
        } else {
            return Play_start_State;
        }
    }

    /**
     * Milliseconds until the current play starts by server time; the value turns negative once the
     * play has started.
     */
    public long getCurPlayStartTime(){
        return curPlayTime - CoreApi.getInstance().getServerTime();
    }

    public long getNextStartTime(){
        return nextPlayTime - CoreApi.getInstance().getServerTime();
    }

    public SecondKillTimesRealResDTO getSecondKillTimesInfo() {
        return secondKillTimesInfo;
    }

    public void setSecondKillTimesInfo(SecondKillTimesRealResDTO secondKillTimesInfo) {
        this.secondKillTimesInfo = secondKillTimesInfo;
    }

    /**
     * True when a real list holds exactly one play. Example: "10" gives true, "10,14" gives false,
     * and the default "-1" gives false.
     */
    public boolean isSinglePlay(){
        if (!isNoPlay()){
            String[] plays = secondPlays.split(",");
            if (plays!=null && plays.length==1){
                return true;
            }
        }
        return false;
    }

}
