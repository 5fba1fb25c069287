/*
 * Fetches customer Alipay information from the store service's getCustomerAlipayInfo endpoint and
 * returns it as GetCustomerAlipayInfoResp through an ICallBack. The request is a plain
 * IntegralBaseReq. doTask posts it and fills mRes, success forwards mRes, and fail forwards a
 * fixed text with the no-network flag.
 */
package com.jh.integralpaycom.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.IntegralBaseReq;
import com.jh.integralpaycom.entity.resp.GetCustomerAlipayInfoResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 
 * <获取授权二维码支付宝信息>
 */
public class GetCustomerAlipayInfoTask extends JHBaseTask {

    private Context mContext;
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Jinher.AMP.Store.SV.StoreExposureSV.svc/getCustomerAlipayInfo";
    private IntegralBaseReq mReq;
    /** 回调接口 */
    private ICallBack<GetCustomerAlipayInfoResp> mCallback;
    /** 返回响应实体 */
    private GetCustomerAlipayInfoResp mRes;

    /** 记录是否是无网环境 */
    private boolean mIsNoNetWork = false;

    /**
     * 获取授权二维码支付宝信息 
     * <传入请求参数和回调接口>
     */
    public GetCustomerAlipayInfoTask(Context context, IntegralBaseReq req,
            ICallBack<GetCustomerAlipayInfoResp> callBack) {
        mContext = context;
        mReq = req;
        mCallback = callBack;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient jhClient = ContextDTO.getWebClient();
            String ret = "";
            // Wraps the serialized request in an outer object under requestDto, the same envelope
            // each task here that takes a request object in its constructor uses.
            String params = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
            params = TextUtil.parseHttpVersionRequst(params);
            ret = jhClient.request(url, params);

            mRes = GsonUtil.parseMessage(ret, GetCustomerAlipayInfoResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException("请求异常");
        }

    }

    @Override
    public void success() {
        super.success();
        // The callback is optional; with none set, a finished task reports nothing. mRes holds
        // whatever the parser returned for the reply.
        if (mCallback != null) {
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            // Any failure, network or otherwise, arrives as 请求失败; only the boolean distinguishes
            // the no-network case.
            mCallback.fail("请求失败",mIsNoNetWork);
        }
    }

}
