/*
 * Response carrying the authorization QR code URL, read through getQrCodeUrl.
 */
package com.jh.integralpaycom.entity.resp;

/**
 * 授权二维码
 */
public class GetAuthorizeQRCodeResp extends IntegralBaseResp {

	private String qrCodeUrl;

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}
}
