/*
 * Entry point for choosing a store and then working on its points. After the same network and
 * login checks, it looks up a store-selection implementation by the name "ISelectStoreCallback"
 * through ImplerControl. If one is found, it opens a store list. When a store is picked, its app
 * id, store id and org id are passed to StoreIntegralOperateActivity. If none is found, a
 * not-enabled toast is shown. Without a login, the login screen opens.
 */
package com.jh.integral.DependencyManage;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.integral.activity.StoreIntegralOperateActivity;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;

/**
 *
 * Package : com.jh.integral.DependencyManage
 * Class   : StartStoreIntegralListActivity
 * Description : 选择门店操作积分的入口
 */
public class StartStoreIntegralListActivity {

	public void viewActivity(final Context mContext) {
		if(!NetStatus.hasNet(mContext)){
			Toast.makeText(mContext, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
			return ;
		}
		ILoginService iLoginService = ILoginService.getIntance();
		if (iLoginService.isUserLogin()) {
			ISelectStoreCallback iGetStore = (ISelectStoreCallback) ImplerControl
					.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
							"ISelectStoreCallback", null);
			// A null lookup result means store selection is not available, and the else branch
			// reports that the service is not enabled.
			if(iGetStore!=null){//调用接口
				iGetStore.startNetStoreListActivity(mContext,//当前上下文
						"选择门店",//标题
						false,
						false,
                        5,
						new IGetStoreList() {
							@Override
							public void getStoreListSuccess(StoreBaseInfo storeBaseInfo) {
								//操作积分
								if(storeBaseInfo != null){
                                    // A null store in the success callback counts as having no
                                    // permission, not as an error.
                                    StoreIntegralOperateActivity.startActivity(mContext,storeBaseInfo.getAppId(),storeBaseInfo.getStoreId(),"00000000-0000-0000-0000-000000000000",storeBaseInfo.getOrgId());
								}else{
									Toast.makeText(mContext,"没有权限进入",Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void getStoreListFail(String message,
							                             boolean whetherToStartEM) {
								// Every failure, whatever its message or whetherToStartEM flag, is
								// shown as the same no-network toast.
								Toast.makeText(mContext, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
							}
						});
			}else{//没有集成选择门店
				Toast.makeText(mContext,"未开通此业务",Toast.LENGTH_SHORT).show();
			}
			return;
		}
		Intent intent = new Intent(mContext, LoginActivity.class);
		mContext.startActivity(intent);
	}
}
