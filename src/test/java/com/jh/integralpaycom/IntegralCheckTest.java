/*
 * Robolectric tests of the points checkout. A customer enters an amount, may switch points on to
 * take a deduction, and pays through a web page for the recorded order. Each test resets the
 * points-pay backend and opens the checkout from the home activity through the interface
 * implementation. openCheckout keeps the screen's views in fields and waits for the discount line,
 * the sign that the async load finished. Stores differ in authorisation and deduction rule; the
 * asserted amounts fit the first store's rule of 10 yuan per full 100 spent, at 10 points per
 * yuan.
 */
package com.jh.integralpaycom;

import static com.jh.integralpaycom.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.host.AppSettings;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integralpaycom.activity.AliPayH5Activity;
import com.jh.integralpaycom.activity.IntegralCheckActivity;
import com.jh.net.JHHttpClient;
import com.jh.testsupport.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegralCheckTest {

	private MainActivity home;
	private IntegralCheckActivity screen;
	private TextView discount;
	private TextView payMoney;
	private Switch usePoints;
	private Button pay;

	@Before
	public void setUp() {
		startBackend();
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void signSettingsUserBackIn() {
		// Reads the user from AppSettings, so any setUser a test made is undone before the next
		// test.
		AppSettings.User user = AppSettings.get(RuntimeEnvironment.getApplication()).user;
		ILoginService.getIntance().setUser(user.userId, user.account, user.userName);
	}

	private void openCheckout(String storeAppId, String storeId) {
		impl().startIntegralCheckActivity(home, storeAppId, SHOP, storeId, "一号门店");
		// The interface call only starts an activity; the recorded intent is used to build the
		// screen.
		Intent intent = shadowOf(home).getNextStartedActivity();
		screen = Robolectric.buildActivity(IntegralCheckActivity.class, intent).setup().get();
		discount = (TextView) screen.findViewById(R.id.inte_check_discount);
		payMoney = (TextView) screen.findViewById(R.id.inte_check_paymoneycontent);
		usePoints = (Switch) screen.findViewById(R.id.inte_check_switch);
		pay = (Button) screen.findViewById(R.id.inte_check_pay);
		// The discount line stays empty until the points reply arrives, so waiting avoids reading
		// controls still in their initial state.
		Backend.waitFor(() -> discount.getText().length() > 0);
	}

	/**
	 * The discount and payable lines update from this text change alone, with no tap.
	 */
	private void type(String money) {
		((EditText) screen.findViewById(R.id.intecheck_money)).setText(money);
	}

	@Test
	public void checkoutWithPointsOpensThePayPageOfTheRecordedOrder() {
		// Authorising first is what enables pay and the points switch for store 1.
		authorise(STORE1_APP, STORE1_ID);
		openCheckout(STORE1_APP, STORE1_ID);
		assertEquals("一号门店", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("我的积分6000，可抵扣0元", discount.getText().toString());
		assertTrue(pay.isEnabled());
		assertTrue(usePoints.isEnabled());

		type("250");
		// 250 holds two full steps of 100, so 20 yuan (200 points) can be deducted. The payable
		// amount drops to 230.0 only once the switch is on.
		assertEquals("我的积分6000，可抵扣20元", discount.getText().toString());
		assertEquals("250.0", payMoney.getText().toString());
		usePoints.performClick();
		assertEquals("230.0", payMoney.getText().toString());

		pay.performClick();
		Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent page = shadowOf(screen).getNextStartedActivity();
		String url = page.getStringExtra("url");
		// The pay page URL carries the order id the backend recorded. Fetching it back checks that
		// the order stored the deduction and the amount due, still unpaid.
		assertTrue(url, url.startsWith(Backend.start().getBaseUrl() + "iustore/AliPayTest/GoPay?orderId="));
		AliPayH5Activity h5 = Robolectric.buildActivity(AliPayH5Activity.class, page).setup().get();
		assertEquals(url, shadowOf((WebView) h5.findViewById(R.id.alipay_h5_webview)).getLastLoadedUrl());
		String html = new JHHttpClient().request(url, "");
		assertTrue(html, html.contains("积分抵扣：20.00元（200积分）") && html.contains("应付：230.00元"));
		assertTrue(html.contains("未支付"));
	}

	@Test
	public void unauthorisedStoreWithoutPointsPayDisablesBoth() {
		// Store 2 is unauthorised and has no points pay, so both controls stay off and the full
		// amount is payable.
		openCheckout(STORE2_APP, STORE2_ID);
		assertFalse(pay.isEnabled());
		assertFalse(usePoints.isEnabled());
		type("120");
		assertEquals("我的积分6000，可抵扣0元", discount.getText().toString());
		assertEquals("120.0", payMoney.getText().toString());
	}

	@Test
	public void pointsPayWithoutAStepDeductsNothing() {
		// This store has points pay on but no deduction step, so the switch works yet nothing is
		// deducted.
		openCheckout("7a000000-0000-4000-8000-000000000003", "7b000000-0000-4000-8000-000000000003");
		assertTrue(usePoints.isEnabled());
		type("120");
		assertEquals("我的积分6000，可抵扣0元", discount.getText().toString());
		assertEquals("120.0", payMoney.getText().toString());
	}

	@Test
	public void deductionGoesByFullStepsAndIsCappedByTheBalance() {
		authorise(STORE1_APP, STORE1_ID);
		openCheckout(STORE1_APP, STORE1_ID);
		usePoints.performClick();
		// 199.5 holds one full step of 100, giving 10. 99 holds none, giving 0 even with the
		// switch on.
		type("199.5");
		assertEquals("我的积分6000，可抵扣10元", discount.getText().toString());
		assertEquals("189.5", payMoney.getText().toString());
		type("99");
		assertEquals("我的积分6000，可抵扣0元", discount.getText().toString());
		assertEquals("99.0", payMoney.getText().toString());

		// The second user has 800 points. 1000 spent would allow 100 yuan, but the balance caps
		// the deduction at 80 yuan (800 points).
		ILoginService.getIntance().setUser("5f1c2d3e-0a1b-4c2d-8e3f-000000000002", "13800000002", "李四");
		openCheckout(STORE1_APP, STORE1_ID);
		usePoints.performClick();
		type("1000");
		assertEquals("我的积分800，可抵扣80元", discount.getText().toString());
		assertEquals("920.0", payMoney.getText().toString());
		// Two taps turn the switch off and on again: the payable amount returns to 1000.0, then
		// the deduction is applied for the payment.
		usePoints.performClick();
		assertEquals("1000.0", payMoney.getText().toString());
		usePoints.performClick();

		pay.performClick();
		Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		String html = new JHHttpClient().request(shadowOf(screen).getNextStartedActivity().getStringExtra("url"), "");
		assertTrue(html, html.contains("积分抵扣：80.00元（800积分）") && html.contains("应付：920.00元"));
	}

	@Test
	public void payActivityOpensTheStorePayPageForTheSignedInUser() {
		impl().startPayActivity(home, STORE1_APP, SHOP, STORE1_ID, "一号门店");
		Intent page = shadowOf(home).getNextStartedActivity();
		String url = page.getStringExtra("url");
		// The URL is built from the base URL, the app id from settings, the store ids, the shop
		// app id and the signed-in user, in that order.
		assertEquals(Backend.start().getBaseUrl() + "iustore/AliPayTest/GoPay?appId="
				+ AppSettings.get(home).appId + "&storeAppId=" + STORE1_APP + "&storeId=" + STORE1_ID + "&shopAppId="
				+ SHOP + "&userId=5f1c2d3e-0a1b-4c2d-8e3f-000000000001&userAccount=13800000001&userName=张三", url);
		AliPayH5Activity h5 = Robolectric.buildActivity(AliPayH5Activity.class, page).setup().get();
		assertEquals("一号门店", ((TextView) h5.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(url, shadowOf((WebView) h5.findViewById(R.id.alipay_h5_webview)).getLastLoadedUrl());
	}
}
