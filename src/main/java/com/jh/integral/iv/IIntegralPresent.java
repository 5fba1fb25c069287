/*
 * View contract for cash-out: loading toggles, the submit result, and the info-load result with a
 * flag.
 */
package com.jh.integral.iv;

/**
 * 积分提现界面
 */
public interface IIntegralPresent {

	void showLoadData();

	void hidenLoadData();

	void submitSuccess();

	void submitFailed(String mes);

	void getInfoSuccess(boolean isOk);

	void getInfoFailed(String mes);
}
