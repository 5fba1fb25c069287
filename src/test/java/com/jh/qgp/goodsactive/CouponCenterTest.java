/*
 * Drives the coupon center opened from the seventh home-goods card through paging and drawing a
 * coupon. Two screens are built from one intent, so the second still shows the list as it was
 * before the first screen draws. The backend started before each test keeps track of who drew
 * what, so it refuses the second screen's draw.
 */
package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.R;
import com.jh.qgp.goodsactive.coupon.GoodsCouponCenterActivity;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J15: the coupon center from the home page: pages, draws a coupon once per user. */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterTest {

	@Before
	public void setUp() {
		Backend.start();
	}

	/**
	 * Builds the row for that position from the list adapter with no convert view, so the text
	 * comes from the adapter's current data and not from whatever is laid out on screen.
	 */
	private static TextView cell(GoodsCouponCenterActivity a, int position, int id) {
		ListView lv = (ListView) a.findViewById(R.id.coupon_lv);
		return (TextView) lv.getAdapter().getView(position, null, lv).findViewById(id);
	}

	private static int count(GoodsCouponCenterActivity a) {
		return ((ListView) a.findViewById(R.id.coupon_lv)).getAdapter().getCount();
	}

	@Test
	public void couponsPageAndAreDrawnOncePerUser() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.home_goods)).getChildAt(6).performClick();
		// The home click only records the start; its intent is reused to build both screens.
		Intent intent = shadowOf(home).getNextStartedActivity();
		final GoodsCouponCenterActivity a = Robolectric.buildActivity(GoodsCouponCenterActivity.class, intent).setup()
				.get();
		final GoodsCouponCenterActivity other = Robolectric.buildActivity(GoodsCouponCenterActivity.class, intent)
				.setup().get();
		// Both screens must hold their first page of twenty before the draw, or the second could
		// load afterwards and already show the drawn state.
		Backend.waitFor(() -> count(a) == 20 && count(other) == 20);
		assertEquals("领取后7天内有效", cell(a, 1, R.id.youhuiquan_date_tv).getText().toString());
		// The second page brings two more rows, twenty plus two gives 22, and because that page is
		// short the more button hides.
		a.findViewById(R.id.coupon_more_btn).performClick();
		Backend.waitFor(() -> count(a) == 22);
		assertEquals(View.GONE, a.findViewById(R.id.coupon_more_btn).getVisibility());

		TextView draw = cell(a, 0, R.id.coupon_getquan_tv);
		assertEquals("领取", draw.getText().toString());
		draw.performClick();
		Backend.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
		// Only this screen's row 0 switches to the used label; the other screen has not reloaded.
		assertEquals("使用", cell(a, 0, R.id.coupon_getquan_tv).getText().toString());

		// a screen loaded before the draw still offers it; the backend refuses the second draw
		cell(other, 0, R.id.coupon_getquan_tv).performClick();
		Backend.waitFor(() -> "已经领过了".equals(ShadowToast.getTextOfLatestToast()));
		// The refused draw shows its toast and leaves the other screen's label at the draw text.
		assertEquals("领取", cell(other, 0, R.id.coupon_getquan_tv).getText().toString());
	}
}
