/*
 * Robolectric tests of the store points screens, run against the stub backend. setUp resets that
 * backend before each test, so every test starts from the same seeded balances. Most tests go
 * through operateMenu, which walks from the home page through the store picker to the operations
 * menu, then follow one menu entry and check the extras it passes. Screens started for a result
 * are built from the recorded intent, and their outcome is handed back with receiveResult, which
 * makes the calling screen reload. Network loss is simulated with offline and setNetwork, and
 * pagesAsked records which list pages the screen asks for.
 */
package com.jh.integral;

import static com.jh.integral.IntegralTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.Components;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.activity.IntegralPresentActivity;
import com.jh.integral.activity.StoreIntegralActivity;
import com.jh.integral.activity.StoreIntegralOperateActivity;
import com.jh.integral.activity.StorePresentDetailActivity;
import com.jh.integralpaycom.activity.StorePayDetailActivity;
import com.jh.signin.stub.StoreSignSetActivity;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * App id of the first store in the picker; the screens receive it as the storeAppId extra.
	 */
	static final String STORE_APP = "7a000000-0000-4000-8000-000000000001";

	@Before
	public void setUp() throws Exception {
		// Without the reset, the balances one test's withdrawal changes would carry over into the
		// next test.
		freshBackend();
	}

	/** Home page, store points entry, first store of the picker: the store operations menu. */
	static StoreIntegralOperateActivity operateMenu() {
		MainActivity home = home();
		tapMenu(home, "门店积分");
		// The menu entry opens a picker dialog rather than a screen; item 0 is the first store,
		// whose app id is STORE_APP.
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(picker).clickOnItem(0);
		StoreIntegralOperateActivity operate = next(home, StoreIntegralOperateActivity.class);
		// The title check shows the menu screen really laid out, not just that it was started.
		assertEquals("餐厅积分", text(operate, R.id.tv_title));
		return operate;
	}

	@Test
	public void storePointsFromTheHomePageAndAStoreWithdrawal() {
		StoreIntegralOperateActivity operate = operateMenu();
		click(operate, R.id.operate_store_integral);
		StoreIntegralActivity store = next(operate, StoreIntegralActivity.class);
		assertEquals(STORE_APP, store.getIntent().getStringExtra("storeAppId"));
		// waitText blocks until the async load fills the sum. The figures fit 100 points per yuan:
		// 2.00万 is 20000 withdrawable points, shown as 200元.
		waitText(store, R.id.store_integral_sum, "12.34万分");
		assertEquals("2.00万分", text(store, R.id.store_integral_can));
		assertEquals("200元", text(store, R.id.store_integral_money));
		ListView list = (ListView) store.findViewById(R.id.store_integral_list);
		assertEquals(2, list.getAdapter().getCount());
		ViewGroup pull = (ViewGroup) store.findViewById(R.id.int_store_integral_ptrv);
		// The footer is the last child of the pull-to-refresh view. Tapping it asks for the next
		// page, and its text returning to the load-more label shows the request has ended.
		TextView footer = (TextView) pull.getChildAt(pull.getChildCount() - 1);
		footer.performClick();
		Backend.waitFor(() -> "加载更多".equals(footer.getText().toString()));

		click(store, R.id.integral_tx);
		// Withdrawal is started for a result, and isStore 1 marks it as the store variant of the
		// screen that WithdrawTest uses for personal withdrawals.
		ShadowActivity.IntentForResult request = shadowOf(store).getNextStartedActivityForResult();
		assertEquals(1, request.intent.getIntExtra("isStore", 0));
		IntegralPresentActivity present = Robolectric.buildActivity(IntegralPresentActivity.class, request.intent)
				.setup().get();
		// The enabled colour arrives only with the backend reply, so the test waits for it before
		// submitting.
		Backend.waitFor(() -> WithdrawTest.buttonColor(present) == color(R.color.integral_submit_enable));
		WithdrawTest.submit(present, "alipay@example.com", "123456");
		Backend.waitFor(present::isFinishing);
		assertEquals("申请提交成功", toast());

		// Handing RESULT_OK back makes the points screen reload. All 20000 withdrawable points
		// went out, so it shows 0 and a third row of -20000.
		shadowOf(store).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
		waitText(store, R.id.store_integral_can, "0分");
		assertEquals("0元", text(store, R.id.store_integral_money));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("-20000", text(list.getAdapter().getView(0, null, list), R.id.inte_midetail_integral));

		// The operations menu is still alive, so its present-detail entry can be used afterwards.
		// The new withdrawal tops the list as pending, ahead of the seeded paid and refused
		// records.
		click(operate, R.id.operate_present_detail);
		StorePresentDetailActivity detail = next(operate, StorePresentDetailActivity.class);
		ListView records = (ListView) detail.findViewById(R.id.pdetail_slistview);
		Backend.waitFor(() -> records.getAdapter().getCount() == 3);
		View first = records.getAdapter().getView(0, null, records);
		assertEquals("200元", text(first, R.id.inte_spdetail_money));
		assertEquals("提现中", text(first, R.id.inte_spdetail_status));
		View paid = records.getAdapter().getView(1, null, records);
		assertEquals("已提现", text(paid, R.id.inte_spdetail_status));
		// Paid rows are told apart by their colour as well as their text.
		assertEquals(color(R.color.integral_pdetail_ytx),
				((TextView) paid.findViewById(R.id.inte_spdetail_status)).getCurrentTextColor());
		assertEquals("已拒绝", text(records.getAdapter().getView(2, null, records), R.id.inte_spdetail_status));
	}

	@Test
	public void signSetOpensForTheStoreAndBuyingIsClosed() {
		StoreIntegralOperateActivity operate = operateMenu();
		click(operate, R.id.operate_sign_set);
		StoreSignSetActivity signSet = next(operate, StoreSignSetActivity.class);
		// The sign settings screen is given the store id, not the store app id.
		assertEquals("7b000000-0000-4000-8000-000000000001", signSet.getIntent().getStringExtra("storeId"));

		// StoreIntegralActivity is built directly from the two extras it reads, skipping the menu.
		Intent intent = new Intent().putExtra("storeAppId", STORE_APP)
				.putExtra("orgId", "7c000000-0000-4000-8000-000000000001");
		StoreIntegralActivity store = Robolectric.buildActivity(StoreIntegralActivity.class, intent).setup().get();
		click(store, R.id.integral_get_buy);
		// The buy entry opens no screen, only this toast.
		assertEquals("本功能暂未开放，敬请期待", toast());
	}

	@Test
	public void payDetailRowOpensTheStoreReceiptsOfThePayPart() {
		StoreIntegralOperateActivity operate = operateMenu();
		click(operate, R.id.operate_pay_detail);
		StorePayDetailActivity receipts = next(operate, StorePayDetailActivity.class);
		assertEquals(STORE_APP, receipts.getIntent().getStringExtra("storeAppId"));
		// Receipts get the store app id and also the store's org id, under the name storeOrgId.
		assertEquals("7c000000-0000-4000-8000-000000000001", receipts.getIntent().getStringExtra("storeOrgId"));
	}

	@Test
	public void noNetworkShowsTheRetryViewThatReloads() {
		// The value offline returns is what setNetwork is given back, so the connection can be
		// restored before the retry.
		NetworkInfo net = offline();
		Intent intent = new Intent().putExtra("storeAppId", STORE_APP)
				.putExtra("orgId", "7c000000-0000-4000-8000-000000000001");
		StoreIntegralActivity store = Robolectric.buildActivity(StoreIntegralActivity.class, intent).setup().get();
		View retry = store.findViewById(R.id.ll_no_network);
		// With no network the first load fails and the retry view shows. Tapping it after
		// reconnecting reloads the screen and hides the sv_state overlay.
		Backend.waitFor(() -> retry.getVisibility() == View.VISIBLE);
		setNetwork(net);
		retry.performClick();
		waitText(store, R.id.store_integral_sum, "12.34万分");
		assertEquals(View.GONE, store.findViewById(R.id.sv_state).getVisibility());
	}

	/** The page indexes that the store points screen asks the backend for, in order. */
	@SuppressWarnings("unchecked")
	static List<String> pagesAsked() {
		// Wraps the backend's own handler for the list endpoint, which it finds through reflection
		// on the server's private routes map. Requests are therefore recorded but still get real
		// answers. It must be called before the screen is built, or the first page request goes
		// unrecorded.
		StubServer server = Backend.start();
		String path = "/sign/Jinher.AMP.Sign.SV.GiveRewardsSV.svc/getOrgScoreDetailList";
		StubServer.Route real = ((Map<String, StubServer.Route>) ReflectionHelpers.getField(server, "routes")).get(path);
		// A copy-on-write list, because the handler adding to it and the test reading it may run
		// on different threads.
		List<String> pages = new CopyOnWriteArrayList<String>();
		server.route(path, r -> {
			pages.add(r.json().get("pageIndex").getAsString());
			return real.handle(r);
		});
		return pages;
	}

	@Test
	public void aFailedFooterPageIsAskedAgainAndRetryStartsAtPageOne() {
		List<String> pages = pagesAsked();
		Intent intent = new Intent().putExtra("storeAppId", STORE_APP)
				.putExtra("orgId", "7c000000-0000-4000-8000-000000000001");
		StoreIntegralActivity store = Robolectric.buildActivity(StoreIntegralActivity.class, intent).setup().get();
		ListView list = (ListView) store.findViewById(R.id.store_integral_list);
		// Once the two rows of the first page show, page index 1 has been recorded.
		Backend.waitFor(() -> list.getAdapter().getCount() == 2);
		TextView footer = HistoryTest.footer(store, R.id.int_store_integral_ptrv);
		View retry = store.findViewById(R.id.ll_no_network);
		// after a failed footer page (page 2, then page 3) the footer asks for it again; retry reloads page 1
		View[] again = { footer, retry };
		String[] asked = { "2", "1" };
		// Trace of the loop. In round one the offline footer tap fails, the footer is tapped again
		// online, and the server sees page 2, for two requests in all. In round two page 3 fails
		// the same way, but the retry view is tapped, and the server sees page 1, for three.
		for (int i = 0; i < 2; i++) {
			int n = i + 2;
			Backend.waitFor(() -> "加载更多".equals(footer.getText().toString()));
			NetworkInfo net = offline();
			footer.performClick();
			Backend.waitFor(() -> retry.getVisibility() == View.VISIBLE);
			setNetwork(net);
			again[i].performClick();
			// A tap made offline never reaches the server, so each round adds exactly one entry, n
			// in all.
			Backend.waitFor(() -> pages.size() == n);
			assertEquals(asked[i], pages.get(n - 1));
		}
	}

	@Test
	public void entryChecksSignInAndThePicker() {
		MainActivity home = home();
		// With no user signed in, the entry sends to login instead of the picker.
		ILoginService.getIntance().setUser(null, null, null);
		tapMenu(home, "门店积分");
		next(home, LoginActivity.class);
		ILoginService.getIntance().setUser("5f1c2d3e-0a1b-4c2d-8e3f-000000000001", "13800000001", "张三");
		Map<String, Map<String, String>> none = new HashMap<String, Map<String, String>>();
		// An empty component map leaves the store points business unavailable, so the entry only
		// shows a toast.
		Components.init(none);
		tapMenu(home, "门店积分");
		assertEquals("未开通此业务", toast());
	}
}
