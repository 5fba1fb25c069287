/*
 * Fetches the current user's list of store points. The store and shop app ids are set through
 * setters and read when the task builds its request. The task's result is turned into success or
 * failure calls on the IStoreIntegralListCallback given at construction.
 */
package com.jh.integral.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.StoreIntegralListReq;
import com.jh.integral.entity.resp.StoreIntegralListRes;
import com.jh.integral.iv.IStoreIntegralListCallback;
import com.jh.integral.task.StoreIntegralListTask;

public class StoreIntegralListModel {

    private String shopAppId;// 商户appId
    private String storeAppId;// app_id
    /**
     * May be null; each use checks it first, and results are then dropped.
     */
    private IStoreIntegralListCallback callback;

    public StoreIntegralListModel(IStoreIntegralListCallback callback){
        this.callback = callback;
    }

    public void setStoreAppId(String mStoreAppId) {
        this.storeAppId = mStoreAppId;
    }

    public void setShopAppId(String mShopAppId) {
        this.shopAppId = mShopAppId;
    }

    /**
     * Call both setters first; an id that was never set is sent as null.
     */
    public void getIntegralList(){
        StoreIntegralListTask task = new StoreIntegralListTask(
                AppSystem.getInstance().getContext(), new ICallBack<StoreIntegralListRes>() {
            @Override
            public void success(StoreIntegralListRes storeIntegralListRes) {
                if(callback !=null){
                    if(storeIntegralListRes != null){
                        if(storeIntegralListRes.isIsSuccess()){
                            callback.getStoreIntegralListSuccess(storeIntegralListRes);
                        }else{
                            callback.getStoreIntegralListFail(storeIntegralListRes.getMessage(),
                                    false);
                        }
                    }else{
                        callback.getStoreIntegralListFail("获取餐厅积分列表失败",false);
                    }
                }
            }
            @Override
            public void fail(String errorMes, boolean isNoNetWork) {
                if(callback !=null){
                    callback.getStoreIntegralListFail(errorMes,
                            isNoNetWork);
                }
            }
        }){
            @Override
            public StoreIntegralListReq initRequest() {
                StoreIntegralListReq req = new StoreIntegralListReq();
                StoreIntegralListReq.RequestDto dto = new StoreIntegralListReq.RequestDto();
                dto.setAccount(ILoginService.getIntance().getAccount());
                // Uses ContextDTO.getUserId(), not getCurrentUserId() as the other models in this
                // package do.
                dto.setUserId(ContextDTO.getUserId());
                dto.setStoreAppId(storeAppId);
                dto.setShopAppId(shopAppId);
                dto.setAppId(AppSystem.getInstance().getAppId());
                req.setRequestDto(dto);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

}
