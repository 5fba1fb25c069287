/*
 * Posts a SubmitIntegralCheckReq to the AliPayTest/submitCustomerAlipayInfo path under the
 * IuStoreAddress entry and returns the parsed SubMitIntegralCheckResp through an ICallBack. It
 * follows the same sequence as the other request tasks: connectivity check, requestDto envelope,
 * parse into mRes, then callback dispatch.
 */
package com.jh.integralpaycom.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.SubmitIntegralCheckReq;
import com.jh.integralpaycom.entity.resp.SubMitIntegralCheckResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class SubmitIntegralCheckTask extends JHBaseTask {

    private Context mContext;
    /**
     * Unlike the sibling tasks, this path is not under the StoreExposureSV service.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "AliPayTest/submitCustomerAlipayInfo" ;
    private SubmitIntegralCheckReq mReq;
    /** 回调接口 */
    private ICallBack<SubMitIntegralCheckResp> mCallback;
    /** 返回响应实体 */
    private SubMitIntegralCheckResp mRes;

    /** 记录是否是无网环境 */
    private boolean mIsNoNetWork = false;

    /**
     * <传入请求参数和回调接口>
    */
    public SubmitIntegralCheckTask(Context context, SubmitIntegralCheckReq req,
            ICallBack<SubMitIntegralCheckResp> callBack) {
        mContext = context;
        mReq = req;
        mCallback = callBack;
    }

    @Override
    public void doTask() throws JHException {
        // Records the offline state, then throws a JHException with the localized
        // network-unavailable string.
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

            // The parsed reply replaces any earlier mRes each time doTask completes.
            mRes = GsonUtil.parseMessage(ret, SubMitIntegralCheckResp.class);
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
        super.fail(msg);
        if (mCallback != null) {
            // Reports 请求失败 regardless of msg, plus the offline flag.
            mCallback.fail("请求失败",mIsNoNetWork);
        }
    }

}
