/*
 * Points-earned dialog: show it with a count and a click handler, dismiss it later.
 */
package com.jh.integralinterface.interfaces;

import android.view.View;

/**
 * 获得积分的提示框。
 */
public interface IIntegratDialog {

	void showIntegralView(String pCount, View.OnClickListener onClickListener);

	void dismissDialog();
}
