/*
 * Fetches a store's extract record list from the sign service in the background. doTask checks
 * connectivity, wraps the GetStorePresentDetailReq as {"requestDto": ...}, posts it and parses a
 * GetStorePresentDetailResp into mRes. success then gives mRes to the ICallBack. fail gives a
 * fixed message plus whether the device was offline, so callers can show a network hint
 * separately.
 */
package com.jh.integral.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.req.GetStorePresentDetailReq;
import com.jh.integral.entity.resp.GetStorePresentDetailResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class GetStorePresentDetailTask extends JHBaseTask{

    private Context mContext;
    private GetStorePresentDetailReq mReq;
    private GetStorePresentDetailResp mRes;
    private ICallBack<GetStorePresentDetailResp> mCallback;
    private String url = AddressConfig.getInstance().getAddress(
            "SignAddress") + "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/getOrgExtractRecordList";
    /**
     * Marks the no-network exit of doTask; fail forwards it, so it must be set before the
     * exception is thrown.
     */
    private boolean mIsNoNetWork = false;

    public GetStorePresentDetailTask(Context context, GetStorePresentDetailReq req, ICallBack<GetStorePresentDetailResp> callback){
        mContext = context;
        mReq = req;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // Checked before any client access, so an offline device makes no request and gets the
        // localized network-unavailable text as the exception message.
        if(!NetStatus.hasNet(mContext)){
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            // Nests Gson's output for mReq under requestDto, e.g. {"requestDto":{...}}, and then
            // applies the version conversion.
            String req = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
            req = TextUtil.parseHttpVersionRequst(req);
            String reslult = httpClient.request(url, req);
            mRes = GsonUtil.parseMessage(reslult, GetStorePresentDetailResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            // Only an uninitialised ContextDTO is caught, and it is rethrown as a generic
            // JHException; other errors from the request or parsing are not caught here.
            e.printStackTrace();
            throw  new JHException("请求异常");
        }
    }

    @Override
    public void success() {
        super.success();
        if(mCallback != null){
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // errorMessage is ignored, and the callback always receives the same fixed text.
            mCallback.fail("请求失败", mIsNoNetWork);
        }
    }
}
