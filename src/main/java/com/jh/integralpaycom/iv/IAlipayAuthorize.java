/*
 * View contract for the Alipay authorization screen: loading state, QR code URL and toasts.
 */
package com.jh.integralpaycom.iv;

public interface IAlipayAuthorize {

	void showLoadData();

	void hidenLoadData();

	void setQRCodeUrl(String url);

	void showToastMes(String msg);
}
