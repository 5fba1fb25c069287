/*
 * Registers a new MessageCenterReceiver with the default EventControler at app start; neither the
 * application nor appId is used.
 */
package com.jh.integral;

import android.app.Application;

import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.integral.receive.MessageCenterReceiver;

public class IntegralAppInit  implements AppInit {
    @Override
    public void initApp(Application mContext, String appId) {
        EventControler.getDefault().register(new MessageCenterReceiver());
    }
}
