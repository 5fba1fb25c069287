/*
 * Keeps seckill channel state much like the fragment model but without time calculations: the
 * current play, the raw play list, a commodity list, a load-more flag and two per-play maps that
 * the constructor creates empty. The request builders send curPlay with a page size or limit of 20
 * and pick pageOpt from the load action; in the load-more branch the check looks up the per-play
 * map by curPlay. isNoPlay works on its arguments, not on the stored fields.
 */
package com.jh.qgp.goodsactive.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO.Commodities;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqDataDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqNewDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveResDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 秒杀频道 M
 */
public class SecondsKillActiveModel extends BaseQGPModel {


    /**
     * 没有秒杀活动 plays传 -1
     */
    public static final String No_Times_SecondKill = "-1";
    /**
     * plays参数为-1的默认值
     */
    private static final String Default_Times_SecondKill = "-1";
    public static String IMMEDIATELY_GRAB = "马上抢";
    public static String REMIND = "提醒我";
    public static String CANCEL_REMIND = "取消提醒";
    public static String SNAPPED_UP = "抢光了";

    private String actId;// 数据ID
    private String actTheme; // 主题
    private List<Commodities> killDTOs;// 商品列表信息
    private boolean isHasLoadDown;// 是否还能加载更多
    private Map<String, List<SecondsKillActiveResDTO>> secondKillInfoMap;
    private Map<String, Boolean> secondKillHasLoadDownMap;

    /**
     * curPlay starts at "-1", the no-play marker, and secondPlays starts null; both setters store
     * any value, null included.
     */
    private String curPlay = Default_Times_SecondKill;
    private String secondPlays;


    public SecondsKillActiveModel() {
        secondKillInfoMap = new HashMap<String, List<SecondsKillActiveResDTO>>();
        secondKillHasLoadDownMap = new HashMap<String, Boolean>();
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
     * Builds the wrapped request, with appId falling back to the application's id when the home
     * shop id is null. pageOpt is 0 for initial load or reload, 1 for pull-up and 2 for load-more;
     * other actions leave it unset.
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
            if (!DataUtils.isListEmpty(getKillDTOs(curPlay))) {
                Commodities lastElement = getKillDTOs().get(
                        getKillDTOs().size() - 1);
            }
            dto.setPageOpt(2);
        }
        reqDTO.setReqDataDTO(dto);
        return reqDTO;
    }

    /**
     * Builds the flat request with a limit of 20 and no city code, using the same pageOpt mapping
     * as getHomeSecondsKillDTO.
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
            if (!DataUtils.isListEmpty(getKillDTOs(curPlay))) {
                Commodities lastElement = getKillDTOs().get(
                        getKillDTOs().size() - 1);
            }
            param.setPageOpt(2);
        }
        return param;
    }

    /**
     * Returns the entry stored under the given play, or null when that play has no entry.
     */
    private List<SecondsKillActiveResDTO> getKillDTOs(String secondKillPlay) {
        return secondKillInfoMap.get(secondKillPlay);
    }

    public void setActData(List<Commodities> actList) {
        setKillDTOs(actList);
    }

    /**
     * Drops each held entry whose id matches an incoming one, then appends the whole incoming
     * page, so updated items move to the end. If either list is null or empty, the held list stays
     * unchanged.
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

    public void setCurPlay(String curPlay) {
        this.curPlay = curPlay;
    }

    public String getSecondPlays() {
        return secondPlays;
    }

    public void setSecondPlays(String secondPlays) {
        this.secondPlays = secondPlays;
    }

    /**
     * True when play is null or empty, or when splitting secondPlays yields nothing. Example:
     * ("10", "10,14") gives false, while ("10", null) and ("", "10") give true.
     */
    public boolean isNoPlay(String play,String secondPlays) {
        return TextUtils.isEmpty(play)
                || getSecondKillPlays(secondPlays) == null;
    }

    /**
     * Returns null for null input and for input made only of commas, because split drops trailing
     * empty strings and ",," yields an empty array. An empty string still yields one empty element
     * and is returned.
     */
    private String[] getSecondKillPlays(String secondPlays) {
        if(secondPlays != null){
            String[] plays = secondPlays.split(",");
            if(plays != null && plays.length > 0){
                return plays;
            }
        }
        return null;
    }

    public void clearData() {

    }

}
