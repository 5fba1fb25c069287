/*
 * Fetches one page of goods for a subject activity, filtered by tag, and posts the items in an
 * ActiveListResult_goodsEvent labelled with that tag. getActiveGoodsList puts the whole query in
 * the URL and queues a BaseNetTask. The task's callback passes the tag id to the success or
 * failure handler, so each event can be matched to the tag that requested it. No model state is
 * written here.
 */
package com.jh.qgp.goodsactive.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.goodsactive.dto.ActiveListResultResp;
import com.jh.qgp.goodsactive.dto.ActiveListResult_goods;
import com.jh.qgp.goodsactive.dto.ActiveListResult_goodsEvent;
import com.jh.qgp.goodsactive.model.SubjectActiveListModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectActiveListControl extends BaseQGPFragmentController<SubjectActiveListModel>{

    public SubjectActiveListControl(Context context) {
        super(context);
    }
    
    /**
     * All parameters go into the query string with a fixed limit of 20. tagId is final because the
     * callback reads it after the request returns, while the other arguments are only used to
     * build the URL.
     */
    public void getActiveGoodsList(String subjectId,String activityid,final String tagId,String page){
        String url = HttpUtils.getSpecialActiveListUrl(subjectId)+"?appId="+AppSystem.getInstance().getAppId()+"&activityId="+activityid+"&tagId="+tagId+"&page="+page+"&limit=20";
        String errorMesaage = "活动标签加载失败！";
        BaseNetTask<String, ActiveListResultResp> task = new BaseNetTask<String, ActiveListResultResp>(
                DataUtils.getAppSystemContext(),
                new IGetDataCallBack<ActiveListResultResp>() {
                    @Override
                    public void getDataSuccess(ActiveListResultResp result, String flag) {
                        getActiveGoodsListSuccess(result,tagId);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        getActiveGoodsListFail(errmsg,tagId);
                    }
                }, url, errorMesaage,  ActiveListResultResp.class, false, true,false) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(task);
    }
    
    /**
     * The item list is attached as returned, and success is false when it is null or empty. The
     * tag id is set in both cases, so a listener can tell which tag came back empty.
     */
    private void getActiveGoodsListSuccess(ActiveListResultResp result,String tagid){
        List<ActiveListResult_goods> goods = result.getCommodities().getItems();
        ActiveListResult_goodsEvent goodsEvent = new ActiveListResult_goodsEvent();
        goodsEvent.setSuccess(!DataUtils.isListEmpty(goods));
        goodsEvent.setGoodLists(goods);
        goodsEvent.setTagid(tagid);
        mEventHandler.post(goodsEvent);
    }
    
    /**
     * An empty list rather than null is attached, so receivers can iterate the goods on failure
     * without a null check.
     */
    private void getActiveGoodsListFail(String errorMsg,String tagid){
        ActiveListResult_goodsEvent goodsEvent = new ActiveListResult_goodsEvent();
        goodsEvent.setSuccess(false);
        goodsEvent.setMsg(errorMsg);
        goodsEvent.setGoodLists(new ArrayList<ActiveListResult_goods>());
        goodsEvent.setTagid(tagid);
        mEventHandler.post(goodsEvent);
    }
}
