/*
 * Fetches a store integral list from a remote service and hands the parsed result to a
 * caller-supplied callback. Subclasses supply the request through initRequest. doTask checks
 * connectivity, posts the request and parses the reply into mResult, which success then delivers.
 * Errors surface as JHException, and fail passes a message and the no-network flag that doTask
 * sets before throwing.
 */
package com.jh.integral.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.StoreIntegralListReq;
import com.jh.integral.entity.resp.StoreIntegralListRes;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public abstract class StoreIntegralListTask  extends JHBaseTask {
    private Context mContext;
    /**
     * The base address is looked up once, when the instance is created, and the service path is
     * appended to it.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Jinher.AMP.Store.SV.StoreExposureSV.svc/getIntegralStoreExposList";
    /**
     * Stays false unless doTask finds no connection, so fail can tell a connectivity failure from
     * other errors.
     */
    private boolean mIsNoNetWork  = false;
    public static final String ERRMSG = "获取餐厅积分列表失败";
    private ICallBack<StoreIntegralListRes>  mCallback;
    private StoreIntegralListRes mResult;
    public StoreIntegralListTask(Context context, ICallBack<StoreIntegralListRes> callback){
        mContext = context;
        mCallback = callback;
    }
    @Override
    public void doTask() throws JHException {
        if (NetStatus.hasNet(mContext)) {
            try {
                JHHttpClient client = ContextDTO.getWebClient();
                StoreIntegralListReq req = initRequest();
                // The request object goes straight to parseHttpVersionRequst, with no requestDto
                // wrapper around it.
                String js = client.request(url, TextUtil.parseHttpVersionRequst(req));
                mResult = GsonUtil.parseMessage(js, StoreIntegralListRes.class);
            } catch (ContextDTO.UnInitiateException e) {
                e.printStackTrace();
                throw new JHException(ERRMSG);
            }
        } else {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
    }

    public abstract StoreIntegralListReq initRequest();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null){
            // A null or empty message falls back to ERRMSG, so the callback never gets blank text.
            mCallback.fail(TextUtils.isEmpty(errorMessage)?ERRMSG:errorMessage , mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null){
            mCallback.success(mResult);
        }
    }
}
