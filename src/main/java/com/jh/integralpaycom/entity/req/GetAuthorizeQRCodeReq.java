package com.jh.integralpaycom.entity.req;

/**
 * 获取授权二维码
 */
public class GetAuthorizeQRCodeReq extends CancleAlipayAuthorizeReq {
}
