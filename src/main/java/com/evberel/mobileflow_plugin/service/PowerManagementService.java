package com.evberel.mobileflow_plugin.service;

import android.app.Activity;
import android.content.Context;

/**
 * Wake lock handling and the battery optimization check.
 */
public interface PowerManagementService {

    void acquireWakelock(Context context);

    /**
     * @return true when the app is exempt from battery optimization
     */
    boolean checkBatteryOptimization(Activity activity);

    boolean isWakelockHeld();

    void releaseWakelock();
}
