package com.dranoren.slandroidplatform.datamgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationResult;

/**
 * Receives the fused location updates sent to the PendingIntent of SLLocationMgr and hands them
 * to SLLocationMgr.
 */
public class SLLocationUpdateBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocationResult.hasResult(intent)) {
            SLLocationMgr.getInstance().onLocationChanged(LocationResult.extractResult(intent));
        }
    }
}
