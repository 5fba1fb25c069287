/*
 * Adds three integer point settings to the common IntegralBaseResp fields: points earned per
 * entry, a registration-years value and an exchange limit, each exposed through a plain getter and
 * setter.
 */
package com.jh.integral.entity.resp;

/**
 * 查询积分设置返回数据实体
 */
public class GetIntegralSettingResp extends IntegralBaseResp {

	// 积分每条可获得返回
	private int IntegralEvery;

	// 积分注册年数返回
	private int IntegralBefor;
	
	// 积分兑换限制返回
	private int IntegralLimit;

	public int getIntegralEvery() {
		return IntegralEvery;
	}

	public void setIntegralEvery(int integralEvery) {
		IntegralEvery = integralEvery;
	}

	public int getIntegralBefor() {
		return IntegralBefor;
	}

	public void setIntegralBefor(int integralBefor) {
		IntegralBefor = integralBefor;
	}

	public int getIntegralLimit() {
		return IntegralLimit;
	}

	public void setIntegralLimit(int integralLimit) {
		IntegralLimit = integralLimit;
	}

}
