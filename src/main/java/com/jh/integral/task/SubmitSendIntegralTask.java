/*
 * Sends a request to the store exposure service and delivers the parsed IntegralSharedResp through
 * an ISharedCallBack instead of the ICallBack used by the other tasks. doTask wraps the
 * constructor's request under requestDto, posts it and keeps the reply in mRes. If there is no
 * connection, doTask sets mIsNoNetWork and throws a localized network error, and fail passes that
 * flag on.
 */
package com.jh.integral.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integral.R;
import com.jh.integral.entity.req.SubmitSendIntegralReq;
import com.jh.integralinterface.callback.ISharedCallBack;
import com.jh.integralinterface.dto.IntegralSharedResp;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class SubmitSendIntegralTask extends JHBaseTask {
    private Context mContext;
    private SubmitSendIntegralReq mReq;
    private ISharedCallBack<IntegralSharedResp> mCallback;
    private IntegralSharedResp mRes;
    /**
     * The service path is appended to the base address looked up under the store address key when
     * the instance is built.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Jinher.AMP.Store.SV.StoreExposureSV.svc/AddSunSignWays";
    /**
     * Set only in the no-network branch of doTask and read by fail.
     */
    private boolean mIsNoNetWork  = false;
    public SubmitSendIntegralTask (Context context, SubmitSendIntegralReq req, ISharedCallBack<IntegralSharedResp> callback){
        mContext = context;
        mReq = req;
        mCallback = callback;
    }
    @Override
    public void doTask() throws JHException {
        if (NetStatus.hasNet(mContext)) {
            try {
                JHHttpClient client = ContextDTO.getWebClient();
                // Nests the serialised request under requestDto. For example, {"x":1} is sent as
                // {"requestDto":{"x":1}}.
                String p = "{\"requestDto\":"+ GsonUtil.format(mReq) +"}";
                p = TextUtil.parseHttpVersionRequst(p);
                String js = client.request(url, p);
                mRes = GsonUtil.parseMessage(js,IntegralSharedResp.class);
            } catch (ContextDTO.UnInitiateException e) {
                e.printStackTrace();
                // Only an uninitialised web client is caught here, and any other exception leaves
                // doTask unchanged.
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
            mCallback.fail("请求失败" , mIsNoNetWork);
        }
    }
}
