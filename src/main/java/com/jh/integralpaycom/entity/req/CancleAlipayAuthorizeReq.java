/*
 * Request body that adds the bound Alipay extractId and an isAuth flag to the store request
 * fields; other requests extend it to reuse both.
 */
package com.jh.integralpaycom.entity.req;

/**
 * 取消支付宝授权
 */
public class CancleAlipayAuthorizeReq extends IntegralStoreBaseReq {

	private String extractId; // 已绑定支付宝ID
	private int isAuth; // 1授权，0取消授权

	public void setExtractId(String extractId) {
		this.extractId = extractId;
	}

	public void setIsAuth(int isAuth) {
		this.isAuth = isAuth;
	}
}
