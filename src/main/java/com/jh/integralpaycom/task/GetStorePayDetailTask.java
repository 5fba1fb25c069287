/*
 * Abstract base for loading store payment-collection settings from the getStorePayDetail endpoint.
 * A subclass supplies the request through initRequest, which doTask calls on each run before
 * posting it and parsing the reply into mResult. success passes mResult to the callback. fail
 * passes either the base-class message or, when that is empty, ERRMSG, together with the
 * no-network flag.
 */
package com.jh.integralpaycom.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.GetStorePayDetailReq;
import com.jh.integralpaycom.entity.resp.GetStorePayDetailRes;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 
 * <支持收款设置请求> <方法>
 */
public abstract class GetStorePayDetailTask extends JHBaseTask {
    /**
     * 请求地址
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Jinher.AMP.Store.SV.StoreExposureSV.svc/getStorePayDetail";
    /** 显示失败原因的文本 */
    public static final String ERRMSG = "获取签到设置失败";

    private GetStorePayDetailRes mResult;

    /**
     * 回调接口
     */
    private ICallBack<GetStorePayDetailRes> mCallback;
    /**
     * 上下文
     */
    private Context mContext;
    /** 记录是否是无网环境 */
    private boolean mIsNoNetWork = false;

    /**
     * Called inside doTask on every run, so the subclass builds a fresh request each time; its
     * result goes straight into parseHttpVersionRequst without a requestDto wrapper.
     */
    public abstract GetStorePayDetailReq initRequest();

    /**
     * <1.支持收款设置请求> <方法>
     * 请求的接口，获取数据(此处bean类，子类需要override initRequest()方法即可修改)
     */
    public GetStorePayDetailTask(Context context, ICallBack<GetStorePayDetailRes> callback) {
        mContext = context;
        mCallback = callback;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jh.app.taskcontrol.JHBaseTask#doTask()
     */
    @Override
    public void doTask() throws JHException {
        // <1>判断是否有网络
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            // <2>请求接口返回数据
            JHHttpClient jhClient = ContextDTO.getWebClient();
            String ret =
                    jhClient.request(url, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(ret, GetStorePayDetailRes.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // An uninitialised web client is reported with ERRMSG.
            throw new JHException(ERRMSG);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jh.app.taskcontrol.JHBaseTask#fail(java.lang.String)
     */
    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            // A null or empty msg falls back to ERRMSG: fail("") delivers 获取签到设置失败, while
            // fail("timeout") delivers timeout unchanged.
            String failMsg = TextUtils.isEmpty(msg) ? ERRMSG : msg;
            mCallback.fail(failMsg, mIsNoNetWork);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jh.app.taskcontrol.JHBaseTask#success()
     */
    @Override
    public void success() {
        // This override does not call super.success(); the callback alone receives mResult.
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

}
