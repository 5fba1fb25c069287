/*
 * Loads the tag list of a subject activity and posts it to listeners as a bare List of
 * ActiveListResult_tags rather than an event object. getActiveGoodsList queries by subject and
 * activity id only, with no tag or paging. On success the callback copies the tags into a fresh
 * list; on failure it posts an empty list.
 */
package com.jh.qgp.goodsactive.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.goodsactive.dto.ActiveListResultResp;
import com.jh.qgp.goodsactive.dto.ActiveListResult_tags;
import com.jh.qgp.goodsactive.model.SubjectActiveListModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectActiveListTagControl extends BaseQGPActivityController<SubjectActiveListModel>{

    public SubjectActiveListTagControl(Context context) {
        super(context);
    }
    
    /**
     * Uses the same endpoint as the goods list control but without tagId, page or limit
     * parameters. The body is empty because everything travels in the URL.
     */
    public void getActiveGoodsList(String subjectId,String activityid){
        String url = HttpUtils.getSpecialActiveListUrl(subjectId)+"?appId="+AppSystem.getInstance().getAppId()+"&activityId="+activityid;
        String errorMesaage = "活动标签加载失败！";
        BaseNetTask<String, ActiveListResultResp> task = new BaseNetTask<String, ActiveListResultResp>(
                DataUtils.getAppSystemContext(),
                new IGetDataCallBack<ActiveListResultResp>() {
                    @Override
                    public void getDataSuccess(ActiveListResultResp result, String flag) {
                        getActiveGoodsListSuccess(result);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        getActiveGoodsListFail(errmsg);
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
     * Copying into a new list means listeners never receive the response's own list object, and a
     * null or empty tag set arrives as an empty list.
     */
    private void getActiveGoodsListSuccess(ActiveListResultResp result){
        List<ActiveListResult_tags> tags = new ArrayList<ActiveListResult_tags>();
        if(!DataUtils.isListEmpty(result.getTags())){
            tags.addAll(result.getTags());
        }
        mEventHandler.post(tags);
    }
    
    /**
     * The error message is not forwarded, so a failure reaches listeners exactly like a response
     * with no tags.
     */
    private void getActiveGoodsListFail(String errorMsg){
        mEventHandler.post(new ArrayList<ActiveListResult_tags>());
    }
}
