/*
 * Robolectric tests of the store receipt settings. They cover the screen reached from the home
 * menu or the interface call, and its deduction switch saved to the backend. They also cover the
 * authorise button, which opens a QR code screen and later cancels the authorisation, and the same
 * settings hosted as a fragment. open builds the screen from a recorded intent and waits for the
 * authorise button to get its text, the sign the settings loaded. Authorisation is completed
 * through the test endpoint with the token from the QR image URL, and the result is handed back so
 * the settings screen reloads.
 */
package com.jh.integralpaycom;

import static com.jh.integralpaycom.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.integralpaycom.activity.AliPayAuthorizeActivity;
import com.jh.integralpaycom.activity.StoreCheckSetActivity;
import com.jh.integralpaycom.fragment.StoreCheckSetFragment;
import com.jh.integralpayinterface.interfaces.IStoreCheckSetFragment;
import com.jh.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class StoreCheckSetTest {

	private MainActivity home;

	@Before
	public void setUp() {
		startBackend();
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private StoreCheckSetActivity open(Intent intent) {
		StoreCheckSetActivity screen = Robolectric.buildActivity(StoreCheckSetActivity.class, intent).setup().get();
		final Button authorize = (Button) screen.findViewById(R.id.inte_checkset_authorize);
		// Only the load sets the button text, so it is empty until then.
		Backend.waitFor(() -> authorize.getText().length() > 0);
		return screen;
	}

	@Test
	public void homeMenuPicksStoreAndTheSwitchSavesItsSetting() {
		LinearLayout menu = (LinearLayout) home.findViewById(com.jh.integral.R.id.home_menu);
		// Child 2 of the home menu is the receipt settings entry. It goes through a store picker
		// whose first item is store 1.
		menu.getChildAt(2).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(picker).clickOnItem(0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(StoreCheckSetActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(STORE1_ID, intent.getStringExtra("storeId"));
		assertEquals(STORE1_ORG, intent.getStringExtra("storeOrgId"));

		StoreCheckSetActivity screen = open(intent);
		assertEquals("门店收款设置", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("每消费100元，可用积分抵扣10元",
				((TextView) screen.findViewById(R.id.inte_checkset_discount)).getText().toString());
		assertEquals("授权", ((Button) screen.findViewById(R.id.inte_checkset_authorize)).getText().toString());
		Switch sw = (Switch) screen.findViewById(R.id.inte_checkset_switch);
		assertTrue(sw.isChecked());

		// Turning the switch off saves at once. Reopening from the same intent reads the saved
		// value back as off.
		sw.performClick();
		Backend.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		Switch reread = (Switch) open(intent).findViewById(R.id.inte_checkset_switch);
		assertFalse(reread.isChecked());
	}

	@Test
	public void authorisationShowsTheQrCodeAndTheButtonCancelsIt() throws Exception {
		impl().startStoreCheckSetActivity(home, STORE1_APP, SHOP, STORE1_ID, STORE1_ORG);
		StoreCheckSetActivity screen = open(shadowOf(home).getNextStartedActivity());
		final Button authorize = (Button) screen.findViewById(R.id.inte_checkset_authorize);
		authorize.performClick();
		ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(AliPayAuthorizeActivity.class.getName(), forResult.intent.getComponent().getClassName());
		assertEquals(STORE1_ID, forResult.intent.getStringExtra("storeId"));

		AliPayAuthorizeActivity qr = Robolectric.buildActivity(AliPayAuthorizeActivity.class, forResult.intent)
				.setup().get();
		final SimpleDraweeView image = (SimpleDraweeView) qr.findViewById(R.id.alipay_auth_qrcodeurl);
		Backend.waitFor(() -> image.getController() != null);
		// The QR image's URI is read through reflection on the controller's own declared
		// getMainUri, made accessible first.
		Method mainUri = image.getController().getClass().getDeclaredMethod("getMainUri");
		mainUri.setAccessible(true);
		String url = ((Uri) mainUri.invoke(image.getController())).toString();
		assertTrue(url, url.startsWith(Backend.start().getBaseUrl() + "iustore/AliPayTest/qr/"));

		// The token is the file name of the QR image, and authorising it on the test endpoint
		// marks the store authorised.
		post("test/integralpay/authorize?token=" + token(url), "");
		// Back finishes the QR screen with RESULT_OK. Passing that result to the settings screen
		// makes it reload and show the cancel label.
		qr.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(qr.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
		shadowOf(screen).receiveResult(forResult.intent, Activity.RESULT_OK, null);
		Backend.waitFor(() -> "取消授权".equals(authorize.getText().toString()));

		// Tapping again cancels the authorisation, and the button returns to the authorise label.
		authorize.performClick();
		Backend.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("授权", authorize.getText().toString());
	}

	@Test
	public void checkSetFragmentOfUnknownStoreFlipsTheSwitchBack() {
		// The interface hands back a StoreCheckSetFragment, here given ids the backend does not
		// know.
		IStoreCheckSetFragment fragment = impl().getCheckSetFragment(home);
		assertTrue(fragment instanceof StoreCheckSetFragment);
		fragment.setParameter("no-such-store", "no-such-app", SHOP, "no-such-org");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment at once, so its load starts before the wait.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		Backend.waitFor(() -> "数据初始化失败".equals(ShadowToast.getTextOfLatestToast()));

		Switch sw = (Switch) fragment.getView().findViewById(R.id.inte_checkset_switch);
		// The switch flips on the tap itself, before the save reply; the failed save then flips it
		// back.
		sw.performClick();
		assertTrue(sw.isChecked());
		Backend.waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(sw.isChecked());
	}
}
