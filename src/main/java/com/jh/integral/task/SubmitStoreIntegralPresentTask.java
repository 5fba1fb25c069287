/*
 * Submits an organisation-level integral withdrawal to the sign service and reports back through
 * an ICallBack. doTask builds a requestDto-wrapped body from the stored request, posts it and
 * parses the reply into mRes for success to deliver. If connectivity is missing, doTask records it
 * in mIsNoNetWork before throwing, so fail can pass both the message and the flag.
 */
package com.jh.integral.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.SubmitStoreIntegralPresentReq;
import com.jh.integral.entity.resp.IntegralBaseResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 企业积分提现请求
 */
public class SubmitStoreIntegralPresentTask extends JHBaseTask {
    private Context mContext;
    private SubmitStoreIntegralPresentReq mReq;
    private ICallBack<IntegralBaseResp> mCallback;
    private IntegralBaseResp mRes;
    /**
     * Same sign service base address as the personal withdrawal task, but with the organisation
     * extract path appended.
     */
    private String url = AddressConfig.getInstance().getAddress("SignAddress") + "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/submitOrgIntegralExtract";
    private boolean mIsNoNetWork  = false;
    public SubmitStoreIntegralPresentTask(Context context, SubmitStoreIntegralPresentReq req, ICallBack<IntegralBaseResp> callback){
        mContext = context;
        mReq = req;
        mCallback = callback;
    }
    @Override
    public void doTask() throws JHException {
        if (NetStatus.hasNet(mContext)) {
            try {
                JHHttpClient client = ContextDTO.getWebClient();
                // The serialised request sits under a requestDto key. For example, {"x":1} becomes
                // {"requestDto":{"x":1}} before the version step.
                String p = "{\"requestDto\":"+ GsonUtil.format(mReq) +"}";
                p = TextUtil.parseHttpVersionRequst(p);
                String js = client.request(url, p);
                mRes = GsonUtil.parseMessage(js, IntegralBaseResp.class);
            } catch (ContextDTO.UnInitiateException e) {
                e.printStackTrace();
                // An uninitialised client is reported with a generic message, and the original
                // exception is only printed.
                throw new JHException("请求异常");
            }
        } else {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
    }

    @Override
    public void success() {
        super.success();
        if (mCallback != null){
            // Delivers mRes as parsed by doTask, and passes null if doTask never assigned it.
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null){
            mCallback.fail(errorMessage , mIsNoNetWork);
        }
    }
}
