/*
 * Gives the integral tests their common steps. They call freshBackend first, then build screens
 * starting from the home page, follow the intent an activity started, and read views. The network
 * helpers go in pairs: offline saves the active network and clears it, and setNetwork later puts
 * the saved one back.
 */
package com.jh.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.testsupport.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import server.StubServer;

/** Helpers of the integral tests: a fresh seed on the backend, the home page, the next screen. */
final class IntegralTestSupport {

	static final String USER2 = "5f1c2d3e-0a1b-4c2d-8e3f-000000000002";

	private IntegralTestSupport() {
	}

	/** Starts the backend and gives the integral endpoints their seed data again. */
	static void freshBackend() throws Exception {
		StubServer server = Backend.start();
		// IntegralApi is reached by name with setAccessible, so its constructor and register
		// method need not be public; register installs the seeded endpoints on the running server.
		Class<?> api = Class.forName("server.IntegralApi");
		Constructor<?> constructor = api.getDeclaredConstructor();
		constructor.setAccessible(true);
		Method register = api.getDeclaredMethod("register", StubServer.class);
		register.setAccessible(true);
		register.invoke(constructor.newInstance(), server);
	}

	static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the home page's menu entry with this name. */
	static void tapMenu(MainActivity home, String name) {
		LinearLayout menu = (LinearLayout) home.findViewById(R.id.home_menu);
		// Every menu child is cast to Button; any other kind of child would throw
		// ClassCastException.
		for (int i = 0; i < menu.getChildCount(); i++) {
			Button button = (Button) menu.getChildAt(i);
			if (name.equals(button.getText().toString())) {
				button.performClick();
				return;
			}
		}
		// Fails the test when no entry has exactly this text.
		throw new AssertionError("no menu entry " + name);
	}

	/** The screen that this activity started last, checked for its class and brought up. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity takes the intent off the queue, so each call sees the next
		// started screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Built from the captured intent, so its extras reach the new screen.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling the main looper runs the work the click posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static int color(int res) {
		return RuntimeEnvironment.getApplication().getResources().getColor(res);
	}

	/** Takes the network away; gives back what it was, for setNetwork. */
	static NetworkInfo offline() {
		// Saved before clearing, so the caller can restore it later.
		NetworkInfo info = connectivity().getActiveNetworkInfo();
		// A null active network is what makes the app's connectivity checks see no connection.
		setNetwork(null);
		return info;
	}

	static void setNetwork(NetworkInfo info) {
		shadowOf(connectivity()).setActiveNetworkInfo(info);
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	static void waitText(final Activity activity, final int id, final String expected) {
		// Polls through Backend.waitFor until the view's text equals expected exactly.
		Backend.waitFor(() -> expected.equals(text(activity, id)));
	}
}
