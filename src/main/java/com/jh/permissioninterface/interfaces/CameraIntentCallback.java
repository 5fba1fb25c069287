package com.jh.permissioninterface.interfaces;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 相机权限申请的回调：权限获准后由 fragment 打开相机页面。
 */
public class CameraIntentCallback {

	private Fragment fragment;
	private Intent intent;
	private int requestCode;

	public CameraIntentCallback(Fragment fragment, Intent intent, int requestCode) {
		this.fragment = fragment;
		this.intent = intent;
		this.requestCode = requestCode;
	}

	public void onGranted() {
		fragment.startActivityForResult(intent, requestCode);
	}
}
