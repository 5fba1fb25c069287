package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.R;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goodsactive.activiey.SecondsKillActiveActivity;
import com.jh.qgp.goodsactive.adapter.GoodsSecondsKillAdapter;
import com.jh.testsupport.Backend;
import com.jh.util.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J5, J6: the seconds-kill channel from the home widget; J7: the single list from the home menu; reminders. */
@RunWith(RobolectricTestRunner.class)
public class SecondsKillChannelTest {

	@Before
	public void setUp() {
		Backend.start();
	}

	private static ListView page(SecondsKillActiveActivity a, int index) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.secondskill_vp);
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == index * 480) {
				return (ListView) pager.getChildAt(i).findViewById(R.id.secondskill_lv);
			}
		}
		return null;
	}

	private static int count(SecondsKillActiveActivity a, int index) {
		ListView lv = page(a, index);
		return lv == null ? -1 : lv.getAdapter().getCount();
	}

	@Test
	public void homeWidgetOpensTheChannelWithOnePagePerSlot() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.home_goods)).getChildAt(1).findViewById(R.id.secondkill_title_tv)
				.performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		final SecondsKillActiveActivity a = Robolectric.buildActivity(SecondsKillActiveActivity.class, intent).setup()
				.get();
		final LinearLayout plays = (LinearLayout) a.findViewById(R.id.secondskill_plays_ll);
		final ViewPager pager = (ViewPager) a.findViewById(R.id.secondskill_vp);
		Backend.waitFor(() -> plays.getChildCount() == 3 && count(a, pager.getCurrentItem()) == 5);
		assertTrue(((TextView) plays.getChildAt(0)).getText().toString().startsWith("10:00\n"));
		assertEquals("20:00", ((TextView) plays.getChildAt(2)).getText().toString().substring(0, 5));

		final int other = pager.getCurrentItem() == 0 ? 1 : 0;
		plays.getChildAt(other).performClick();
		Backend.waitFor(() -> count(a, other) == 5);
	}

	@Test
	public void singleListScreenFromTheHomeMenuShowsTheCurrentSlotAndEndsPaging() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.home_menu)).getChildAt(3).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		final com.jh.qgp.goodsactive.activiey.SecondsKillActiveListActivity a = Robolectric
				.buildActivity(com.jh.qgp.goodsactive.activiey.SecondsKillActiveListActivity.class, intent).setup().get();
		final ListView lv = (ListView) a.findViewById(R.id.secondskill_lv);
		Backend.waitFor(() -> lv.getAdapter().getCount() == 5);
		assertEquals(View.GONE, a.findViewById(R.id.secondskill_more_btn).getVisibility());
	}

	@Test
	public void remindersAreSetAndCancelledOnlyAheadOfTheSlot() {
		long now = CoreApi.getInstance().getServerTime();
		String json = "{\"commodities\":[" + item("sk-later", now + 3600000L) + "," + item("sk-soon", now + 60000L)
				+ "]}";
		SecondKillTimesRealResDTO dto = GsonUtil.parseMessage(json, SecondKillTimesRealResDTO.class);
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		GoodsSecondsKillAdapter adapter = new GoodsSecondsKillAdapter(RuntimeEnvironment.getApplication(),
				dto.getCommodities());

		TextView later = (TextView) adapter.getView(0, null, parent).findViewById(R.id.qgp_change_state);
		assertEquals("提醒我", later.getText().toString());
		later.performClick();
		assertTrue(SettingNotifyDao.getInstance().hasSetNotify("sk-later"));
		assertEquals("取消提醒", later.getText().toString());
		assertEquals("取消提醒", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.qgp_change_state))
				.getText().toString());
		later.performClick();
		assertFalse(SettingNotifyDao.getInstance().hasSetNotify("sk-later"));
		assertEquals("提醒我", later.getText().toString());

		TextView soon = (TextView) adapter.getView(1, null, parent).findViewById(R.id.qgp_change_state);
		soon.performClick();
		assertEquals("马上开抢了~  ", ShadowToast.getTextOfLatestToast());
		assertFalse(SettingNotifyDao.getInstance().hasSetNotify("sk-soon"));
	}

	private static String item(String seckillId, long start) {
		return "{\"id\":\"g-" + seckillId + "\",\"seckillId\":\"" + seckillId + "\",\"name\":\"" + seckillId
				+ "\",\"pic\":\"\",\"seckillPrice\":9.9,\"price\":19.9,\"goodsNum\":3,\"tags\":[],\"flashSaleStartTime\":\"/Date("
				+ start + ")/\",\"flashSaleEndTime\":\"/Date(" + (start + 3600000L) + ")/\"}";
	}
}
