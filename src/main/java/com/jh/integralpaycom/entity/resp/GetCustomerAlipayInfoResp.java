/*
 * Response for the customer checkout page: the store's deduction rule, the customer's points and
 * the two pay switches, all read-only.
 */
package com.jh.integralpaycom.entity.resp;

/**
 * 顾客结账信息：门店规则与我的积分
 */
public class GetCustomerAlipayInfoResp extends IntegralBaseResp {

	private int saleMoney; // 每消费金额
	private int useIntegralMoney; // 每档可抵扣金额
	private int myIntegral; // 我的积分
	/**
	 * ratio is a float, while the other amounts are whole ints.
	 */
	private float ratio; // 每积分抵扣金额
	private int isIntegralPay;
	private int isAliPay;

	public int getSaleMoney() {
		return saleMoney;
	}

	public int getUseIntegralMoney() {
		return useIntegralMoney;
	}

	public int getMyIntegral() {
		return myIntegral;
	}

	public float getRatio() {
		return ratio;
	}

	public int getIsIntegralPay() {
		return isIntegralPay;
	}

	public int getIsAliPay() {
		return isAliPay;
	}
}
