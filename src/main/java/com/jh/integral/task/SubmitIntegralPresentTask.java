/*
 * Submits a personal integral withdrawal to the sign service and reports the result through an
 * ICallBack. doTask serialises the request given to the constructor inside a requestDto wrapper,
 * posts it and parses the reply into mRes. success later delivers mRes. If there is no network,
 * doTask first sets mIsNoNetWork and then throws, so fail can report that connectivity was the
 * cause.
 */
package com.jh.integral.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.SubmitIntegralPresentReq;
import com.jh.integral.entity.resp.IntegralBaseResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 积分提现请求
 */
public class SubmitIntegralPresentTask extends JHBaseTask {
    private Context mContext;
    private SubmitIntegralPresentReq mReq;
    private ICallBack<IntegralBaseResp> mCallback;
    /**
     * Holds the parsed reply from doTask, and stays null until doTask assigns it.
     */
    private IntegralBaseResp mRes;
    private String url = AddressConfig.getInstance().getAddress("SignAddress") + "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/submitMyIntegralExtract";
    private boolean mIsNoNetWork  = false;
    public SubmitIntegralPresentTask(Context context, SubmitIntegralPresentReq req, ICallBack<IntegralBaseResp> callback){
        mContext = context;
        mReq = req;
        mCallback = callback;
    }
    @Override
    public void doTask() throws JHException {
        if (NetStatus.hasNet(mContext)) {
            try {
                JHHttpClient client = ContextDTO.getWebClient();
                // Wraps the request under a requestDto key before the version step. For example, a
                // request that serialises to {"x":1} is sent as {"requestDto":{"x":1}}.
                String p = "{\"requestDto\":"+ GsonUtil.format(mReq) +"}";
                p = TextUtil.parseHttpVersionRequst(p);
                String js = client.request(url, p);
                mRes = GsonUtil.parseMessage(js, IntegralBaseResp.class);
            } catch (ContextDTO.UnInitiateException e) {
                e.printStackTrace();
                // Only an uninitialised web client is converted here, and the original exception
                // is only printed.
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
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null){
            // The message is forwarded unchanged, so unlike the list task it may be empty.
            mCallback.fail(errorMessage , mIsNoNetWork);
        }
    }
}
