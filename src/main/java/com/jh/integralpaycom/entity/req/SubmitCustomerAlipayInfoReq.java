package com.jh.integralpaycom.entity.req;

/**
 * 提交支付宝用户信息
 */
public class SubmitCustomerAlipayInfoReq extends IntegralStoreBaseReq {
}
