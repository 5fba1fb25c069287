/*
 * Checks how SecondsKillViewModel chooses the slot label, the next slot, the countdown end and
 * visibility from one parsed times answer. Each test builds its model through load, which fixes
 * the server time at one minute past a chosen hour today. Expected times come from the same
 * todayAt, so they follow the device clock and time zone instead of fixed values.
 */
package com.jh.qgp.goodsactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;
import com.jh.qgp.goodsactive.model.SecondsKillViewModel;
import com.jh.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Slot choice and countdown state of the home seconds-kill widget. */
@RunWith(RobolectricTestRunner.class)
public class SecondsKillViewModelTest {

	/**
	 * Takes the current local date from Calendar.getInstance() and zeroes minutes, seconds and
	 * milliseconds, giving the start of that hour today; todayAt(15) is 15:00:00.000 today.
	 */
	private static long todayAt(int hour) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	private static SecondsKillViewModel load(int serverHour, String play, String plays) {
		SecondsKillViewModel model = new SecondsKillViewModel();
		// The next play is read from the fresh model before any times info is set, and it is
		// handed to setFirstPlayStart only after the info is set, in that order.
		String next = model.getNextSecondKillPlay();
		// serviceTime is the hour plus 60000 ms in the /Date(ms)/ form, with no commodities;
		// load(15, "14", "10,14,20") gives 15:01 today with slot 14 running.
		model.setSecondKillTimesInfo(GsonUtil.parseMessage("{\"serviceTime\":\"/Date(" + (todayAt(serverHour) + 60000)
				+ ")/\",\"play\":\"" + play + "\",\"plays\":\"" + plays + "\",\"commodities\":[]}",
				SecondKillTimesRealResDTO.class));
		model.setFirstPlayStart(next);
		return model;
	}

	@Test
	public void aRunningSlotCountsDownToTheNextSlotAndTheLastToMidnight() {
		SecondsKillViewModel model = load(15, "14", "10,14,20");
		assertTrue(model.isFirstPlayStart());
		assertEquals("14点场", model.getCurSecondKillPlayShow());
		assertEquals("20", model.getNextSecondKillPlay());
		// Both sides are cut to whole seconds (divide, then multiply by 1000), so milliseconds in
		// getEndDisTime do not affect the comparison; the running 14 slot ends when slot 20
		// starts.
		assertEquals(todayAt(20), model.getEndDisTime() / 1000 * 1000);
		assertTrue(model.viewIsVisble());

		// At 21:01 slot 20 is the last one, so there is no next slot ("-1") and the countdown ends
		// at next midnight, todayAt(0) plus 24 hours.
		SecondsKillViewModel last = load(21, "20", "10,14,20");
		assertEquals("-1", last.getNextSecondKillPlay());
		assertEquals(todayAt(0) + 24 * 3600000L, last.getEndDisTime() / 1000 * 1000);
	}

	@Test
	public void beforeTheFirstSlotItCountsDownToItsStart() {
		// At 08:01 no slot has started yet, so the label announces slot 10 and the countdown ends
		// at 10:00.
		SecondsKillViewModel model = load(8, "10", "10,14,20");
		assertFalse(model.isFirstPlayStart());
		assertEquals("距10点场开始", model.getCurSecondKillPlayShow());
		assertEquals(todayAt(10), model.getEndDisTime() / 1000 * 1000);
	}

	@Test
	public void noSlotTodayHidesTheWidget() {
		// "-1" for both play and plays stands for no slot today, which hides the widget and
		// empties the label.
		SecondsKillViewModel model = load(9, "-1", "-1");
		assertFalse(model.viewIsVisble());
		assertEquals("", model.getCurSecondKillPlayShow());
	}
}
