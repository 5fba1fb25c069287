/*
 * Loads pages of presale goods and reports each outcome as a RefreshDataEvent. The four public
 * entry points differ only in the ActionModeEnum they pass both to the model, which builds the
 * request DTO, and to getDataInfo. getDataInfo encodes app id, sale area, presale type, page and
 * page size as query parameters, runs a GetAppointDataTask, and on its callback updates the model,
 * fills in the event and posts it through mEventHandler. initIntentData copies the appoint name
 * and id from the activity into the model.
 */
package com.jh.qgp.goodsactive.control;

import android.app.Activity;
import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsReqMainDTO;
import com.jh.qgp.goodsactive.dto.appointment.AppointGoodsResDTO;
import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;
import com.jh.qgp.goodsactive.model.AppointGoodsListModel;
import com.jh.qgp.goodsactive.task.GetAppointDataTask;
import com.jh.qgp.utils.HttpUtils;

import java.util.Iterator;
import java.util.List;

public class AppointGoodsListController extends BaseQGPFragmentController<AppointGoodsListModel> {

    private Context context;
    /**
     * A single event object is reused for every response, so each post overwrites the success
     * flag, message and tag left by the last one.
     */
    private RefreshDataEvent refreshDataEvent;


    public AppointGoodsListController(Context context) {
        super(context);
        this.context = context;
        refreshDataEvent = new RefreshDataEvent();
    }


    public void reLoadData(int sellType) {
        // The same mode is passed to the model when it builds the request and to the response
        // handler, so the handler can tell which kind of load it is answering.
        getDataInfo(mModel.getAppointGoodsReqInfo(ActionModeEnum.RE_LOAD, sellType), ActionModeEnum.RE_LOAD);
    }

    public void getInitInfo(int sellType) {
        getDataInfo(mModel.getAppointGoodsReqInfo(ActionModeEnum.INIT_LOAD, sellType), ActionModeEnum.INIT_LOAD);
    }

    public void getInfoUp(Object object, int sellType) {
        getDataInfo(mModel.getAppointGoodsReqInfo(ActionModeEnum.UP_LOAD, sellType), ActionModeEnum.UP_LOAD);
    }

    public void getInfoDown(Object object, int sellType) {
        getDataInfo(mModel.getAppointGoodsReqInfo(ActionModeEnum.DOWN_LOAD, sellType), ActionModeEnum.DOWN_LOAD);
    }

    private void getDataInfo(final AppointGoodsReqMainDTO goodListReqDTO, final ActionModeEnum mode) {
        // The page number and page size come from the model's DTO, so the model decides which page
        // each mode requests.
        String url = HttpUtils.getAppointGoodsListUrl() + "?AppId=" + goodListReqDTO.getAppId() + "&SaleArea=" + goodListReqDTO.getCityCode() +
                "&PresellType=" + goodListReqDTO.getPreSellType() + "&Page=" + goodListReqDTO.getPage() + "&Limit=" + goodListReqDTO.getPageSize();
        GetAppointDataTask goodsTasknew = new GetAppointDataTask(AppSystem.getInstance().getContext(), new IGetDataCallBack<AppointGoodsResDTO>() {
            @Override
            public void getDataSuccess(AppointGoodsResDTO result, String flag) {
                // A null result or an empty item list skips the merge below and is reported as
                // NO_DATA.
                if (result != null && result.getData().getItems().size() > 0) {
                    // For an up-load, every entry in the model's current list whose commodity id
                    // matches an item in the new page is removed, and at most one old entry is
                    // removed per new item. For example, old ids A, B, C and new ids B, D leave
                    // the old list as A, C.
                    if (mode.equals(ActionModeEnum.UP_LOAD)) {
                        List<AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto> oldContentDTOs = mModel.getGoodListResDTOs();
                        Iterator<AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto> iterator = result.getData().getItems().iterator();
                        while (iterator.hasNext()) {
                            AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto dto = iterator.next();
                            Iterator<AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto> iteratoOld = oldContentDTOs.iterator();
                            while (iteratoOld.hasNext()) {
                                AppointGoodsResDTO.PresellCommodityDto.PresellCommodityGoodsDto dtoOld = iteratoOld.next();
                                if (dto.getCommodityInfo().getId().equals(dtoOld.getCommodityInfo().getId())) {

                                    iteratoOld.remove();
                                    break;
                                }
                            }
                        }
                    }
              /*
               将此页的数据个数小于 20 作为结束
                */
                    if (result.getData().getItems().size() >= 20) {
                        refreshDataEvent.setErrorMsg(RefreshDataEvent.AUTO_DATA);
                    } else {
                        refreshDataEvent.setErrorMsg(null);
                    }
                    // The model then receives the new page's items, after the old list has already
                    // been trimmed.
                    mModel.setGoodListResDTOs(result.getData().getItems());
                } else {
                    refreshDataEvent.setErrorMsg(RefreshDataEvent.NO_DATA);
                }
                // The mode and the model are attached to the event, so a subscriber can read both
                // the data and the kind of load it came from.
                mModel.setMode(mode);
                refreshDataEvent.setSuccess(true);
                refreshDataEvent.setTag(mModel);
                mEventHandler.post(refreshDataEvent);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // A failure is still posted with the same mode, carrying the task's error message
                // and with the success flag set to false.
                mModel.setMode(mode);
                refreshDataEvent.setSuccess(false);
                refreshDataEvent.setErrorMsg(errmsg);
                refreshDataEvent.setTag(mModel);
                mEventHandler.post(refreshDataEvent);
            }
        }, url, "获取预售商品列表失败", AppointGoodsResDTO.class, false, goodListReqDTO, true);
        addTask(goodsTasknew);
    }

    public void initIntentData(Activity activity) {
        String appointName = GoodsShowInterface.getAppointName(activity);
        mModel.setAppointName(appointName);
        String appointid = GoodsShowInterface.getAppointId(activity);
        mModel.setAppointId(appointid);
    }
}
