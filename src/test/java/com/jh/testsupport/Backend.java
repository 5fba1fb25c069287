/*
 * Starts one StubServer per class loader and points the address settings at it before each test.
 * waitFor then drives the main looper until a test's condition holds. The server is created once
 * and reused on later calls. The jh.server property and the AddressConfig setup are redone on
 * every call to start.
 */
package com.jh.testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.common.app.application.AddressConfig;
import com.jh.host.AppSettings;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Starts the stand-in backend in-process on a free port and points the address settings at it. */
public final class Backend {

	/**
	 * Static, so all tests running in one sandbox share this server; it stays null until the first
	 * start.
	 */
	private static StubServer server;

	private Backend() {
	}

	/**
	 * synchronized so that two callers reaching the null check together cannot start two servers.
	 */
	public static synchronized StubServer start() {
		if (server == null) {
			try {
				server = StubServer.start(0);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// each Robolectric sandbox (another graphics mode is another one) has its own server
		System.setProperty("jh.server", server.getBaseUrl());
		// Runs on every call, after jh.server has been set, so that AddressConfig is rebuilt from
		// the settings' resolved addresses.
		AddressConfig.getInstance().init(AppSettings.get(RuntimeEnvironment.getApplication()).resolvedAddresses());
		return server;
	}

	/** Runs the main looper until the condition holds (background tasks deliver there). */
	public static void waitFor(BooleanSupplier condition) {
		// The 10-second deadline is fixed once per call. Because it is checked only after the
		// looper is idled and the condition tested, a condition that already holds passes at once,
		// and a timeout fails the test with an AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// The 10 ms pause between rounds gives background threads time to post their
				// results before the next idle.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
