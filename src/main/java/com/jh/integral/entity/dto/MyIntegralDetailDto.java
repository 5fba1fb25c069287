/*
 * One point record: the date has a setter, while the change and the description are read-only
 * here.
 */
package com.jh.integral.entity.dto;

/**
 * 积分明细
 */
public class MyIntegralDetailDto {
	private String integralDate;
	private String integral;// 积分变动，如 +10、-5
	private String integralText;// 变动说明

	public String getIntegralDate() {
		return integralDate;
	}

	public void setIntegralDate(String integralDate) {
		this.integralDate = integralDate;
	}

	public String getIntegral() {
		return integral;
	}

	public String getIntegralText() {
		return integralText;
	}
}
