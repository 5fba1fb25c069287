/*
 * Checks the StrUtils helpers under Robolectric: number formatting, underlining, the current-time
 * text, the watermark calls made on a camera, URL parameter lookup, and turning /Date(ms+zone)/
 * text into local date and minutes.
 */
package com.jh.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.TextView;

import com.jh.patrol.util.StrUtils;
import com.jh.utils.watermark.CameraImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StrUtilsTest {

	@Test
	public void textHelpersFormatNumbersUnderlineAndTellTheTime() {
		// At most two decimals are kept and trailing zeros are dropped; text that is not a number
		// gives an empty string.
		assertEquals("3.14", StrUtils.StringFormat("3.14159"));
		assertEquals("2.5", StrUtils.StringFormat("2.50"));
		assertEquals("", StrUtils.StringFormat("abc"));
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		StrUtils.addTextLine(view);
		assertTrue((view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		// The time text is 20 characters, in the form yyyy年MM月dd日 HH:mm:ss.
		assertTrue(StrUtils.getNowDate().matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}:\\d{2}"));
	}

	@Test
	public void watermarkPhotosCarryTimeUserRegionAreaAndAddress() {
		final List<String> calls = new ArrayList<String>();
		// The fake camera records type, app id and the watermarks joined by "|", dropping the
		// first 20 characters, which are the time text from getNowDate.
		CameraImpl camera = new CameraImpl() {
			@Override
			public void photograph(int type, String[] waterMarks, String appId) {
				calls.add(type + appId + String.join("|", waterMarks).substring(20));
			}

			@Override
			public void photographByNewInterfaceFaceRecognition(int type, String[] waterMarks, String appId) {
				calls.add(type + appId + String.join("|", waterMarks).substring(20));
			}
		};
		// The automatic call records type 1 and the manual one type 2; the current user name comes
		// after the time.
		StrUtils.OpenWaterMarkAutomatic(camera, "app", "二区", "海淀", "中关村");
		StrUtils.OpenWaterMark(camera, "app", null, "海淀", null);
		// The third argument appears before the second in the watermarks, and null arguments
		// appear as the text "null".
		assertEquals("1app|张三|海淀|二区|中关村", calls.get(0));
		assertEquals("2app|张三|海淀|null|null", calls.get(1));
	}

	@Test
	public void urlParameterIsTheQueryValueOrLastSegmentOfHttpUrlsOnly() {
		String url = "https://h.example/shop/detail/42?storeId=s1&x=2";
		assertEquals("s1", StrUtils.getUrlParam(url, "storeId", false));
		// With true the key is ignored and the last path segment, 42, is returned.
		assertEquals("42", StrUtils.getUrlParam(url, "storeId", true));
		// A missing key gives null, while a URL that is not http or https, or an empty URL, gives
		// an empty string.
		assertNull(StrUtils.getUrlParam(url, "orgId", false));
		assertEquals("", StrUtils.getUrlParam("ftp://h.example/a?storeId=s1", "storeId", false));
		assertEquals("", StrUtils.getUrlParam("", "storeId", false));
	}

	@Test
	public void netDateBecomesMinutesInTheLocalZoneAndBadTextBecomesEmpty() {
		// The +0800 offset is not applied; the milliseconds are formatted in the JVM's default
		// time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700000000000L)),
				StrUtils.turnDateFormat("/Date(1700000000000+0800)/"));
		// Text cut short or with non-digit milliseconds gives an empty string instead of throwing.
		assertEquals("", StrUtils.turnDateFormat("/Date("));
		assertEquals("", StrUtils.turnDateFormat("/Date(abcdefg+0800)/"));
	}
}
