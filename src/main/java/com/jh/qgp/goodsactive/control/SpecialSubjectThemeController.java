/*
 * Loads the special-subject theme list for one app and publishes it through a
 * SpecialSubjectThemeEvent carrying the model. getMyThemeLists queues a network task with the app
 * id in the query string. The callback either stores the result in the model and posts it, or
 * posts a failure event with the error message.
 */
package com.jh.qgp.goodsactive.control;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.goodsactive.event.SpecialSubjectThemeEvent;
import com.jh.qgp.goodsactive.model.SpecialSubjectThemeModel;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectTheme;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

public class SpecialSubjectThemeController extends BaseQGPActivityController<SpecialSubjectThemeModel> {

    public SpecialSubjectThemeController(Context context) {
        super(context);
    }
    
    /**
     * The app id travels only in the query string, which is why initReqDto returns an empty body.
     */
    public void getMyThemeLists(String appid){
        String url = HttpUtils.getSpecialSubjectThemeUrl();
        url = url.concat("?appId="+appid);
        String errorMessage = "getMyThemeLists_error";
        BaseNetTask<String, List<SpecialSubjectTheme>> task = new BaseNetTask<String, List<SpecialSubjectTheme>>(
                DataUtils.getAppSystemContext(),
                new IGetDataCallBack<List<SpecialSubjectTheme>>() {
                    @Override
                    public void getDataSuccess(List<SpecialSubjectTheme> result, String flag) {
                        backsuccess(result);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        backfalse(errmsg);
                    }
                }, url, errorMessage,  SpecialSubjectTheme.class, true, true,false) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(task);
    }
    
    /**
     * The list is stored even when null or empty, but the event reports success only when it holds
     * at least one theme.
     */
    private void backsuccess(List<SpecialSubjectTheme> result){
        mModel.setmThemeLists(result);
        SpecialSubjectThemeEvent themeEvent = new SpecialSubjectThemeEvent();
        themeEvent.setSuccess(!DataUtils.isListEmpty(result));
        themeEvent.setTag(mModel);
        mEventHandler.post(themeEvent);
    }

    /**
     * The model's stored list is left as it was, so a listener reading the tag still sees the last
     * loaded themes.
     */
    private void backfalse(String errmsg){
        SpecialSubjectThemeEvent themeEvent = new SpecialSubjectThemeEvent();
        themeEvent.setSuccess(false);
        themeEvent.setTag(mModel);
        themeEvent.setFailedMsg(errmsg);
        mEventHandler.post(themeEvent);
    }
}
