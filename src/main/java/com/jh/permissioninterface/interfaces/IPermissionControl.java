/*
 * Requests one permission for an activity and passes a CameraIntentCallback along with the
 * request.
 */
package com.jh.permissioninterface.interfaces;

import android.app.Activity;

/**
 * 权限管理组件（permissionmanager）的接口，由该组件实现；本程序不含该组件。
 */
public interface IPermissionControl {

	void requestPermission(Activity activity, String permission, CameraIntentCallback callback);
}
