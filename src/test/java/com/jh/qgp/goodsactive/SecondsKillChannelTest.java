/*
 * Covers the seconds-kill channel and list screens, the row adapter's reminder and sold-out
 * handling, page merging in both models, and the timer both controllers set for the first slot
 * start. Screen tests open from the home widget or menu against the backend. The other tests build
 * goods JSON through item, which gives each good the id "g-" plus its seckill id and a one-hour
 * slot from the given start. CoreApi's server time anchors every start, so rows fall before, near
 * or well ahead of their slot.
 */
package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integral.R;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;
import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goods.secondskill.manager.SecondsKillNotifyManager;
import com.jh.qgp.goodsactive.activiey.SecondsKillActiveActivity;
import com.jh.qgp.goodsactive.adapter.GoodsSecondsKillAdapter;
import com.jh.qgp.goodsactive.control.SecondsKillActiveController;
import com.jh.qgp.goodsactive.control.SecondsKillActiveFragmentController;
import com.jh.qgp.goodsactive.event.SecondsKillEvent;
import com.jh.qgp.goodsactive.model.SecondsKillActiveFragmentModel;
import com.jh.qgp.goodsactive.model.SecondsKillActiveModel;
import com.jh.testsupport.Backend;
import com.jh.util.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J5, J6: the seconds-kill channel from the home widget; J7: the single list from the home menu; reminders. */
@RunWith(RobolectricTestRunner.class)
public class SecondsKillChannelTest {

	@Before
	public void setUp() {
		Backend.start();
	}

	/**
	 * ViewPager positions its pages only after measure and layout. With a 480-pixel-wide pager,
	 * page i sits at left i*480, so page 1 is at 480. The method returns null while that page is
	 * not instantiated.
	 */
	private static ListView page(SecondsKillActiveActivity a, int index) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.secondskill_vp);
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		// Idling for 20 milliseconds runs the pager's posted work before its children are read.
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
		// Returns -1 for a page that is not yet built, so waits on an exact count keep trying.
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
		// Waits for three slot tabs and five goods on the page that is currently selected.
		Backend.waitFor(() -> plays.getChildCount() == 3 && count(a, pager.getCurrentItem()) == 5);
		assertTrue(((TextView) plays.getChildAt(0)).getText().toString().startsWith("10:00\n"));
		assertEquals("20:00", ((TextView) plays.getChildAt(2)).getText().toString().substring(0, 5));

		// Picks a slot other than the current one: 1 when the current slot is 0, otherwise 0.
		final int other = pager.getCurrentItem() == 0 ? 1 : 0;
		// Clicking that slot's tab must switch to it and load its five goods.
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
		// Five goods make up the whole list, so the more button is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.secondskill_more_btn).getVisibility());
	}

	@Test
	public void remindersAreSetAndCancelledOnlyAheadOfTheSlot() {
		long now = CoreApi.getInstance().getServerTime();
		// sk-later starts in an hour and sk-soon in a minute.
		String json = "{\"commodities\":[" + item("sk-later", now + 3600000L) + "," + item("sk-soon", now + 60000L)
				+ "]}";
		SecondKillTimesRealResDTO dto = GsonUtil.parseMessage(json, SecondKillTimesRealResDTO.class);
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		GoodsSecondsKillAdapter adapter = new GoodsSecondsKillAdapter(RuntimeEnvironment.getApplication(),
				dto.getCommodities());

		TextView later = (TextView) adapter.getView(0, null, parent).findViewById(R.id.qgp_change_state);
		assertEquals("提醒我", later.getText().toString());
		// Setting a reminder records it in SettingNotifyDao and flips the label. The freshly built
		// row below reads the same saved state, and a second click undoes both.
		later.performClick();
		assertTrue(SettingNotifyDao.getInstance().hasSetNotify("sk-later"));
		assertEquals("取消提醒", later.getText().toString());
		assertEquals("取消提醒", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.qgp_change_state))
				.getText().toString());
		later.performClick();
		assertFalse(SettingNotifyDao.getInstance().hasSetNotify("sk-later"));
		assertEquals("提醒我", later.getText().toString());

		TextView soon = (TextView) adapter.getView(1, null, parent).findViewById(R.id.qgp_change_state);
		// The slot a minute away gets a toast instead of a reminder, and nothing is recorded.
		soon.performClick();
		assertEquals("马上开抢了~  ", ShadowToast.getTextOfLatestToast());
		assertFalse(SettingNotifyDao.getInstance().hasSetNotify("sk-soon"));
	}

	@Test
	public void aSoldOutRowBoundToARecycledViewOpensNoOtherGoods() {
		long now = CoreApi.getInstance().getServerTime();
		// Both slots started a minute ago; the second good is sold out through goodsNum 0 and
		// saleOut.
		String json = "{\"commodities\":[" + item("sk-on", now - 60000L) + ","
				+ item("sk-out", now - 60000L).replace("\"goodsNum\":3", "\"goodsNum\":0,\"saleOut\":true") + "]}";
		GoodsSecondsKillAdapter adapter = new GoodsSecondsKillAdapter(RuntimeEnvironment.getApplication(),
				GsonUtil.parseMessage(json, SecondKillTimesRealResDTO.class).getCommodities());
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View row = adapter.getView(0, null, parent);
		// The first row's view is rebound to the sold-out good, so clicking it must start nothing
		// rather than the first good.
		adapter.getView(1, row, parent).findViewById(R.id.qgp_change_state).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aFurtherPageDropsTheHeldCopiesOfItsGoodsInBothModels() {
		// Both models take page a, b, c and then c, b, d. The second page's b and c replace the
		// held copies, which are dropped, so the result is a followed by c, b, d.
		SecondsKillActiveModel list = new SecondsKillActiveModel();
		list.setActData(page("a", "b", "c"));
		list.addActData(page("c", "b", "d"));
		SecondsKillActiveFragmentModel slot = new SecondsKillActiveFragmentModel();
		slot.setActData(page("a", "b", "c"));
		slot.addActData(page("c", "b", "d"));
		assertEquals("[g-a, g-c, g-b, g-d]", ids(list.getKillDTOs()));
		assertEquals("[g-a, g-c, g-b, g-d]", ids(slot.getKillDTOs()));
	}

	/**
	 * Counts state-changed events and is reset before each measured minute.
	 */
	private int stateChanges;

	/**
	 * Bus subscriber, registered on the default controller by the timer test.
	 */
	public void onEventMainThread(SecondsKillEvent event) {
		if (event.getEventFlag() == SecondsKillNotifyManager.FLAG_STATE_CHANGED) {
			stateChanges++;
		}
	}

	@Test
	public void bothControllersTimeTheFirstStateChangeAtTheFirstStartOfGoodsOverThreeSlots() throws Exception {
		EventControler.getDefault().register(this);
		// The slot controller gets slot "10" and 24 goods over three slots, the first starting in
		// a minute.
		SecondsKillActiveFragmentController slot = new SecondsKillActiveFragmentController(RuntimeEnvironment.getApplication());
		slot.setmIBaseModel(new SecondsKillActiveFragmentModel());
		slot.setBaseInof("10", threeSlots(), null);
		assertOneStateChangeInAMinute();
		slot.onFragmentDestroyBefore();

		SecondsKillActiveController list = new SecondsKillActiveController(RuntimeEnvironment.getApplication());
		list.setmIBaseModel(new SecondsKillActiveModel());
		list.setEventHandler(EventControler.getDefault());
		// The list controller's private load callback is invoked reflectively with INIT_LOAD, as
		// if a first load had succeeded.
		Method loaded = SecondsKillActiveController.class.getDeclaredMethod("callbackSuccess", ActionModeEnum.class,
				List.class);
		loaded.setAccessible(true);
		loaded.invoke(list, ActionModeEnum.INIT_LOAD, threeSlots().getCommodities());
		assertOneStateChangeInAMinute();
		list.onActivityDestroyBefore();
	}

	private void assertOneStateChangeInAMinute() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Waits until a main-looper task is scheduled more than 50 seconds ahead, which is the
		// timer for the start about 60 seconds away rather than any shorter task.
		Backend.waitFor(() -> main.getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 50000);
		stateChanges = 0;
		// Running 61 seconds passes only the first start, because the next slots begin an hour
		// later, so exactly one state change is expected.
		main.idleFor(Duration.ofSeconds(61));
		assertEquals(1, stateChanges);
	}

	/** 24 goods over three hourly slots in turn, the first starting in a minute. */
	private static SecondKillTimesRealResDTO threeSlots() {
		// The start is first + i%3*3600000: goods 0, 3, 6 and so on start at first, goods 1, 4 and
		// so on an hour later, and goods 2, 5 and so on two hours later, giving eight goods per
		// slot.
		long first = CoreApi.getInstance().getServerTime() + 60000L;
		StringBuilder json = new StringBuilder("{\"commodities\":[");
		for (int i = 0; i < 24; i++) {
			json.append(i == 0 ? "" : ",").append(item("sk" + i, first + i % 3 * 3600000L));
		}
		return GsonUtil.parseMessage(json.append("]}").toString(), SecondKillTimesRealResDTO.class);
	}

	/**
	 * The start time is 0 because the merge test compares only ids.
	 */
	private static List<SecondKillTimesRealResDTO.Commodities> page(String... seckillIds) {
		List<String> items = new ArrayList<String>();
		for (String id : seckillIds) {
			items.add(item(id, 0));
		}
		return GsonUtil.parseMessage("{\"commodities\":[" + String.join(",", items) + "]}",
				SecondKillTimesRealResDTO.class).getCommodities();
	}

	private static String ids(List<SecondKillTimesRealResDTO.Commodities> items) {
		List<String> ids = new ArrayList<String>();
		for (SecondKillTimesRealResDTO.Commodities c : items) {
			ids.add(c.getId());
		}
		return ids.toString();
	}

	private static String item(String seckillId, long start) {
		// Times use the /Date(millis)/ form, and each end is one hour after its start.
		return "{\"id\":\"g-" + seckillId + "\",\"seckillId\":\"" + seckillId + "\",\"name\":\"" + seckillId
				+ "\",\"pic\":\"\",\"seckillPrice\":9.9,\"price\":19.9,\"goodsNum\":3,\"tags\":[],\"flashSaleStartTime\":\"/Date("
				+ start + ")/\",\"flashSaleEndTime\":\"/Date(" + (start + 3600000L) + ")/\"}";
	}
}
