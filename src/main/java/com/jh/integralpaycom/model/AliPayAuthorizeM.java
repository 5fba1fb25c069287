/*
 * Sends the request for an Alipay authorization QR code. The store ids, the authorize or cancel
 * flag and the bound Alipay id are fixed when the object is built. getAuthorizeQRCode adds the
 * current user id and app id, then queues a GetAuthorizeQRCodeTask on JHTaskExecutor. The result
 * comes back only through the callback.
 */
package com.jh.integralpaycom.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.req.GetAuthorizeQRCodeReq;
import com.jh.integralpaycom.entity.resp.GetAuthorizeQRCodeResp;
import com.jh.integralpaycom.task.GetAuthorizeQRCodeTask;

public class AliPayAuthorizeM {
	private Context mContext;

	private String storeAppId; // 主体appid
	private String shopAppId; // 店铺appid
	private String storeId; // 店铺id
	private int isAuth; //是否授权: 1授权，0取消授权
	private String extractId; // 已绑定支付宝ID
	private  String storeOrgId;

	/**
	 * The shAppId argument is stored as shopAppId.
	 */
	public AliPayAuthorizeM(Context context, String storeAppId, String shAppId, String storeId,
			int isAuth, String extractId,String storeOrgId) {
		mContext = context;
		this.storeAppId = storeAppId;
		this.shopAppId = shAppId;
		this.storeId = storeId;
		this.isAuth=isAuth;
		this.extractId=extractId;
		this.storeOrgId=storeOrgId;
	}

	/**
	 * 获取授权二维码
	 * @param callback
	 */
	public void getAuthorizeQRCode(ICallBack<GetAuthorizeQRCodeResp> callback) {
		GetAuthorizeQRCodeReq req = new GetAuthorizeQRCodeReq();
		req.setStoreAppId(storeAppId);
		req.setShopAppId(shopAppId);
		req.setStoreId(storeId);
		req.setExtractId(extractId);
		req.setIsAuth(isAuth);
		// The user id and app id are read when the request is built, not when this object is
		// created.
		req.setUserId(ContextDTO.getUserId());
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setOrgId(storeOrgId);
		GetAuthorizeQRCodeTask task = new GetAuthorizeQRCodeTask(mContext, req, callback);
		// The method returns as soon as the task is queued; the callback receives the response
		// later.
		JHTaskExecutor.getInstance().addTask(task);
	}
}
