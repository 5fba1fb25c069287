/*
 * Fetches the integral configuration from the sign service as a background task and reports it
 * through an ICallBack. doTask checks connectivity, sends mReq and keeps the parsed
 * GetIntegralSettingResp in mRes. success later hands mRes to the callback, and fail hands over a
 * fixed message plus whether the cause was a lack of network.
 */
package com.jh.integral.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.GetIntegralSettingReq;
import com.jh.integral.entity.resp.GetIntegralSettingResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class GetIntegralSettingTask extends JHBaseTask{
    private Context mContext;
    private GetIntegralSettingReq mReq;
    private GetIntegralSettingResp mRes;
    private ICallBack<GetIntegralSettingResp> mCallback;
    private String url = AddressConfig.getInstance().getAddress(
            "SignAddress") + "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/getIntegralConfigurRelat";
    /**
     * doTask sets this before it throws when offline, and fail reads it, so the callback can tell
     * an offline failure from other failures.
     */
    private boolean mIsNoNetWork = false;

    public GetIntegralSettingTask(Context context, GetIntegralSettingReq req, ICallBack<GetIntegralSettingResp> callback){
        mContext = context;
        mReq = req;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(
                    mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            // Unlike most of the other tasks, mReq goes to parseHttpVersionRequst directly,
            // without a requestDto wrapper.
            String req = TextUtil.parseHttpVersionRequst(mReq);
            String result = client.request(url, req);
            mRes = GsonUtil.parseMessage(result, GetIntegralSettingResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            // Only an uninitialised ContextDTO is turned into a JHException here; other errors
            // from the request or parsing leave doTask unchanged.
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
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // The errorMessage received is not passed on; the callback always gets the same text.
            mCallback.fail("请求失败", mIsNoNetWork);
        }
    }
}
