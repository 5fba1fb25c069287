/*
 * Checks that the test application is a HostApplication whose AppSettings app id has reached
 * AppSystem, that the launcher intent resolves to MainActivity through the manifest, and that the
 * launched home screen builds its menu.
 */
package com.jh.placerTemplate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.jh.common.app.application.AppSystem;
import com.jh.host.AppSettings;
import com.jh.host.HostApplication;
import com.jh.integral.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsThroughTheApplicationAndShowsTheMenu() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		assertTrue(context instanceof HostApplication);
		// The app id in AppSystem must match AppSettings, so the application set it up when it
		// started.
		assertEquals(AppSettings.get(context).appId, AppSystem.getInstance().getAppId());

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolving a launcher intent limited to this package finds the manifest's launcher
		// activity.
		ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);

		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		LinearLayout menu = (LinearLayout) home.findViewById(R.id.home_menu);
		// The menu has four buttons, but only the first three texts are checked.
		assertEquals(4, menu.getChildCount());
		assertEquals("我的积分", ((Button) menu.getChildAt(0)).getText().toString());
		assertEquals("门店积分", ((Button) menu.getChildAt(1)).getText().toString());
		assertEquals("门店收款设置", ((Button) menu.getChildAt(2)).getText().toString());
	}
}
