/*
 * Submits integral payment settings to the submitSetPayIntegral endpoint and returns the parsed
 * SetIntegralPayInfoResp via an ICallBack. doTask sends the request nested under requestDto and
 * saves the reply in mRes for success. fail reports a fixed text with mIsNoNetWork.
 */
package com.jh.integralpaycom.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.SetIntegralPayInfoReq;
import com.jh.integralpaycom.entity.resp.SetIntegralPayInfoResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 提交支付积分设置
 */
public class SetIntegralPayInfoTask extends JHBaseTask {

    private Context mContext;
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Jinher.AMP.Store.SV.StoreExposureSV.svc/submitSetPayIntegral";
    private SetIntegralPayInfoReq mReq;
    /** 回调接口 */
    private ICallBack<SetIntegralPayInfoResp> mCallback;
    /** 返回响应实体 */
    private SetIntegralPayInfoResp mRes;

    /** 记录是否是无网环境 */
    private boolean mIsNoNetWork = false;

    /**
     * 提交支付积分设置
     * <传入请求参数和回调接口>
     */
    public SetIntegralPayInfoTask(Context context, SetIntegralPayInfoReq req,
            ICallBack<SetIntegralPayInfoResp> callBack) {
        mContext = context;
        mReq = req;
        mCallback = callBack;
    }

    @Override
    public void doTask() throws JHException {
        // The no-network path throws before any request, so nothing is submitted when the device
        // is offline.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient jhClient = ContextDTO.getWebClient();
            String ret = "";
            // For a request serializing to {"x":2}, the body is {"requestDto":{"x":2}} before
            // parseHttpVersionRequst processes it.
            String params = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
            params = TextUtil.parseHttpVersionRequst(params);
            ret = jhClient.request(url, params);

            mRes = GsonUtil.parseMessage(ret, SetIntegralPayInfoResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException("请求异常");
        }

    }

    @Override
    public void success() {
        super.success();
        // A null callback is tolerated; the submission still happens but its result is not
        // reported anywhere.
        if (mCallback != null) {
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            // Whatever message fail received, the callback is given 请求失败.
            mCallback.fail("请求失败",mIsNoNetWork);
        }
    }

}
