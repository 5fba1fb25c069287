/*
 * Stand-in for the check-in component (ISignInInterface), which this program only looks up: the
 * signed-in user's daily check-in on the backend, whose answer carries the points earned, and a
 * plain screen for a store's check-in settings.
 */
package com.jh.signin.stub;

import android.content.Context;
import android.content.Intent;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.signininterface.callback.AppSignInResp;
import com.jh.signininterface.callback.ISignInCallBack;
import com.jh.signininterface.interfaces.ISignInInterface;
import com.jh.util.GsonUtil;

import java.util.Collections;

public class SignInStub implements ISignInInterface {

	@Override
	public void appSingIn(Context context, final ISignInCallBack<AppSignInResp> callBack) {
		final String url = AddressConfig.getInstance().getAddress("SignAddress")
				+ "Jinher.AMP.Sign.SV.GiveRewardsSV.svc/appSignIn";
		JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
			private AppSignInResp resp;

			@Override
			public void doTask() throws JHException {
				try {
					String body = GsonUtil.format(Collections.singletonMap("userId", ContextDTO.getCurrentUserId()));
					resp = GsonUtil.parseMessage(ContextDTO.getWebClient().request(url, body), AppSignInResp.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(e.getMessage());
				}
			}

			@Override
			public void success() {
				callBack.success(resp);
			}

			@Override
			public void fail(String errorMessage) {
				callBack.fail(errorMessage, false);
			}
		});
	}

	@Override
	public void startStoreSignSetActivity(Context context, String storeId, String storeAppId, String shopAppId,
			String orgId) {
		context.startActivity(new Intent(context, StoreSignSetActivity.class).putExtra("storeId", storeId)
				.putExtra("storeAppId", storeAppId).putExtra("shopAppId", shopAppId).putExtra("orgId", orgId));
	}
}
