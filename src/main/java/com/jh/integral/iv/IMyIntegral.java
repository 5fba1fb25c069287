/*
 * View contract for the my-points page. It has loading toggles, five setData_ methods that each
 * take an int, the sign-in entry list, a toast, a progress value and a points dialog.
 */
package com.jh.integral.iv;

import com.jh.integral.entity.dto.MyIntegralSign;

import java.util.List;

/**
 * 我的积分界面
 */
public interface IMyIntegral {

	void showLoadData();

	void hidenLoadData();

	void setData_LJJF(int data);

	void setData_LJTX(int data);

	void setData_KYJF(int data);

	void setData_KTJF(int data);

	void setData_KTXJ(int data);

	void setMakeDatas(List<MyIntegralSign> datas);

	void showToastMsg(String mes);

	void setCircleProgress(int pro);

	void showInteDialog(String inte);
}
