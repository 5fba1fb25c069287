/*
 * Loads integral payment settings from the store service's getInitialPayIntegral endpoint and
 * delivers them as GetIntegralPayInfoResp. doTask wraps the IntegralStoreBaseReq under requestDto
 * and posts it, and success passes the parsed reply to the callback. fail sends a fixed message
 * and the no-network flag.
 */
package com.jh.integralpaycom.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.IntegralStoreBaseReq;
import com.jh.integralpaycom.entity.resp.GetIntegralPayInfoResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 获取支付设置
 */
public class GetIntegralPayInfoTask extends JHBaseTask {

    private Context mContext;
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Jinher.AMP.Store.SV.StoreExposureSV.svc/getInitialPayIntegral";
    private IntegralStoreBaseReq mReq;
    /** 回调接口 */
    private ICallBack<GetIntegralPayInfoResp> mCallback;
    /** 返回响应实体 */
    private GetIntegralPayInfoResp mRes;

    /** 记录是否是无网环境 */
    private boolean mIsNoNetWork = false;

    public GetIntegralPayInfoTask(Context context, IntegralStoreBaseReq req,
            ICallBack<GetIntegralPayInfoResp> callBack) {
        mContext = context;
        mReq = req;
        mCallback = callBack;
    }

    @Override
    public void doTask() throws JHException {
        // Checked before touching the web client so a missing connection fails fast with the
        // localized network-unavailable string.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient jhClient = ContextDTO.getWebClient();
            String ret = "";
            String params = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
            params = TextUtil.parseHttpVersionRequst(params);
            ret = jhClient.request(url, params);

            // mRes stays null unless this line runs, so its value is only meaningful after doTask
            // returned normally.
            mRes = GsonUtil.parseMessage(ret, GetIntegralPayInfoResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException("请求异常");
        }

    }

    @Override
    public void success() {
        super.success();
        if (mCallback != null) {
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String msg) {
        // The base class receives the real message while the callback receives 请求失败 and the flag
        // set in doTask.
        super.fail(msg);
        if (mCallback != null) {
            mCallback.fail("请求失败",mIsNoNetWork);
        }
    }

}
