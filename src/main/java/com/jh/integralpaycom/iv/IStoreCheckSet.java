/*
 * View contract for the store checkout settings screen. Unlike the other view contracts, it also
 * reports the integral switch state back through getIntegralSetStatus.
 */
package com.jh.integralpaycom.iv;

public interface IStoreCheckSet {

	void showLoadData(String mes);

	void hidenLoadData();

	void initIntegralInfo(String saleMoney, String useIntegral);

	void showToastMes(String mes);

	boolean getIntegralSetStatus();

	void setIntegralSetStatus(boolean isCheck, boolean isrefresh);

	void setAuthorizeButtonMes(String mes);
}
