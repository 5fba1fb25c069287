/*
 * Runs the store check-result request end to end against the stub backend. Each test builds a
 * CommonStoreParam, calls getStoreCheckList and waits on the event bus for the
 * onCheckResultListFinished event. A successful reply carries status 0, with the parsed options as
 * the first argument and the processing object as the second. An unreachable address gives status
 * 1 and a failure message instead.
 */
package com.jh.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jh.business.model.PatrolBasicOptionsDto;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.serviceProcessing.PatrolStoreCheckResultListServiceProcessing;
import com.jh.common.app.application.AddressConfig;
import com.jh.eventControler.EventControler;
import com.jh.patrol.net.EventHandler;
import com.jh.testsupport.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatrolStoreCheckResultListTest {

	/**
	 * Keeps only finished check-result events, so other EventHandler events posted meanwhile
	 * cannot end the wait early.
	 */
	public static class Receiver {
		final List<EventHandler> events = new ArrayList<EventHandler>();

		public void onEvent(EventHandler event) {
			if (event.getEvent() == EventHandler.Event.onCheckResultListFinished) {
				events.add(event);
			}
		}
	}

	private final Receiver receiver = new Receiver();

	@Before
	public void setUp() {
		Backend.start();
		EventControler.getDefault().register(receiver);
	}

	@After
	public void tearDown() {
		EventControler.getDefault().unregister(receiver);
		Backend.start();
	}

	private EventHandler request(String appId, String storeId) {
		CommonStoreParam param = new CommonStoreParam();
		param.setAppId(appId);
		param.setStoreId(storeId);
		// Cleared before the request, so the wait below only sees this call's result.
		receiver.events.clear();
		PatrolStoreCheckResultListServiceProcessing.getStoreCheckList(param, RuntimeEnvironment.getApplication());
		// Blocks until at least one matching event has arrived; the first one is the result.
		Backend.waitFor(() -> !receiver.events.isEmpty());
		return receiver.events.get(0);
	}

	@Test
	public void theStoreCategoryGivesItsCheckResultsAndEnforceOptions() {
		EventHandler event = request("7a000000-0000-4000-8000-000000000001", "7b000000-0000-4000-8000-000000000001");
		assertEquals(0, event.getStatus());
		// The first argument is the parsed reply; the second, checked below, is the processing
		// object itself.
		PatrolBasicOptionsDto dto = (PatrolBasicOptionsDto) event.getArgs()[0];
		assertTrue(dto.isIsSuccess());
		assertEquals("一号门店", dto.getStoreName());
		assertEquals(Arrays.asList("合格", "基本合格", "不合格", "未发现问题"), dto.getCheckResults());
		assertEquals(Arrays.asList("责令整改", "警告", "暂停营业"), dto.getEnforceOptions());
		assertSame(PatrolStoreCheckResultListServiceProcessing.class, event.getArgs()[1].getClass());
	}

	@Test
	public void anUnreachableServerNotifiesTheFailureMessage() {
		// Points the patrol address at loopback port 1, where the request cannot connect, to drive
		// the failure path.
		AddressConfig.getInstance().init(Collections.singletonMap("PatrolAddress", "http://127.0.0.1:1/patrol/"));
		EventHandler event = request("a", "s");
		assertEquals(1, event.getStatus());
		assertEquals("数据获取失败", event.getArgs()[0]);
	}
}
