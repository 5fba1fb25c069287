/*
 * Defines a task bound to the store service's getStorePayDetail address whose doTask does no work
 * and whose success and fail only call the JHBaseTask implementations.
 */
package com.jh.integralpaycom.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.exception.JHException;

/**
 * 
 * <功能描述> 获取支持收款设置
 */

public class GetReceiveDetailTask extends JHBaseTask {

    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Jinher.AMP.Store.SV.StoreExposureSV.svc/getStorePayDetail";

    /**
     * Takes no context, request or callback, so a caller gets no result from this task.
     */
    public GetReceiveDetailTask() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jh.app.taskcontrol.JHBaseTask#doTask()
     */
    @Override
    public void doTask() throws JHException {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jh.app.taskcontrol.JHBaseTask#success()
     */
    @Override
    public void success() {
        super.success();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jh.app.taskcontrol.JHBaseTask#fail(java.lang.String)
     */
    @Override
    public void fail(String msg) {
        super.fail(msg);
    }

}
