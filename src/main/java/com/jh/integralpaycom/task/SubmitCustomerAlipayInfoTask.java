/*
 * Saves a customer's Alipay information through the submitCustomerAlipayInfo endpoint and reports
 * the parsed SubmitCustomerAlipayInfoResp via an ICallBack. State flows one way. The constructor
 * holds the request and callback, doTask fills mRes and possibly mIsNoNetWork, and success or fail
 * read them.
 */
package com.jh.integralpaycom.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.SubmitCustomerAlipayInfoReq;
import com.jh.integralpaycom.entity.resp.SubmitCustomerAlipayInfoResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 提交支付宝用户信息
 */
public class SubmitCustomerAlipayInfoTask extends JHBaseTask {

    private Context mContext;
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Jinher.AMP.Store.SV.StoreExposureSV.svc/submitCustomerAlipayInfo";
    private SubmitCustomerAlipayInfoReq mReq;
    /** 回调接口 */
    private ICallBack<SubmitCustomerAlipayInfoResp> mCallback;
    /** 返回响应实体 */
    private SubmitCustomerAlipayInfoResp mRes;

    /** 记录是否是无网环境 */
    private boolean mIsNoNetWork = false;

    /**
     * 提交保存支付宝用户信息请求
     * <传入请求参数和回调接口>
    */
    public SubmitCustomerAlipayInfoTask(Context context, SubmitCustomerAlipayInfoReq req,
            ICallBack<SubmitCustomerAlipayInfoResp> callBack) {
        mContext = context;
        mReq = req;
        mCallback = callBack;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // mIsNoNetWork is only ever set to true, never cleared, so reusing one instance after
            // an offline run keeps reporting no network.
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient jhClient = ContextDTO.getWebClient();
            String ret = "";
            // GsonUtil.format serializes the request object, which is then embedded as the
            // requestDto value.
            String params = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
            params = TextUtil.parseHttpVersionRequst(params);
            ret = jhClient.request(url, params);

            mRes = GsonUtil.parseMessage(ret, SubmitCustomerAlipayInfoResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            // The original exception is printed but not chained; the thrown JHException carries
            // only 请求异常.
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
            // The flag is the only detail here that distinguishes an offline failure from any
            // other.
            mCallback.fail("请求失败",mIsNoNetWork);
        }
    }

}
