/*
 * Checks the points history and withdrawal history screens against the seeded stub backend. The
 * points list shows 20 rows first, and a footer click loads more, up to 25. Offline, the first
 * loads fail and the footer asks for them again. Withdrawal rows show each state in its own
 * colour.
 */
package com.jh.integral;

import static com.jh.integral.IntegralTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.integral.activity.MyIntegralActivity;
import com.jh.integral.activity.MyIntegralDetailActivity;
import com.jh.integral.activity.PresentDetailActivity;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	@Before
	public void setUp() throws Exception {
		freshBackend();
	}

	@Test
	public void pointsHistoryLoadsPagesFromTheFooter() {
		MyIntegralActivity my = MyIntegralTest.openFromHome();
		click(my, R.id.myintegral_operate_ljjf);
		MyIntegralDetailActivity detail = next(my, MyIntegralDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.integraldetail_listview);
		// The first page holds 20 rows; one footer click brings the other 5 of the seeded 25.
		Backend.waitFor(() -> list.getAdapter().getCount() == 20);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("2026.11.28 09:00", text(first, R.id.inte_midetail_time));
		assertEquals("签到奖励", text(first, R.id.inte_midetail_des));
		assertEquals("+5", text(first, R.id.inte_midetail_integral));

		ViewGroup pull = (ViewGroup) detail.findViewById(R.id.int_myintdeatil_ptrv);
		// The footer is the pull view's last child, hence the child count minus one.
		View footer = pull.getChildAt(pull.getChildCount() - 1);
		footer.performClick();
		Backend.waitFor(() -> list.getAdapter().getCount() == 25);
		// Once loading ends, the footer text goes back to load more.
		assertEquals("加载更多", ((TextView) footer).getText().toString());
		assertEquals("2026.11.04 09:24", text(list.getAdapter().getView(24, null, list), R.id.inte_midetail_time));
	}

	/** Offline, the first page fails; back online, the footer asks for that page again. */
	@Test
	public void aFailedPageIsAskedForAgain() {
		NetworkInfo net = offline();
		MyIntegralDetailActivity points = Robolectric.buildActivity(MyIntegralDetailActivity.class).setup().get();
		PresentDetailActivity withdrawals = Robolectric.buildActivity(PresentDetailActivity.class).setup().get();
		// Waits until every dialog opened during the failed first loads has closed, and only then
		// restores the network.
		Backend.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		// The network comes back only after both screens have failed, so their rows stay empty
		// until a footer click.
		setNetwork(net);
		ListView pointRows = (ListView) points.findViewById(R.id.integraldetail_listview);
		TextView footer = footer(points, R.id.int_myintdeatil_ptrv);
		footer.performClick();
		// Both conditions are needed: the rows have arrived and the footer text has been reset.
		Backend.waitFor(() -> pointRows.getAdapter().getCount() == 20 && "加载更多".equals(footer.getText().toString()));
		ListView withdrawalRows = (ListView) withdrawals.findViewById(R.id.pdetail_slistview);
		footer(withdrawals, R.id.int_spdetail_ptrv).performClick();
		Backend.waitFor(() -> withdrawalRows.getAdapter().getCount() == 3);
	}

	/**
	 * Shared by both screens; pull is the id of a view whose last child is the footer text.
	 */
	static TextView footer(Activity activity, int pull) {
		ViewGroup view = (ViewGroup) activity.findViewById(pull);
		return (TextView) view.getChildAt(view.getChildCount() - 1);
	}

	@Test
	public void personalWithdrawalHistoryColoursEachState() {
		MyIntegralActivity my = MyIntegralTest.openFromHome();
		click(my, R.id.myintegral_operate_txmx);
		PresentDetailActivity detail = next(my, PresentDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.pdetail_slistview);
		Backend.waitFor(() -> list.getAdapter().getCount() == 3);
		int[] colours = { R.color.integral_pdetail_txz, R.color.integral_pdetail_yjj, R.color.integral_pdetail_ytx };
		String[] states = { "提现中", "已拒绝", "已提现" };
		// Rows come back in seeded order, so row i pairs with states[i] and colours[i].
		for (int i = 0; i < 3; i++) {
			TextView status = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.inte_pdetail_status);
			assertEquals(states[i], status.getText().toString());
			// color turns the resource into an ARGB int, which can be compared with the text's
			// current colour.
			assertEquals(color(colours[i]), status.getCurrentTextColor());
		}
		assertEquals("2026.11.20 10:00", text(list.getAdapter().getView(0, null, list), R.id.inte_pdetail_time));
	}
}
