/*
 * Sends a cancel-authorization request to the store service and reports back through an ICallBack.
 * doTask checks connectivity, posts the request and parses the reply into mRes. success then
 * passes mRes to the callback, while fail passes a fixed text plus mIsNoNetWork so the caller can
 * tell a missing network from other failures.
 */
package com.jh.integralpaycom.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.CancleAlipayAuthorizeReq;
import com.jh.integralpaycom.entity.resp.GetAuthorizeQRCodeResp;
import com.jh.integralpaycom.entity.resp.IntegralBaseResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 
 * <说明>取消支付宝授权
 */
public class CancleAlipayAuthorizeTask extends JHBaseTask {

    private Context mContext;
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Jinher.AMP.Store.SV.StoreExposureSV.svc/submitSetAuthIntegral";
    private CancleAlipayAuthorizeReq mReq;
    /** 回调接口 */
    private ICallBack<IntegralBaseResp> mCallback;
    /** 返回响应实体 */
    private IntegralBaseResp mRes;

    /** 记录是否是无网环境 */
    private boolean mIsNoNetWork = false;

    public CancleAlipayAuthorizeTask(Context context, CancleAlipayAuthorizeReq req,
            ICallBack<IntegralBaseResp> callBack) {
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
            // Nests the serialized request under a requestDto key: a request serializing to
            // {"a":1} is sent as {"requestDto":{"a":1}}.
            String params = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
            params = TextUtil.parseHttpVersionRequst(params);
            ret = jhClient.request(url, params);

            // Parsed with the GetAuthorizeQRCodeResp type; success later hands this object to the
            // callback as an IntegralBaseResp.
            mRes = GsonUtil.parseMessage(ret, GetAuthorizeQRCodeResp.class);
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
            // The base-class message is not passed on; the caller only gets 请求失败 and the flag,
            // which nothing resets once doTask has set it.
            mCallback.fail("请求失败",mIsNoNetWork);
        }
    }

}
