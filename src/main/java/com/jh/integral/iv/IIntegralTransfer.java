/*
 * View contract for point transfer: loading toggles and the submit result.
 */
package com.jh.integral.iv;

/**
 * 积分转让界面
 */
public interface IIntegralTransfer {

	void showLoadData();

	void hidenLoadData();

	void submitSuccess();

	void submitFailed(String mes);
}
