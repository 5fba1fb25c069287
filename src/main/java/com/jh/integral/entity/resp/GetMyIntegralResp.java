/*
 * Extends IntegralBaseResp with the user's point and withdrawal totals as integers plus one tip
 * string. Total, available, promotion and withdrawable points are separate fields, and no relation
 * between them is enforced here, so each must be set on its own.
 */
package com.jh.integral.entity.resp;

/**
 * 查询我的积分返回实体
 */
public class GetMyIntegralResp extends IntegralBaseResp {

	// 总积分
	private int totalIntegral;
	// 总的提现金额
	private int totalExtract;
	// 有效的积分
	private int availIntegral;
	// 累计推广积分
	private int saleIntegral;
	// 已可提现积分
	private int extractIntegral;
	// 累计已提现金额
	private int extractMoney;
	// 积分的提示语
	private String IntegralTips;

	public int getTotalIntegral() {
		return totalIntegral;
	}

	public void setTotalIntegral(int totalIntegral) {
		this.totalIntegral = totalIntegral;
	}

	public int getTotalExtract() {
		return totalExtract;
	}

	public void setTotalExtract(int totalExtract) {
		this.totalExtract = totalExtract;
	}

	public int getAvailIntegral() {
		return availIntegral;
	}

	public void setAvailIntegral(int availIntegral) {
		this.availIntegral = availIntegral;
	}

	public int getSaleIntegral() {
		return saleIntegral;
	}

	public void setSaleIntegral(int saleIntegral) {
		this.saleIntegral = saleIntegral;
	}

	public int getExtractIntegral() {
		return extractIntegral;
	}

	public void setExtractIntegral(int extractIntegral) {
		this.extractIntegral = extractIntegral;
	}

	public int getExtractMoney() {
		return extractMoney;
	}

	public void setExtractMoney(int extractMoney) {
		this.extractMoney = extractMoney;
	}

	public String getIntegralTips() {
		return IntegralTips;
	}

	/**
	 * IntegralTips is the only capitalised field here, so the parameter integralTips differs from
	 * it only in case and the bare name on the left resolves to the field.
	 */
	public void setIntegralTips(String integralTips) {
		IntegralTips = integralTips;
	}

}
