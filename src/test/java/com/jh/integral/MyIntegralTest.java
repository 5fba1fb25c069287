/*
 * Checks the my-points screen against the seeded backend: its totals and progress ring, where each
 * button leads and with which extras, the earn-points rows and their labels, the once-a-day
 * check-in, and the login and network checks on entry. openFromHome is the shared way in, and
 * other tests use it too.
 */
package com.jh.integral;

import static com.jh.integral.IntegralTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.activity.IntegralPresentActivity;
import com.jh.integral.activity.IntegralTransferActivity;
import com.jh.integral.activity.MyIntegralActivity;
import com.jh.integral.activity.MyIntegralDetailActivity;
import com.jh.integral.activity.PresentDetailActivity;
import com.jh.integral.activity.StoreIntegralListActivity;
import com.jh.integral.view.integralcircleview;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.testsupport.Backend;
import com.jinher.PlacerTemplateInterface.event.GoHomeEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralTest {

	@Before
	public void setUp() throws Exception {
		freshBackend();
	}

	/**
	 * Returns only once the seeded balance of 6000 shows, so callers always see loaded totals.
	 */
	static MyIntegralActivity openFromHome() {
		MainActivity home = home();
		tapMenu(home, "我的积分");
		MyIntegralActivity my = next(home, MyIntegralActivity.class);
		waitText(my, R.id.myintegral_kyjf, "6000分");
		return my;
	}

	@Test
	public void homeMenuOpensMyPointsWithTotalsRingAndWaysToEarn() {
		MyIntegralActivity my = openFromHome();
		assertEquals("1.23万分", text(my, R.id.myintegral_ljjf));
		assertEquals("30元", text(my, R.id.myintegral_ljtx));
		assertEquals("1500分", text(my, R.id.myintegral_ktjf));
		assertEquals("15", text(my, R.id.myintegral_ktxj));
		// 25 matches 1500 withdrawable points out of 6000 available, a quarter.
		assertEquals(25, (int) ReflectionHelpers.getField(my.findViewById(R.id.inte_circleview), "progress"));
		ListView rows = (ListView) my.findViewById(R.id.myinte_makeintegral);
		// The earn-points rows load on their own, so this waits for all four.
		Backend.waitFor(() -> rows.getAdapter().getCount() == 4);
	}

	/** Past 75% the second-colour arc still ends at the top and grows on from there. */
	@Test
	public void ringArcGrowsOnPastThreeQuarters() {
		integralcircleview ring = new integralcircleview(RuntimeEnvironment.getApplication());
		// 80% of 360 degrees is 288, the sweep expected below.
		ring.setProgress(80);
		Canvas canvas = new Canvas();
		ring.draw(canvas);
		// Index 1 is the second arc drawn on the canvas.
		ShadowCanvas.ArcPaintHistoryEvent second = shadowOf(canvas).getDrawnArc(1);
		assertEquals(288f, second.sweepAngle, 0);
		// Start plus sweep is 270, the top in Canvas angles, so the arc starts at -18 degrees.
		assertEquals(270f, second.startAngle + second.sweepAngle, 0);
	}

	@Test
	public void componentEntryOpensMyPoints() {
		MainActivity home = home();
		IIntegralInterface impl = (IIntegralInterface) ImplerControl.getInstance().getImpl("IntegralCom",
				"IIntegralInterface", null);
		// The component entry starts the screen straight from the given activity, without going
		// through the home menu.
		impl.startMyIntegralActivity(home);
		next(home, MyIntegralActivity.class);
	}

	@Test
	public void eachButtonLeadsWhereItsCodeSays() {
		MyIntegralActivity my = openFromHome();
		click(my, R.id.myintegral_operate_ljjf);
		assertEquals(MyIntegralDetailActivity.class.getName(),
				shadowOf(my).getNextStartedActivity().getComponent().getClassName());
		click(my, R.id.myintegral_operate_jfzr);
		Intent transfer = shadowOf(my).getNextStartedActivity();
		assertEquals(IntegralTransferActivity.class.getName(), transfer.getComponent().getClassName());
		// Transfer gets the available total, 6000, as the long extra zjf.
		assertEquals(6000L, transfer.getLongExtra("zjf", 0));
		click(my, R.id.myintegral_operate_jftx);
		Intent present = shadowOf(my).getNextStartedActivity();
		assertEquals(IntegralPresentActivity.class.getName(), present.getComponent().getClassName());
		// Withdrawal gets the withdrawable points and cash as int extras.
		assertEquals(1500, present.getIntExtra("ktxjf", 0));
		assertEquals(15, present.getIntExtra("ktxj", 0));
		// isStore must be present and 0; the default of -1 would mean the extra was missing.
		assertEquals(0, present.getIntExtra("isStore", -1));
		click(my, R.id.myintegral_operate_txmx);
		assertEquals(PresentDetailActivity.class.getName(),
				shadowOf(my).getNextStartedActivity().getComponent().getClassName());
		click(my, R.id.myintegral_operate_jfsc);
		Intent page = shadowOf(my).getNextStartedActivity();
		assertEquals("我的积分", page.getStringExtra(Intent.EXTRA_TITLE));
		// This button opens a web page titled 我的积分; the test checks its address path and the
		// jhParams query.
		assertTrue(page.getDataString().contains("/sign/HMApp/MMyScore/IndexSun?jhParams="));
		click(my, R.id.myintegral_operate_jfct);
		StoreIntegralListActivity stores = next(my, StoreIntegralListActivity.class);
		ListView storeRows = (ListView) stores.findViewById(R.id.store_integral_listview);
		Backend.waitFor(() -> storeRows.getAdapter().getCount() == 2);
		// Row 1 is the second seeded store.
		assertEquals("二号门店", text(storeRows.getAdapter().getView(1, null, storeRows), R.id.edit_item_name));

		// A share-store row first asks the host to go home, then opens the host's home page.
		ListView rows = (ListView) my.findViewById(R.id.myinte_makeintegral);
		Backend.waitFor(() -> rows.getAdapter().getCount() == 4);
		final int[] goHome = new int[1];
		// An anonymous subscriber counts GoHomeEvent posts while it is registered around the
		// click.
		Object listener = new Object() {
			@SuppressWarnings("unused")
			public void onEvent(GoHomeEvent event) {
				goHome[0]++;
			}
		};
		EventControler.getDefault().register(listener);
		// Position 3 is the share-store row.
		rows.performItemClick(null, 3, 3);
		EventControler.getDefault().unregister(listener);
		assertEquals(1, goHome[0]);
		assertEquals(MainActivity.class.getName(),
				shadowOf(my).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void checkInRowEarnsItsPointsOnceADay() {
		MyIntegralActivity my = openFromHome();
		ListView rows = (ListView) my.findViewById(R.id.myinte_makeintegral);
		Backend.waitFor(() -> rows.getAdapter().getCount() == 4);
		// Row 0 is the daily check-in: tapping it earns 5 points, marks the row 已完成 and shows the
		// points dialog.
		rows.performItemClick(null, 0, 0);
		Backend.waitFor(() -> "已完成".equals(text(rows.getAdapter().getView(0, null, rows), R.id.makeinte_item_status)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("5", ((TextView) dialog.findViewById(R.id.text_integrt_count)).getText().toString());

		// A new screen reloads from the backend, so it shows 6005 points and the row now reads
		// 已签到.
		MainActivity home = home();
		tapMenu(home, "我的积分");
		MyIntegralActivity again = next(home, MyIntegralActivity.class);
		waitText(again, R.id.myintegral_kyjf, "6005分");
		ListView done = (ListView) again.findViewById(R.id.myinte_makeintegral);
		Backend.waitFor(() -> done.getAdapter().getCount() == 4);
		assertEquals("已签到", text(done.getAdapter().getView(0, null, done), R.id.makeinte_item_status));
		done.performItemClick(null, 0, 0);
		// Tapping the done row again shows no new dialog, so the latest dialog is still the closed
		// one.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void signRowsTakeTheirLabelsFromTypeAndDoneState() {
		MyIntegralActivity my = openFromHome();
		ListView list = (ListView) my.findViewById(R.id.myinte_makeintegral);
		Backend.waitFor(() -> list.getAdapter().getCount() == 4);
		ListAdapter adapter = list.getAdapter();
		View signIn = adapter.getView(0, null, list);
		// A row that is not done shows plain 积分, with status 签到 in the zjf colour and a visible
		// arrow.
		assertEquals("积分", text(signIn, R.id.makeinte_item_integraldes));
		assertEquals("签到", text(signIn, R.id.makeinte_item_status));
		assertEquals("每日签到", text(signIn, R.id.makeinte_item_des));
		assertEquals("5", text(signIn, R.id.makeinte_item_inte));
		assertEquals(color(R.color.integral_myinte_zjf),
				((TextView) signIn.findViewById(R.id.makeinte_item_status)).getCurrentTextColor());
		assertEquals(View.VISIBLE, signIn.findViewById(R.id.makeinte_item_arrow).getVisibility());
		// Rows 1 and 2 add their day counts to the label.
		assertEquals("积分，已分享应用2天", text(adapter.getView(1, null, list), R.id.makeinte_item_integraldes));
		assertEquals("积分，已去上级1天", text(adapter.getView(2, null, list), R.id.makeinte_item_integraldes));
		View done = adapter.getView(3, null, list);
		assertEquals("积分", text(done, R.id.makeinte_item_integraldes));
		// A done row uses the ywc colour and hides its arrow.
		assertEquals(color(R.color.integral_myinte_ywc),
				((TextView) done.findViewById(R.id.makeinte_item_status)).getCurrentTextColor());
		assertEquals(View.INVISIBLE, done.findViewById(R.id.makeinte_item_arrow).getVisibility());
	}

	@Test
	public void entryChecksNetworkThenSignIn() {
		MainActivity home = home();
		// With no user signed in, the menu entry leads to the login screen instead.
		ILoginService.getIntance().setUser(null, null, null);
		tapMenu(home, "我的积分");
		next(home, LoginActivity.class);
		// Still signed out but now offline, the tap gives a toast and starts nothing, not even
		// login, so the network check comes first. The network is restored at the end.
		android.net.NetworkInfo net = offline();
		tapMenu(home, "我的积分");
		assertEquals("无网络连接，请检查网络！", toast());
		assertNull(shadowOf(home).getNextStartedActivity());
		setNetwork(net);
	}
}
