/*
 * Loads the collage data for the current app and reports the outcome as a CollageViewResult event.
 * getInitInfo builds the request URL from the app id, runs a BaseNetTask with an empty request
 * body, and posts the result through mEventHandler, which CollageView subscribes to. A result
 * counts as successful only when it carries at least one image; a failed request posts a new
 * result with no success flag set.
 */
package com.jh.qgp.goodsactive.collage;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPViewController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.utils.HttpUtils;

public class CollageViewContoller extends BaseQGPViewController<CollageViewModel> implements IExtraCommonAction {

    public CollageViewContoller(Context context) {
        super(context);
    }

    @Override
    public void reLoadData() {

    }

    /**
     * 获取拼团信息
     */
    @Override
    public void getInitInfo() {
        String url = HttpUtils.getDiyGroupComdtyInfo() + "?appId=" + AppSystem.getInstance().getAppId();
        // The trailing boolean arguments are passed to BaseNetTask unchanged; the task is queued
        // by addTask below.
        JHBaseTask goodsTasknew = new BaseNetTask<String, CollageViewResult>(AppSystem.getInstance().getContext(), new IGetDataCallBack<CollageViewResult>() {
            @Override
            public void getDataSuccess(CollageViewResult result, String flag) {
                // The success flag is set only when the image array holds at least one entry; any
                // other result is posted as it is, without the flag.
                if (result != null && result.getImages() != null && result.getImages().length > 0) {
                    result.setSuccess(true);
                }
                mEventHandler.post(result);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // A fresh result is posted so the view still gets an event and shows its failure
                // state.
                CollageViewResult result = new CollageViewResult();
                mEventHandler.post(result);
            }
        }, url, "获取拼团信息失败", CollageViewResult.class, false, true, false) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(goodsTasknew);
    }
}
