/*
 * Read-only record of one cash-out: its date, the amount as text and a status code.
 */
package com.jh.integral.entity.dto;

/**
 * 门店提现明细
 */
public class StorePresentDetailDto {
	private String integralDate;
	private String money;
	private int integralType;// 1、2 提现中，3 已拒绝，4 已提现

	public String getIntegralDate() {
		return integralDate;
	}

	public String getMoney() {
		return money;
	}

	public int getIntegralType() {
		return integralType;
	}
}
