/*
 * Stand-in for the location component's listener interface (the location device is not rebuilt).
 */
package com.jh.locationcomponentinterface.listener;

import com.jh.locationcomponentinterface.dto.LocationInfo;

public interface JHLocationListener {

	void onLocationChanged(LocationInfo location, boolean uploadImmediately);

	void onError(String errorCode, String errorMessage);

	void onComponentNotExisted();
}
