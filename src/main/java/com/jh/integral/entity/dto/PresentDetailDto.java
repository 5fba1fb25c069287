/*
 * Holds one withdrawal record of a store as its date, amount and status text, all as strings, plus
 * a numeric status code; GetPresentDetailResp carries a list of these.
 */
package com.jh.integral.entity.dto;

/**
 * 门店提现明细
 */
public class PresentDetailDto {
	private String ExtractDate;
	private String ExtractMoney;
	private String ExtractStatus;
	private int Status;

	public String getExtractDate() {
		return ExtractDate;
	}

	public void setExtractDate(String extractDate) {
		ExtractDate = extractDate;
	}

	public String getExtractMoney() {
		return ExtractMoney;
	}

	public void setExtractMoney(String extractMoney) {
		ExtractMoney = extractMoney;
	}

	public String getExtractStatus() {
		return ExtractStatus;
	}

	public void setExtractStatus(String extractStatus) {
		ExtractStatus = extractStatus;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

}
