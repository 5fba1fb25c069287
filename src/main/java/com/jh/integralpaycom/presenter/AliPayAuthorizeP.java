/*
 * Fetches the address of an authorization QR code and reports it to the view. The constructor
 * passes every store and authorization parameter to AliPayAuthorizeM. getQRCodeUrl then asks that
 * model for the code and answers through the IAlipayAuthorize view.
 */
package com.jh.integralpaycom.presenter;

import android.content.Context;

import com.jh.integralpaycom.entity.callback.ICallBack;
import com.jh.integralpaycom.entity.resp.GetAuthorizeQRCodeResp;
import com.jh.integralpaycom.iv.IAlipayAuthorize;
import com.jh.integralpaycom.model.AliPayAuthorizeM;

/**
 * 支付宝授权
 */
public class AliPayAuthorizeP {

	/** V接口 */
	private IAlipayAuthorize IV;
	/** M */
	private AliPayAuthorizeM M;

	public AliPayAuthorizeP(Context context, String storeAppId,
			String shopAppId, String storeid, int isauthorize,
			String extractid, String orgId, IAlipayAuthorize mv) {
		this.IV = mv;
		M = new AliPayAuthorizeM(context, storeAppId, shopAppId, storeid,
				isauthorize, extractid, orgId);
	}

	/**
	 * 获取二维码地址
	 */
	public void getQRCodeUrl() {
		// The loading indicator shown here is hidden in both callback branches, so it closes
		// whether the request succeeds or fails.
		IV.showLoadData();
		M.getAuthorizeQRCode(new ICallBack<GetAuthorizeQRCodeResp>() {

			@Override
			public void success(GetAuthorizeQRCodeResp obj) {
				IV.hidenLoadData();
				// A reply that arrives but is flagged unsuccessful gets the same failure toast as
				// a failed request.
				if (obj.isIsSuccess()) {
					IV.setQRCodeUrl(obj.getQrCodeUrl());
				} else {
					IV.showToastMes("数据获取失败");
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				IV.hidenLoadData();
				IV.showToastMes("数据获取失败");
			}
		});
	}
}
