package com.evberel.mobileflow_plugin.service;

import android.app.Activity;

/**
 * Checks that everything the beacon scan needs has been granted.
 */
public interface PermissionCheckService {

    /**
     * @return true when all permissions are granted, otherwise false after an error event
     */
    boolean clearPermissions(Activity activity);
}
