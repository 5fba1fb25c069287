/*
 * Robolectric tests of point transfers between two seeded users on a freshly reset backend. One
 * test starts the transfer screen from the points screen for a result and checks the moved points
 * on both sides. It then hands the result back so the points screen reloads. The other test builds
 * the screen directly with a transferable amount and walks through each rejection: the local
 * checks first, then the server's password check.
 */
package com.jh.integral;

import static com.jh.integral.IntegralTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jh.common.login.ILoginService;
import com.jh.integral.activity.IntegralTransferActivity;
import com.jh.integral.activity.MyIntegralActivity;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

	@Before
	public void setUp() throws Exception {
		freshBackend();
	}

	/**
	 * Fills account, amount and password in that order, then taps submit; an empty string leaves
	 * that field blank for the checks.
	 */
	private static void submit(IntegralTransferActivity transfer, String account, String points, String pass) {
		type(transfer, R.id.inte_transfer_zrg, account);
		type(transfer, R.id.inte_transfer_jfs, points);
		type(transfer, R.id.inte_transfer_pass, pass);
		click(transfer, R.id.inte_transfer_submit);
	}

	@Test
	public void goodTransferMovesPointsAndMyPointsShowsTheNewTotals() {
		MyIntegralActivity my = MyIntegralTest.openFromHome();
		click(my, R.id.myintegral_operate_jfzr);
		ShadowActivity.IntentForResult request = shadowOf(my).getNextStartedActivityForResult();
		IntegralTransferActivity transfer = Robolectric.buildActivity(IntegralTransferActivity.class, request.intent)
				.setup().get();
		// The transferable figure comes from the request intent's extras, 6000 here.
		assertEquals("您当前可转让的积分为6000分", text(transfer, R.id.inte_transfer_zjfs));
		submit(transfer, "13800000002", "100", "123456");
		Backend.waitFor(transfer::isFinishing);
		assertEquals("积分转让成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());

		shadowOf(my).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
		// 6000 - 100 gives 5900; the withdrawable 1500 is untouched by a transfer.
		waitText(my, R.id.myintegral_kyjf, "5900分");
		assertEquals("1500分", text(my, R.id.myintegral_ktjf));

		// After the signed-in user is switched, a fresh points screen shows the receiver's side,
		// with the 100 added to its seeded balance.
		ILoginService.getIntance().setUser(USER2, "13800000002", "李四");
		MyIntegralActivity other = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
		waitText(other, R.id.myintegral_kyjf, "900分");
		assertEquals("900分", text(other, R.id.myintegral_ljjf));
	}

	@Test
	public void transferChecksStopBadInputBeforeAndAtTheServer() {
		// zjf is the amount the screen checks against: 6001 exceeds it, while 6000 would pass.
		Intent intent = new Intent().putExtra("zjf", 6000L);
		IntegralTransferActivity transfer = Robolectric.buildActivity(IntegralTransferActivity.class, intent)
				.setup().get();
		submit(transfer, "", "100", "123456");
		assertEquals("请输入目标账号", toast());
		submit(transfer, "13800000002", "", "123456");
		assertEquals("请输入要转出的积分数", toast());
		submit(transfer, "13800000002", "100", "");
		assertEquals("请输入您的登录密码", toast());
		submit(transfer, "13800000002", "12.5", "123456");
		assertEquals("转让的积分数必须为整数", toast());
		// The signed-in user's own account number is refused locally, before any request.
		submit(transfer, "13800000001", "100", "123456");
		assertEquals("积分不能转让给自己", toast());
		submit(transfer, "13800000002", "6001", "123456");
		assertEquals("积分余额不足，不可转让", toast());

		// A wrong password is caught only by the server, and the screen stays open for another
		// try.
		submit(transfer, "13800000002", "100", "wrong");
		Backend.waitFor(() -> "登录密码错误".equals(toast()));
		assertFalse(transfer.isFinishing());

		// With no zjf extra the transferable amount is 0, so even 1 point is refused. Returning
		// then finishes with RESULT_CANCELED.
		IntegralTransferActivity empty = Robolectric.buildActivity(IntegralTransferActivity.class).setup().get();
		submit(empty, "13800000002", "1", "123456");
		assertEquals("您当前可转让的积分为0", toast());
		click(empty, R.id.iv_return);
		assertTrue(empty.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
	}
}
