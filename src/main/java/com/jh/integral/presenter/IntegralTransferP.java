/*
 * Checks an integral transfer locally and, if it passes, shows loading and sends it through the
 * model. The model's single constructor callback reports success, or the server message on
 * failure, to the view.
 */
package com.jh.integral.presenter;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.integral.entity.callback.ICallBack;
import com.jh.integral.entity.resp.IntegralBaseResp;
import com.jh.integral.iv.IIntegralTransfer;
import com.jh.integral.model.IntegralTransferM;

public class IntegralTransferP {

	private IIntegralTransfer IV;
	private IntegralTransferM M;

	public IntegralTransferP(Context context, IIntegralTransfer i) {
		IV = i;
		M = new IntegralTransferM(context, new ICallBack<IntegralBaseResp>() {

			@Override
			public void success(IntegralBaseResp obj) {
				if (obj.isIsSuccess()) {
					IV.submitSuccess();
				} else {
					IV.submitFailed(obj.getMessage());
				}
				IV.hidenLoadData();
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				IV.hidenLoadData();
				IV.submitFailed(errMsg);
			}
		});
	}

	public void submitData(Long integral, String account, String pass, Long zjf) {
		// The checks run in order and stop at the first failure: transfer to one's own account,
		// nothing transferable, then an amount too large. For example, integral 50 against zjf 40
		// is refused.
		if (account.equals(ILoginService.getIntance().getAccount())) {
			IV.submitFailed("积分不能转让给自己");
		} else if (zjf <= 0) {
			IV.submitFailed("您当前可转让的积分为0");
		} else if (integral > zjf) {
			IV.submitFailed("积分余额不足，不可转让");
		} else {
			IV.showLoadData();
			M.submitData(integral + "", account, pass);
		}
	}
}
