/*
 * Tests GetLocationUtils by recording each callback as a string in calls, in order, and comparing
 * the whole sequence. start() builds the utility with the recording callback and calls
 * getLocation. locate() then advances the main looper by 30 seconds so that every retry and
 * time-out in that window runs. The LocationService singleton is set at the start of each test and
 * reset after it.
 */
package com.jh.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.patrol.interfaces.ILocationResultCallBack;
import com.jh.patrol.util.GetLocationUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetLocationUtilsTest {

	/**
	 * Shared by start and each test; a test clears it between scenarios.
	 */
	private final List<String> calls = new ArrayList<String>();

	private GetLocationUtils start() {
		GetLocationUtils utils = new GetLocationUtils(RuntimeEnvironment.getApplication());
		utils.setLocationResultCallBack(new ILocationResultCallBack() {
			@Override
			public void success(String address) {
				calls.add("success " + address);
			}

			@Override
			public void fail() {
				calls.add("fail");
			}

			@Override
			public void timeOut() {
				calls.add("timeOut");
			}
		});
		utils.getLocation();
		return utils;
	}

	private GetLocationUtils locate() {
		GetLocationUtils utils = start();
		// Thirty seconds is long enough for three fail and time-out rounds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		return utils;
	}

	@After
	public void tearDown() {
		LocationService.getInstance().reset();
	}

	@Test
	public void aFixGivesTheFirstAddressWithoutSpacesAndNoTimeOut() {
		LocationService.getInstance().setLocation(new LocationInfo(31.2, 121.4, "上海市",
				Arrays.asList("上海市 黄浦区 南京东路 8 号", "上海市")));
		locate();
		// The first address comes back with its spaces removed, there is exactly one success and
		// no time-out follows.
		assertEquals(Arrays.asList("success 上海市黄浦区南京东路8号"), calls);
	}

	@Test
	public void aZeroFixOrAnErrorFailsAndRetriesOnTimeOut() {
		// A latitude of 0.0 counts as no fix: each round fails then times out, and three rounds
		// happen within 30 seconds.
		LocationService.getInstance().setLocation(new LocationInfo(0.0, 121.4, "上海市", Arrays.asList("上海市")));
		locate();
		assertEquals(Arrays.asList("fail", "timeOut", "fail", "timeOut", "fail", "timeOut"), calls);

		calls.clear();
		// A service error fails at once and shows the error message as a toast.
		LocationService.getInstance().setError("62", "定位服务不可用");
		locate();
		assertEquals("fail", calls.get(0));
		assertEquals("定位服务不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unRegisterDropsThePendingTimeOut() {
		LocationService.getInstance().setLocation(null);
		GetLocationUtils utils = start();
		// After one second the time-out is still pending; unRegister must cancel it, so no
		// callback arrives at all.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		utils.unRegister();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(new ArrayList<String>(), calls);
	}
}
