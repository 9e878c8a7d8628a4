/*
 * Checks, in a fixed order, whether the app has the prerequisites it needs: battery optimisation
 * exemption first, then location permission, then Bluetooth admin permission. The first failing
 * check broadcasts its matching MobileFlowError event through EventBroadcastServiceUtil and
 * returns false, so each call reports at most one error.
 */
package com.evberel.mobileflow_plugin.service.impl;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.service.PermissionCheckService;
import com.evberel.mobileflow_plugin.service.PowerManagementService;

public class PermissionCheckServiceImpl implements PermissionCheckService {
    public static PermissionCheckService instance;

    public PowerManagementService powerManagementService;

    public PermissionCheckServiceImpl() {
        // Uses the shared PowerManagementServiceImpl singleton rather than a new instance.
        powerManagementService = PowerManagementServiceImpl.getInstance();
    }

    public static PermissionCheckService getInstance() {
        if (instance == null) {
            instance = new PermissionCheckServiceImpl();
        }
        return instance;
    }

    @Override
    public boolean clearPermissions(Activity activity) {
        // check battery optimization
        if (!powerManagementService.checkBatteryOptimization(activity)) {
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.BATTERY_OPTIMIZATION_ACTIVE, activity);
            // Stopping here means a missing permission is not reported until the exemption is
            // granted.
            return false;
        }

        // check if locations permissions are granted
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fails only when neither fine nor coarse location is granted; either one is enough to
            // pass.
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.LOCATION_PERMISSION_MISSING, activity);
            return false;
        }

        // check if all bluetooth permission is granted
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.BLUETOOTH_PERMISSION_MISSING, activity);
            return false;
        }

        // Reached only when all three checks passed.
        return true;
    }
}
