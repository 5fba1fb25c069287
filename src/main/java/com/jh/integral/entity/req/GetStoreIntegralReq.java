package com.jh.integral.entity.req;

/**
 * 获取门店下的积分请求实体
 */
public class GetStoreIntegralReq {

}
