/*
 * Fetches the home flash-sale schedule for a view and reports the outcome through a
 * SecondsKillEvent carrying a success flag, an optional failure message and the model. getInitInfo
 * records the next play before sending. On a non-null response it stores the result in the model
 * and marks that play as the first one started. A null response and a network failure both post a
 * failed event.
 */
package com.jh.qgp.goodsactive.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPViewController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveReqDataDTO;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.goodsactive.model.SecondsKillViewModel;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

public class SecondsKillViewController extends BaseQGPViewController<SecondsKillViewModel> implements IExtraCommonAction {

    public SecondsKillViewController(Context context) {
        super(context);
    }

    /**
     * Sets the model's flag directly from the caller. This is separate from the String overload
     * that getInitInfo uses after a successful fetch.
     */
    public void setIsFirstPlayStart(boolean isFirstPlayStart){
        mModel.setFirstPlayStart(isFirstPlayStart);
    }

    @Override
    public void getInitInfo() {
        // Read before the request is sent, so the callback records the play that was next at
        // request time even if the model changes while the task runs.
        final String nextPlay = mModel.getNextSecondKillPlay();
        // The request DTO for play "-1" in INIT_LOAD mode is serialized to JSON and appended to
        // the URL. initReqDto builds the same DTO again through a second model call.
        BaseNetTask<SecondsKillActiveReqDataDTO, SecondKillTimesRealResDTO> secondsKillTask = new BaseNetTask<SecondsKillActiveReqDataDTO, SecondKillTimesRealResDTO>(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<SecondKillTimesRealResDTO>() {
                    @Override
                    public void getDataSuccess(SecondKillTimesRealResDTO result, String flag) {
                        if(result != null){
                            mModel.setSecondKillTimesInfo(result);
                            mModel.setFirstPlayStart(nextPlay);
                            SecondsKillEvent event = new SecondsKillEvent();
                            event.setSuccess(true);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        }else{
                            // A null body is treated as a failure with a fixed message, so a
                            // success event is only posted after the model has received data.
                            String notifyMsg = "获取秒杀信息失败";
                            SecondsKillEvent event = new SecondsKillEvent();
                            event.setSuccess(false);
                            event.setFailedMsg(notifyMsg);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        }

                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        SecondsKillEvent event = new SecondsKillEvent();
                        event.setSuccess(false);
                        event.setFailedMsg(errmsg);
                        event.setTag(mModel);
                        mEventHandler.post(event);
                    }
                }, HttpUtils.getHomeSecondKillTimesNewURL() +
                GsonUtil.jsonToString(GsonUtil.format(mModel.getHomeSecondsKillDTO("-1", ActionModeEnum.INIT_LOAD))),
                "获取秒杀信息失败", SecondKillTimesRealResDTO.class, false, true, false) {

            @Override
            public SecondsKillActiveReqDataDTO initReqDto() {
                return mModel.getHomeSecondsKillDTO("-1", ActionModeEnum.INIT_LOAD);

            }
        };
        addTask(secondsKillTask);
    }

    @Override
    public void reLoadData() {

    }

    
}
