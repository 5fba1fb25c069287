package com.jh.integralpaycom.entity.resp;

/**
 * 提交支付宝用户信息结果
 */
public class SubmitCustomerAlipayInfoResp extends IntegralBaseResp {
}
