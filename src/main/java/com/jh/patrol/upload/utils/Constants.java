/*
 * Resolves patrol upload endpoints from AddressConfig. The upload URLs append pic, audio or video
 * to UploadAddress on every call, while the three base URLs share one DownloadAddress value read
 * once at class load.
 */
package com.jh.patrol.upload.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * 附件上传地址（设置中的 UploadAddress）与下载文件服务地址（设置中的 DownloadAddress）。
 */
public class Constants {

	public static String PIC_UPLOAD_BASE_URL = getAddress("DownloadAddress");
	public static String AUDIO_UPLOAD_BASE_URL = PIC_UPLOAD_BASE_URL;
	public static String VIDEO_UPLOAD_BASE_URL = PIC_UPLOAD_BASE_URL;

	public static String getPicUploadUrl() {
		return getAddress("UploadAddress") + "pic";
	}

	public static String getAudioUploadUrl() {
		return getAddress("UploadAddress") + "audio";
	}

	public static String getVideoUploadUrl() {
		return getAddress("UploadAddress") + "video";
	}

	private static String getAddress(String key) {
		return AddressConfig.getInstance().getAddress(key);
	}
}
