package com.jh.integral.entity.req;

/**
 * 查询提现明细请求实体，与积分明细请求同形
 */
public class GetPresentDetailReq extends GetMyIntegralDetailReq {
}
