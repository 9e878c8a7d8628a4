package com.evberel.mobileflow_plugin.service;

import android.app.Activity;

/**
 * Checks the Bluetooth hardware of the device.
 */
public interface HardwareCheckService {

    /**
     * @return true when Bluetooth LE can be used for the beacon scan
     */
    boolean isHardwareOk(Activity activity);
}
