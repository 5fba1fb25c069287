/*
 * Stand-in for the watermark camera component (a device, not rebuilt): it takes no photo and only
 * logs the watermark lines it was asked to print.
 */
package com.jh.utils.watermark;

import com.jh.util.LogUtil;

import java.util.Arrays;

public class CameraImpl {

	public void photograph(int type, String[] waterMarks, String appId) {
		LogUtil.println("photograph " + type + " " + appId + " " + Arrays.toString(waterMarks));
	}

	public void photographByNewInterfaceFaceRecognition(int type, String[] waterMarks, String appId) {
		LogUtil.println("photograph with face recognition " + type + " " + appId + " " + Arrays.toString(waterMarks));
	}
}
