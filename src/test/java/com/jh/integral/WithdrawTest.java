/*
 * Robolectric tests of point withdrawals to an Alipay account. submit and buttonColor are also
 * used by StoreTest for the store variant of the same screen. The submit button's colour and
 * enabled state follow the withdrawal limit in the backend's reply, so tests wait on them before
 * submitting. The personal path then hands RESULT_OK back to the points screen and checks the
 * balances and the withdrawal record list.
 */
package com.jh.integral;

import static com.jh.integral.IntegralTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.jh.common.login.ILoginService;
import com.jh.integral.activity.IntegralPresentActivity;
import com.jh.integral.activity.MyIntegralActivity;
import com.jh.integral.activity.PresentDetailActivity;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

	@Before
	public void setUp() throws Exception {
		freshBackend();
	}

	/**
	 * Only fills the fields and taps; the outcome comes later, as a toast or as the screen
	 * finishing.
	 */
	static void submit(IntegralPresentActivity present, String alipay, String pass) {
		type(present, R.id.inte_present_zfbzh, alipay);
		type(present, R.id.inte_present_zfbmm, pass);
		click(present, R.id.inte_present_submit);
	}

	/**
	 * Casts the background to ColorDrawable, so any other background drawable makes this throw
	 * ClassCastException.
	 */
	static int buttonColor(IntegralPresentActivity present) {
		return ((ColorDrawable) present.findViewById(R.id.inte_present_submit).getBackground()).getColor();
	}

	@Test
	public void personalWithdrawMovesTheBalanceAndAddsARecord() {
		MyIntegralActivity my = MyIntegralTest.openFromHome();
		click(my, R.id.myintegral_operate_jftx);
		ShadowActivity.IntentForResult request = shadowOf(my).getNextStartedActivityForResult();
		IntegralPresentActivity present = Robolectric.buildActivity(IntegralPresentActivity.class, request.intent)
				.setup().get();
		// 1500 withdrawable points show as 15元, at 100 points per yuan.
		assertEquals("1500分", text(present, R.id.inte_present_ktxjf));
		assertEquals("15元", text(present, R.id.inte_present_ktxj));
		Backend.waitFor(() -> buttonColor(present) == color(R.color.integral_submit_enable));
		submit(present, "alipay@example.com", "123456");
		Backend.waitFor(present::isFinishing);
		assertEquals("申请提交成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(present).getResultCode());

		shadowOf(my).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
		// Withdrawing all 1500 points leaves 6000 - 1500 = 4500 available. Withdrawable points and
		// money drop to 0, and the withdrawn total rises by 15 to 45元.
		waitText(my, R.id.myintegral_kyjf, "4500分");
		assertEquals("0分", text(my, R.id.myintegral_ktjf));
		assertEquals("0", text(my, R.id.myintegral_ktxj));
		assertEquals("45元", text(my, R.id.myintegral_ljtx));
		click(my, R.id.myintegral_operate_jftx);
		// With nothing left to withdraw, the points screen opens no withdrawal and only shows a
		// toast.
		assertEquals("您没有可提现的金额", toast());

		click(my, R.id.myintegral_operate_txmx);
		PresentDetailActivity detail = next(my, PresentDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.pdetail_slistview);
		// The list holds the seeded records plus the new one, which comes first and is pending.
		Backend.waitFor(() -> list.getAdapter().getCount() == 4);
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("15元", text(row, R.id.inte_pdetail_money));
		assertEquals("提现中", text(row, R.id.inte_pdetail_status));
	}

	@Test
	public void withdrawLimitAndChecks() {
		ILoginService.getIntance().setUser(USER2, "13800000002", "李四");
		MyIntegralActivity my = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
		// The second user has only 5 withdrawable yuan, which is less than the limit.
		waitText(my, R.id.myintegral_ktxj, "5");
		click(my, R.id.myintegral_operate_jftx);
		IntegralPresentActivity present = next(my, IntegralPresentActivity.class);
		// 5 元 is below the settings' limit of 10: the reply turns the button off.
		Backend.waitFor(() -> !present.findViewById(R.id.inte_present_submit).isEnabled());
		assertEquals(color(R.color.integral_submit_unable), buttonColor(present));

		// These extras claim 1500 points and 15 yuan, which enables the button, but the server
		// checks the user's own balance and refuses.
		Intent enough = new Intent().putExtra("ktxjf", 1500).putExtra("ktxj", 15);
		IntegralPresentActivity personal = Robolectric.buildActivity(IntegralPresentActivity.class, enough)
				.setup().get();
		Backend.waitFor(() -> buttonColor(personal) == color(R.color.integral_submit_enable));
		submit(personal, "", "123456");
		assertEquals("请输入支付宝账号", toast());
		submit(personal, "alipay@example.com", "");
		assertEquals("请输入登录密码", toast());
		submit(personal, "alipay@example.com", "123456");
		Backend.waitFor(() -> "可提现积分不足".equals(toast()));
		assertFalse(personal.isFinishing());

		// Without extras the button is disabled from the start.
		IntegralPresentActivity nothing = Robolectric.buildActivity(IntegralPresentActivity.class).setup().get();
		assertFalse(nothing.findViewById(R.id.inte_present_submit).isEnabled());
	}
}
