/*
 * View contract for customer checkout: loading, available points and money, payable amount, and
 * pay button and switch state.
 */
package com.jh.integralpaycom.iv;

public interface IIntegralCheck {

	void showLoadData(String mes);

	void hidenLoadData();

	void setIntegralInfo(String availIntegral, String availMoney);

	void setPayEnable(boolean isEnable);

	void setSwithcEnable(boolean isEnable);

	void setPayMoney(String pMoney);

	void showToastMes(String mes);
}
