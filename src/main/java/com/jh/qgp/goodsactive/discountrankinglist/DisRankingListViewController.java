/*
 * Loads the hot-sales ranking list over the network into a DisRankingListViewModel and reports the
 * outcome as a SecondsKillEvent on mEventHandler. getInitInfo and getHomeHotSales each build a
 * BaseNetTask whose initReqDto asks the model for a request sized by Num, then hand it to addTask.
 * The two differ only in the URL and the fallback failure text. Both callbacks write the response
 * into mModel, save it through DiscountRankingCache when isCache is set, and fall back to the
 * cached copy when the response is null or the request fails. Listeners receive the shared model
 * as the event tag, so they read results from it rather than from the event.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPViewController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.utils.HttpUtils;

/***
 * 优惠排行榜页
 */
public class DisRankingListViewController extends BaseQGPViewController<DisRankingListViewModel> implements IExtraCommonAction {
    /**
     * Row limit sent as the request's limit, defaulting to 10. It is read when initReqDto runs,
     * not when the task object is created, so the current value at that moment is what gets sent.
     */
    private int Num = 10;//优惠排行榜列表 数量
    /**
     * When true, successful responses are written to DiscountRankingCache and request failures
     * fall back to the cached copy. When false, a request failure is reported directly.
     */
    private  boolean isCache = true;
    public DisRankingListViewController(Context context) {
        super(context);
    }

    @Override
    public void reLoadData() {

    }

    public void setDataNum(int num) {
        Num = num;
    }
    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void isCache (Boolean isCache){
        this.isCache = isCache;
    }
    /**
     *新版请求优惠排行榜列表
     */
    @Override
    public void getInitInfo() {
        // This request's URL uses the app id from AppSystem, while getHomeHotSales uses the
        // model's getAppId, which prefers the home shop id.
        JHBaseTask goodsTasknew = new BaseNetTask<HotRecommendListReqDTO, DiscountRankingNewResDTO>(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<DiscountRankingNewResDTO>() {
                    @Override
                    public void getDataSuccess(DiscountRankingNewResDTO callResult, String flag) {
                        // A null result is handled like a failure and the cache is tried next; in
                        // this branch the cache is read whether or not isCache is set.
                        if (callResult != null) {
                            mModel.setDiscountRankingNewResDTO(callResult);
                            // The model is updated first and the cache is written before the event
                            // is posted, so by the time listeners run both hold the new data.
                            if (isCache){
                                //缓存新版排行榜列表
                                DiscountRankingCache.saveNewDiscountData(callResult);
                            }
                            postSuccessEvent();
                        } else {
                            //缓存中获取数据
                            DiscountRankingNewResDTO data =DiscountRankingCache.getNewDiscountData();
                           if (data != null){
                               mModel.setDiscountRankingNewResDTO(data);
                               postSuccessEvent();
                           }else {
                               // A fixed message is used because a null result carries no server
                               // error text.
                               String notifyMsg = "获取热卖排行榜信息失败";
                               postFailedEvent(notifyMsg);
                           }
                        }
                    }

                    // Both event helpers attach mModel as the tag; success is signalled only by
                    // the flag, and the list itself is read from the model.
                    private void postSuccessEvent()
                    {
                        SecondsKillEvent responseEvent = new SecondsKillEvent();
                        responseEvent.setSuccess(true);
                        responseEvent.setTag(mModel);
                        mEventHandler.post(responseEvent);
                    }

                    @Override
                    public void getDataFailed(String errMsg, String flag) {
                        // With caching on, a failed request still ends in a success event if a
                        // cached list exists; errMsg is passed on only when no cached data is
                        // available.
                        if (isCache){
                            //缓存中获取数据
                            DiscountRankingNewResDTO data =DiscountRankingCache.getNewDiscountData();
                            if (data !=null){
                                mModel.setDiscountRankingNewResDTO(data);
                                postSuccessEvent();
                            }else {
                                postFailedEvent(errMsg);
                            }
                        }else {
                            postFailedEvent(errMsg);
                        }
                    }

                    private void postFailedEvent(String errMsg)
                    {
                        SecondsKillEvent responseEvent = new SecondsKillEvent();
                        responseEvent.setSuccess(false);
                        responseEvent.setFailedMsg(errMsg);
                        responseEvent.setTag(mModel);
                        mEventHandler.post(responseEvent);
                    }
                }, HttpUtils.getHotSalesURL(AppSystem.getInstance().getAppId()), "获取热卖排行榜失败",
                DiscountRankingNewResDTO.class, false, true, false) {
            @Override
            public HotRecommendListReqDTO initReqDto() {
                // Example: with the default Num this builds a request with limit 10 for
                // AppSystem's app id.
                return mModel.getHomeReqDTO( Num);
            }
        };
        addTask(goodsTasknew);

    }

    /**
     * 获取首页热卖排行榜列表
     */
    public void getHomeHotSales(){
        // Same flow as getInitInfo, including the cache fallback rules and event posting; only the
        // URL and the null-result message differ.
        JHBaseTask goodsTasknew = new BaseNetTask<HotRecommendListReqDTO, DiscountRankingNewResDTO>(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<DiscountRankingNewResDTO>() {
                    @Override
                    public void getDataSuccess(DiscountRankingNewResDTO callResult, String flag) {
                        if (callResult != null) {
                            mModel.setDiscountRankingNewResDTO(callResult);
                            if (isCache){
                                DiscountRankingCache.saveNewDiscountData(callResult);
                            }
                            postSuccessEvent();
                        } else {
                            //缓存中获取数据
                           DiscountRankingNewResDTO data =DiscountRankingCache.getNewDiscountData();
                           if (data !=null){
                               mModel.setDiscountRankingNewResDTO(data);
                               postSuccessEvent();
                           }else {
                               // Used instead of a server message because a null result carries
                               // none.
                               String notifyMsg = "获取首页热卖排行榜信息失败";
                               postFailedEvent(notifyMsg);
                           }
                        }
                    }

                    private void postSuccessEvent()
                    {
                        SecondsKillEvent responseEvent = new SecondsKillEvent();
                        responseEvent.setSuccess(true);
                        responseEvent.setTag(mModel);
                        mEventHandler.post(responseEvent);
                    }

                    @Override
                    public void getDataFailed(String errMsg, String flag) {
                        // As in getInitInfo, the cache is consulted on failure only when isCache
                        // is true.
                        if (isCache){
                            //缓存中获取数据
                            DiscountRankingNewResDTO data =DiscountRankingCache.getNewDiscountData();
                            if (data !=null){
                                mModel.setDiscountRankingNewResDTO(data);
                                postSuccessEvent();
                            }else {
                                postFailedEvent(errMsg);
                            }
                        }else {
                            postFailedEvent(errMsg);
                        }
                    }

                    private void postFailedEvent(String errMsg)
                    {
                        SecondsKillEvent responseEvent = new SecondsKillEvent();
                        responseEvent.setSuccess(false);
                        responseEvent.setFailedMsg(errMsg);
                        responseEvent.setTag(mModel);
                        mEventHandler.post(responseEvent);
                    }
                }, HttpUtils.getHomeHotSalesURL(mModel.getAppId()), "获取首页热卖排行榜失败",
                DiscountRankingNewResDTO.class, false, true, false) {
            @Override
            public HotRecommendListReqDTO initReqDto() {
                return mModel.getHomeReqDTO( Num);
            }
        };
        addTask(goodsTasknew);

    }
}
