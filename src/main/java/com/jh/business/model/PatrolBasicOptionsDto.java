/*
 * Answer of the enforce-options request: a success flag, a store name, and two lists of option
 * strings. The capitalised field IsSuccess is read through isIsSuccess.
 */
package com.jh.business.model;

import java.util.List;

/**
 * 门店巡查的基础选项：检查结果与处理措施。
 */
public class PatrolBasicOptionsDto {

	private boolean IsSuccess;
	private String Message;
	private String storeName;
	private List<String> checkResults;
	private List<String> enforceOptions;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getStoreName() {
		return storeName;
	}

	public List<String> getCheckResults() {
		return checkResults;
	}

	public List<String> getEnforceOptions() {
		return enforceOptions;
	}
}
