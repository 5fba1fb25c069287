/*
 * Static helpers for patrol screens: reading a URL query parameter or last path segment,
 * underlining a TextView, trimming a numeric string to two decimals, and formatting dates. It also
 * starts a watermark photo through CameraImpl, stamped with the current time, user name and
 * location texts.
 */
package com.jh.patrol.util;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.utils.watermark.CameraImpl;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StrUtils {

	public static String getUrlParam(String url, String name, boolean getLast) {
		String value = "";
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		if (url.contains("http://") || url.contains("https://")) {
			Uri uri = Uri.parse(url);
			if (getLast) {
				value = uri.getLastPathSegment();
			} else {
				value = uri.getQueryParameter(name);
			}
		} else {
			return value;
		}
		return value;
	}

	public static void addTextLine(TextView tv) {
		// 给TextView添加下划线
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.getPaint().setAntiAlias(true);// 抗锯齿
	}

	public static String StringFormat(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		// Keeps at most two decimals and drops trailing zeros, e.g. "3.14159" gives "3.14" and
		// "5.0" gives "5". Text that is not a number gives "".
		DecimalFormat df = new DecimalFormat("#0.##");
		String format = "";
		try {
			format = df.format(Double.parseDouble(str));
		} catch (NumberFormatException e) {
		}
		return format;
	}

	public static String getNowDate() {
		// Uses the default locale and time zone. A new formatter per call means concurrent callers
		// never share one, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		String time = sf.format(date);
		return time;
	}
	
	public static void OpenWaterMarkAutomatic(CameraImpl cameraImp, String activityAppId,String areas,String region,String address) {
		if (cameraImp != null) {
			// Field order is time, user name, region, areas, address. The "" + form turns a null
			// areas or address into the text null, while region is passed as is.
			cameraImp.photograph(1,
					new String[] { "" + getNowDate(),
							ContextDTO.getUserName(), region, "" + areas, "" + address }, activityAppId);
		}
	}
	
	public static void OpenWaterMarkAutomaticNoFace(CameraImpl cameraImp, String activityAppId,String areas,String region,String address) {
		if (cameraImp != null) {
			cameraImp.photograph(1,
					new String[] { "" + getNowDate(),
							ContextDTO.getUserName(), region, "" + areas, "" + address }, activityAppId);
		}
	}


	/**
	 * 卫可拍照，同时识别人脸
	 */
	public static void OpenWaterMark(CameraImpl cameraImp, String activityAppId,String areas,String region,String address) {
		if (cameraImp != null) {
			// Same five fields as the other watermark helpers, sent with mode 2 through the newer
			// camera call.
			cameraImp.photographByNewInterfaceFaceRecognition(
					2,
					new String[] { "" + getNowDate(),
							ContextDTO.getUserName(), region, "" + areas, "" + address }, activityAppId);
		}
	}
	
	public static String turnDateFormat(String dateStr) {
		String format = "";
		if (dateStr.length() < 8) {
			return "";
		}
		try {
			// Reads the text between the first 6 and the last 7 characters as epoch milliseconds,
			// e.g. 1500000000000 from /Date(1500000000000+0800)/. dateStr must not be null. A
			// short middle part or non-digits end in the catch and return "".
			String millisText = dateStr.substring(6, dateStr.length() - 7);
			long millis = Long.parseLong(millisText);
			Date date = new Date(millis);
			SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			format = smdf.format(date);
		} catch (Exception e) {
		}
		return format;
	}
}
