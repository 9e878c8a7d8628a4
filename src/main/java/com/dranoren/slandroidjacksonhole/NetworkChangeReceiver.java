/*
 * Forwards every broadcast delivered to this receiver, whatever its action or extras, to the
 * default EventBus as a new ACTION_NETWORK_CHANGE event.
 */
package com.dranoren.slandroidjacksonhole;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new SLAndroidResortInfoMessageEvents.ACTION_NETWORK_CHANGE());
    }
}
