/*
 * Opens the points store settings screen after checking, in order, the network, the login state
 * and whether a store picker is available. A logged-in user picks a store through the
 * ISelectStoreCallback implementation, and the chosen store's app, store and org ids are passed to
 * StoreCheckSetActivity. Each failed check ends with a toast, or with the login screen when nobody
 * is signed in.
 */
package com.jh.integralpaycom.DependencyManage;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.integralpaycom.activity.StoreCheckSetActivity;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;

/**
 * 设置积分门店
 * 1.判断网络是否连接
 * 2.判断是否已经登录
 * 3.选择积分门店
 */
public class StartStoreCheckSetActivity {

    public void viewActivity(final Context context){
        if(!NetStatus.hasNet(context)){
            Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        ILoginService instance = ILoginService.getIntance();
        boolean isLogin = instance.isUserLogin();
        if (isLogin){
            // The picker comes from a runtime lookup by name, and a null result is reported to the
            // user as the service not being enabled.
            ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl
                    .getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback",
                            null);
            if (inter != null) {
                inter.startNetStoreListActivity(context, "选择门店", false, false, 6, new IGetStoreList() {

                    @Override
                    public void getStoreListSuccess(StoreBaseInfo infos) {
                        // A null store from the picker ends with a no-permission toast instead of
                        // opening the settings screen.
                        if (infos != null) {
                            StoreCheckSetActivity.startActivity(context, infos.getAppId(),
                                    "00000000-0000-0000-0000-000000000000", infos.getStoreId(), infos.getOrgId());
                        } else {
                           Toast.makeText(context, "没有权限进入", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void getStoreListFail(String errMsg, boolean isNoNetWork) {
                        // Every failure shows the no-network message, whatever errMsg and
                        // isNoNetWork say.
                        Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
                    }
                });
            }else {
                Toast.makeText(context, "未开通此业务", Toast.LENGTH_SHORT).show();
            }

        }else {
            // This only opens the login screen; this method does not go on to show the store
            // picker afterwards.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }


}
