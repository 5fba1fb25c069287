/*
 * Robolectric tests of the store receipts screen: a date range, totals for that range, and a paged
 * list of payments grouped by day. open starts the screen through the interface and builds it from
 * the recorded intent. pick drives the date dialogs, and each confirmed date makes the screen
 * reload. Expected dates come from daysAgo, so they follow the current clock. Network loss is
 * simulated by clearing the connectivity manager's active network info, then restoring the saved
 * one.
 */
package com.jh.integralpaycom;

import static com.jh.integralpaycom.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integralpaycom.activity.StorePayDetailActivity;
import com.jh.integralpaycom.entity.resp.GetStorePayDetailRes.SaleEntityList.SalList;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StorePayDetailTest {

	private StorePayDetailActivity screen;
	private ListView list;

	@Before
	public void setUp() {
		startBackend();
	}

	/**
	 * Each call builds a new home and screen, so a test can reopen for another store; the fields
	 * always point to the latest screen.
	 */
	private void open(String storeAppId) {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		impl().startStorePayDetailActivity(home, storeAppId, SHOP, STORE1_ID, STORE1_ORG);
		screen = Robolectric.buildActivity(StorePayDetailActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		list = (ListView) screen.findViewById(R.id.store_receivables_list);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static Calendar daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		// Calendar carries the subtraction across month and year boundaries.
		c.add(Calendar.DAY_OF_MONTH, -days);
		return c;
	}

	private static String day(Calendar c) {
		// The same yyyy-MM-dd form the screen shows for a picked day.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Taps a date field, picks the date in the dialog and confirms; returns the dialog. */
	private Dialog pick(int field, Calendar date) {
		screen.findViewById(field).performClick();
		// The dialog's DatePicker is set directly rather than tapped; Calendar's zero-based month
		// is what updateDate expects.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.date_selector_picker)).updateDate(date.get(Calendar.YEAR),
				date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		dialog.findViewById(R.id.date_selector_confirm).performClick();
		return dialog;
	}

	private void waitForTotal(String saleMoney) {
		// A filled total is the sign that a load finished.
		Backend.waitFor(() -> saleMoney.equals(text(R.id.spead_amount_money)));
	}

	private String payDate(int row) {
		// Each list item is a SalList. Its pay date is set on the first row of a day and empty on
		// the rows after it.
		return ((SalList) list.getAdapter().getItem(row)).getPayDate();
	}

	@Test
	public void defaultRangeShowsYesterdayTillNowGroupedByDayWithTotals() {
		open(STORE1_APP);
		waitForTotal("500.00元");
		// The default start is yesterday at midnight, and the default end is today's date.
		assertEquals(day(daysAgo(1)) + " 00:00:00", text(R.id.select_start_time));
		assertEquals(day(daysAgo(0)), text(R.id.select_end_time));
		assertEquals("40.00元", text(R.id.integral_deduction_money));
		// 500 - 40 = 460 received.
		assertEquals("460.00元", text(R.id.real_get_money));
		ListAdapter adapter = list.getAdapter();
		assertEquals(3, adapter.getCount());
		assertEquals(day(daysAgo(1)), payDate(0));
		assertEquals("", payDate(1));
		assertEquals("", payDate(2));
		View first = adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.item_pay_time).getVisibility());
		assertEquals("300", ((TextView) first.findViewById(R.id.integral_receivables_spead)).getText().toString());
		assertEquals("13800000013", ((TextView) first.findViewById(R.id.integral_receivables_payment)).getText().toString());
		// The first payment of 300 received 270.0, the rest after a 30 deduction.
		assertEquals("270.0", ((TextView) first.findViewById(R.id.integral_receivables_money)).getText().toString());
		assertEquals(View.GONE, adapter.getView(1, null, list).findViewById(R.id.item_pay_time).getVisibility());
	}

	@Test
	public void newRangesReloadAndTheFooterPagesOn() {
		open(STORE1_APP);
		waitForTotal("500.00元");
		// An end date before the start is refused: the toast shows, and the dialog stays open
		// until cancelled.
		Dialog end = pick(R.id.select_end_time, daysAgo(3));
		assertEquals("选择日期错误，请重新选择", ShadowToast.getTextOfLatestToast());
		assertTrue(end.isShowing());
		end.findViewById(R.id.date_selector_cancel).performClick();

		// Ten days back gives a total of 2070 but only a first page of 10 rows, with day headers
		// at rows 0, 3, 5 and 9.
		pick(R.id.select_start_time, daysAgo(10));
		waitForTotal("2070.00元");
		assertEquals(day(daysAgo(10)), text(R.id.select_start_time));
		assertEquals("160.00元", text(R.id.integral_deduction_money));
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(day(daysAgo(1)), payDate(0));
		assertEquals(day(daysAgo(2)), payDate(3));
		assertEquals(day(daysAgo(3)), payDate(5));
		assertEquals(day(daysAgo(5)), payDate(9));

		// a footer page that fails offline is the one the next pull asks for
		PullToRefreshViewH pager = (PullToRefreshViewH) screen.findViewById(R.id.int_store_paydetail_ptrv);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// The footer is the pager's last child, and tapping it asks for the next page.
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		View noNetwork = screen.findViewById(R.id.ll_no_network);
		Backend.waitFor(() -> noNetwork.getVisibility() == View.VISIBLE);
		shadowOf(cm).setActiveNetworkInfo(online);
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		// The second page adds 4 rows. Its first row, 10, carries the date again although row 9 is
		// the same day. Paging leaves the total unchanged.
		Backend.waitFor(() -> list.getAdapter().getCount() == 14);
		assertEquals(day(daysAgo(5)), payDate(10));
		assertEquals("", payDate(11));
		assertEquals(day(daysAgo(8)), payDate(12));
		assertEquals("2070.00元", text(R.id.spead_amount_money));

		// Ending two days ago drops the newer payments: total 1570 and received 1450, so 120
		// deducted. The list restarts with 10 rows.
		pick(R.id.select_end_time, daysAgo(2));
		Backend.waitFor(() -> "1450.00元".equals(text(R.id.real_get_money)));
		assertEquals("1570.00元", text(R.id.spead_amount_money));
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(day(daysAgo(2)), payDate(0));

		// a smaller range shows its own total, not one added to the last
		pick(R.id.select_start_time, daysAgo(2));
		waitForTotal("260.00元");
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void noNetworkThenRetryAndNoData() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// Going offline before open makes the first load fail, so the no-network view and the
		// sv_state overlay show.
		shadowOf(cm).setActiveNetworkInfo(null);
		open(STORE1_APP);
		View noNetwork = screen.findViewById(R.id.ll_no_network);
		Backend.waitFor(() -> noNetwork.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.sv_state).getVisibility());

		shadowOf(cm).setActiveNetworkInfo(online);
		noNetwork.performClick();
		waitForTotal("500.00元");
		assertEquals(View.GONE, screen.findViewById(R.id.sv_state).getVisibility());
		assertEquals(3, list.getAdapter().getCount());

		// An unknown store app id loads nothing: the no-data view shows and the total reads zero.
		open("no-such-store");
		View noData = screen.findViewById(R.id.ll_no_data);
		Backend.waitFor(() -> noData.getVisibility() == View.VISIBLE);
		assertEquals("0.00元", text(R.id.spead_amount_money));
	}
}
