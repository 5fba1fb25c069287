/*
 * Follows a special-subject card from the home screen into SpecialSubjectActiveListActivity, with
 * the backend started before each test. The test waits for the theme list and binds the first card
 * by hand. It clicks the card's picture and builds the activity from the intent that click
 * started. It then checks the tabs, the click on a goods row, the end-of-list toast and the second
 * tab's goods. page and goods locate a tag's RecyclerView inside the ViewPager from the pager's
 * fixed 480 by 800 layout.
 */
package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.R;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsactive.activiey.SpecialSubjectActiveListActivity;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J9, J10: the special activity screen opened from a special-subject card, one goods page per tag. */
@RunWith(RobolectricTestRunner.class)
public class SpecialSubjectActiveListTest {

	@Before
	public void setUp() {
		Backend.start();
	}

	/**
	 * Measures and lays the pager out at exactly 480 by 800 so that its children get positions,
	 * then idles the main looper for 20 ms so that pending work runs. Every page is one pager
	 * width wide, so page index i starts at left i*480. The method returns null when that page has
	 * no list yet.
	 */
	private static RecyclerView page(SpecialSubjectActiveListActivity a, int index) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.specialsubject_active_vp);
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		for (int i = 0; i < pager.getChildCount(); i++) {
			RecyclerView rv = (RecyclerView) pager.getChildAt(i).findViewById(R.id.rv_subject_active_list_fragment);
			// The pager can hold neighbouring pages at once, so the left edge, not the child
			// order, picks the page for the index.
			if (rv != null && pager.getChildAt(i).getLeft() == index * 480) {
				return rv;
			}
		}
		return null;
	}

	private static int goods(SpecialSubjectActiveListActivity a, int index) {
		RecyclerView rv = page(a, index);
		// One adapter item is left out of the count compared with goods numbers; -1 means the page
		// is not there yet.
		return rv == null ? -1 : rv.getAdapter().getItemCount() - 1;
	}

	@Test
	public void activityPicOpensTheTagPagesAndTheirGoods() {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		final RecyclerView themes = (RecyclerView) ((ViewGroup) home.findViewById(R.id.home_goods)).getChildAt(0)
				.findViewById(R.id.rv_specialSubjectActivie);
		Backend.waitFor(() -> themes.getAdapter() != null && themes.getAdapter().getItemCount() == 1);
		// The card is created and bound by hand, without layout, only to reach its picture pager
		// and click its first picture.
		RecyclerView.ViewHolder card = themes.getAdapter().onCreateViewHolder(themes, 0);
		themes.getAdapter().onBindViewHolder(card, 0);
		ViewPager pics = (ViewPager) card.itemView.findViewById(R.id.vp_specialSubject_item_goodsImg);
		((View) pics.getAdapter().instantiateItem(pics, 0)).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("th01", intent.getStringExtra("subjectId"));

		// Building from the intent captured on the home screen hands the activity the same extras,
		// including subjectId "th01".
		final SpecialSubjectActiveListActivity a = Robolectric.buildActivity(SpecialSubjectActiveListActivity.class,
				intent).setup().get();
		final LinearLayout tabs = (LinearLayout) a.findViewById(R.id.specialsubject_active_tabs);
		// The screen counts as ready once there are two tabs and the first page holds two goods.
		Backend.waitFor(() -> tabs.getChildCount() == 2 && goods(a, 0) == 2);
		assertEquals("茶饮", ((TextView) tabs.getChildAt(1)).getText().toString());

		RecyclerView first = page(a, 0);
		// The row bound at position 1 is clicked, and the goods-detail intent it starts must carry
		// goods g02.
		RecyclerView.ViewHolder row = first.getAdapter().onCreateViewHolder(first, 0);
		first.getAdapter().onBindViewHolder(row, 1);
		row.itemView.performClick();
		GoodsTransInfo info = (GoodsTransInfo) shadowOf(a).getNextStartedActivity()
				.getSerializableExtra(GoodsShowInterfaceImpl.EXTRA_GOODS_TRANS_INFO);
		assertEquals("g02", info.getCommodityId());

		// Scrolling 2000 px down runs past the end of the first page, which must end in the
		// end-of-list toast.
		first.scrollBy(0, 2000);
		Backend.waitFor(() -> "亲，看完了".equals(ShadowToast.getTextOfLatestToast()));

		// After the second tab is clicked, its page, laid out at left 480, must show exactly one
		// goods.
		tabs.getChildAt(1).performClick();
		Backend.waitFor(() -> goods(a, 1) == 1);
	}
}
