/*
 * Turns the device's current position into a one-line address for a caller-supplied
 * ILocationResultCallBack. getLocation registers this object with LocationService and posts a
 * timeout on a Handler. If a fix with an address arrives first, it reports success, cancels the
 * timeout and unregisters; if the timeout fires first, it reports timeOut and may retry. A
 * callback has to be set before getLocation for any result or retry to happen, and unRegister
 * stops both the listener and a pending timeout.
 */
package com.jh.patrol.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.patrol.interfaces.ILocationResultCallBack;

import java.util.List;

public class GetLocationUtils implements JHLocationListener {

    /**
     * Built on the constructing thread's Looper, so this object must be created on a thread that
     * has one, and timeouts run on that thread.
     */
    private Handler mHandler = new Handler();
    private ILocationResultCallBack mLocationResultCallBack;
    private long timeoutTime = 3000l;
    /**
     * Last address reported. It stays empty until a success, and the timeout retries only while it
     * is empty.
     */
    private String addressText = "";
    /**
     * Counts timeouts. It goes 1 and 2 with a retry each time, then at 3 it stops, so there are
     * three attempts of 3000 ms each, about 9 s in all.
     */
    int locationTimes = 0;
    private Context mContext;

    public GetLocationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public ILocationResultCallBack getLocationResultCallBack() {
        return mLocationResultCallBack;
    }

    public void setLocationResultCallBack(ILocationResultCallBack locationResultCallBack) {
        mLocationResultCallBack = locationResultCallBack;
    }

    @Override
    public void onComponentNotExisted() {
        if (mLocationResultCallBack != null) {
            mLocationResultCallBack.fail();
        }
    }

    @Override
    public void onLocationChanged(LocationInfo location, boolean uploadImmediately) {

        // A zero latitude or longitude counts as no fix and is reported as fail. The timeout stays
        // posted and the listener stays registered.
        if (location == null || location.getLatitude() == 0.0 || location.getLongitude() == 0.0) {
            if (mLocationResultCallBack != null) {
                mLocationResultCallBack.fail();
            }
        } else {
            if (mLocationResultCallBack != null) {
                List<String> addresses = location.getAddresses();
                // A fix with no addresses reports nothing and leaves the timeout armed, so the
                // timeout path decides what follows.
                if (addresses != null && addresses.size() > 0) {
                    // Spaces are removed from the first address, e.g. "A Road 5" becomes "ARoad5".
                    String address = addresses.get(0).replace(" ", "");
                    addressText = address;
                    mLocationResultCallBack.success(address);
                    mHandler.removeCallbacksAndMessages(null);
                    LocationService.getInstance().unregisterListener(GetLocationUtils.this);
                }

            }
        }

    }

    @Override
    public void onError(String codeLevel, String codeMsg) {
        if (mLocationResultCallBack != null) {
            mLocationResultCallBack.fail();
        }
        // The message is shown even when no callback is set, and the pending timeout is left in
        // place.
        LocationStatus.showLocationErrorMsg(codeMsg);
    }

    /**
     * With a null context nothing is registered or posted, so the callback never hears anything.
     */
    public void getLocation() {
        if (mContext != null) {
            LocationService.getInstance().registerListener(mContext, 0, this);
            // 超时后重新定位，最多尝试 3 次
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocationService.getInstance().unregisterListener(GetLocationUtils.this);
                    // Without a callback the timeout only unregisters; it neither counts nor
                    // retries.
                    if (mLocationResultCallBack != null) {
                        locationTimes++;
                        mLocationResultCallBack.timeOut();
                        if (TextUtils.isEmpty(addressText) && locationTimes < 3) {
                            getLocation();
                        } else {
                            LocationService.getInstance()
                                    .unregisterListener(GetLocationUtils.this);
                        }
                    }
                }
            }, timeoutTime);
        }
    }

    /**
     * Also drops a posted timeout, so it can no longer call getLocation() again after this.
     */
    public void unRegister() {
        mHandler.removeCallbacksAndMessages(null);
        LocationService.getInstance().unregisterListener(this);
    }
}
