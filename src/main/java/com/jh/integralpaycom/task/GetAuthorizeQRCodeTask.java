/*
 * Requests an authorization QR code from the store service and delivers the parsed
 * GetAuthorizeQRCodeResp through an ICallBack. doTask has to run first: it stores the reply in
 * mRes, which success reads, and sets mIsNoNetWork, which fail reports alongside a fixed message.
 */
package com.jh.integralpaycom.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.GetAuthorizeQRCodeReq;
import com.jh.integralpaycom.entity.resp.GetAuthorizeQRCodeResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 
 * <生成授权二维码>
 */
public class GetAuthorizeQRCodeTask extends JHBaseTask {

    private Context mContext;
    /**
     * Evaluated when the task is constructed, joining the IuStoreAddress entry with the
     * getAuthorizeQRCode path of the store exposure service.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Jinher.AMP.Store.SV.StoreExposureSV.svc/getAuthorizeQRCode";
    private GetAuthorizeQRCodeReq mReq;
    /** 回调接口 */
    private ICallBack<GetAuthorizeQRCodeResp> mCallback;
    /** 返回响应实体 */
    private GetAuthorizeQRCodeResp mRes;

    /** 记录是否是无网环境 */
    private boolean mIsNoNetWork = false;

    public GetAuthorizeQRCodeTask(Context context, GetAuthorizeQRCodeReq req,
            ICallBack<GetAuthorizeQRCodeResp> callBack) {
        mContext = context;
        mReq = req;
        mCallback = callBack;
    }

    @Override
    public void doTask() throws JHException {
        // Without a connection no request is sent; the flag is set before throwing so fail can
        // report the cause as no network.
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
            mCallback.fail("请求失败",mIsNoNetWork);
        }
    }

}
