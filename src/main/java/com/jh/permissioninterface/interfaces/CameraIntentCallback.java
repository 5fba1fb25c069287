/*
 * Value passed to IPermissionControl.requestPermission together with the permission.
 */
package com.jh.permissioninterface.interfaces;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 相机权限申请的回调，交给权限管理组件；本程序不含该组件。
 */
public class CameraIntentCallback {

	public CameraIntentCallback(Fragment fragment, Intent intent, int requestCode) {
	}
}
