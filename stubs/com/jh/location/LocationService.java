/*
 * Stand-in for the host's location service (a device, not rebuilt). Each registration gets one
 * report, posted on the main thread while the listener is still registered: the fix or the error
 * that a test gave (setLocation / setError), else the fix in the settings (res/raw/settings.json,
 * "location"). A null fix, or none in the settings, means no report comes, so callers time out.
 */
package com.jh.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.host.AppSettings;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationService {

	private static LocationService instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<JHLocationListener> listeners = new CopyOnWriteArrayList<JHLocationListener>();
	private boolean given;
	private LocationInfo location;
	private String errorCode;
	private String errorMessage;

	public static synchronized LocationService getInstance() {
		if (instance == null) {
			instance = new LocationService();
		}
		return instance;
	}

	/** The fix reported from now on; null: no report comes. */
	public synchronized void setLocation(LocationInfo location) {
		given = true;
		this.location = location;
		errorCode = null;
		errorMessage = null;
	}

	/** An error reported from now on instead of a fix. */
	public synchronized void setError(String errorCode, String errorMessage) {
		given = true;
		location = null;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	/** Back to the fix in the settings. */
	public synchronized void reset() {
		given = false;
		location = null;
		errorCode = null;
		errorMessage = null;
	}

	public synchronized void registerListener(Context context, int scanSpan, final JHLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		final LocationInfo fix = given ? location : AppSettings.get(context).location;
		final String code = errorCode;
		final String message = errorMessage;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!listeners.contains(listener)) {
					return;
				}
				if (message != null) {
					listener.onError(code, message);
				} else if (fix != null) {
					listener.onLocationChanged(fix, false);
				}
			}
		});
	}

	public void unregisterListener(JHLocationListener listener) {
		listeners.remove(listener);
	}
}
