/*
 * Wraps PowerManager for two jobs: holding a partial wakelock that keeps the CPU running, and
 * reading whether the app is exempt from battery optimisation. The lock lives in a field, so
 * isWakelockHeld and releaseWakelock act on the lock made by the most recent acquireWakelock call.
 */
package com.evberel.mobileflow_plugin.service.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import com.evberel.mobileflow_plugin.service.PowerManagementService;

public class PowerManagementServiceImpl implements PowerManagementService {

    public static PowerManagementServiceImpl instance;
    public final String TRANSMISSION_WAKELOCK_TAG = "com.evberel.hands.free.geofence:LOCK";
    public final String WAKELOCK_TAG_HUAWEI = "LocationManagerService";
    public WakeLock wakeLock;

    public PowerManagementServiceImpl() {
    }

    public static PowerManagementServiceImpl getInstance() {
        if (instance == null) {
            instance = new PowerManagementServiceImpl();
        }
        return instance;
    }

    @Override
    public void acquireWakelock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Each call makes a new lock and replaces the field, so releaseWakelock reaches only the
        // newest lock.
        wakeLock = getWakeLock(powerManager);
        // The timeout is in milliseconds, so the lock frees itself after 424 ms even if
        // releaseWakelock is never called.
        wakeLock.acquire(424);
    }

    @Override
    public boolean checkBatteryOptimization(Activity activity) {
        PowerManager manager = (PowerManager) activity.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        String packageName = activity.getPackageName();
        // True when this package is on the system's battery optimisation whitelist.
        return manager.isIgnoringBatteryOptimizations(packageName);
    }

    @Override
    public boolean isWakelockHeld() {
        // False before the first acquire and after the lock's timeout has released it.
        return wakeLock != null && wakeLock.isHeld();
    }

    @Override
    public void releaseWakelock() {
        if (isWakelockHeld()) {
            // The guard avoids releasing a lock that is not held, which would throw.
            wakeLock.release();
        }
    }

    private WakeLock getWakeLock(PowerManager powerManager) {
        // Huawei devices use a different wakelock tag
        String wakelock_tag = TRANSMISSION_WAKELOCK_TAG;
        // The comparison ignores case, so a manufacturer string of "HUAWEI" also selects the other
        // tag.
        if(Build.MANUFACTURER.equalsIgnoreCase("Huawei")) {
            wakelock_tag = WAKELOCK_TAG_HUAWEI;
        }

        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakelock_tag);
    }
}
