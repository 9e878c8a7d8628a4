/*
 * Reports device conditions that can stop location tracking or slow the app: whether location is
 * effectively unavailable, and whether a power-saving mode is on. Location counts as unavailable
 * when services are off, the fine-location permission is missing, or the GPS provider is disabled.
 * Each check queries system services or settings through the SLAndroidPlatform application at call
 * time, so nothing is cached between calls. The class is a lazily created singleton reached
 * through getInstance.
 */
package com.dranoren.slandroidplatform.datamgr;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.dranoren.slandroidplatform.SLAndroidPlatform;

public class SLPermissionMgr
{
    static private SLPermissionMgr smpInstance = null;

    /**
     * Creates the single instance on the first call and returns that same object afterwards; the
     * private constructor leaves this as the only way to get one.
     */
    public static SLPermissionMgr getInstance()
    {
        if (smpInstance == null)
            smpInstance = new SLPermissionMgr();

        return smpInstance;
    }

    /**
     * Returns true when any of three checks fails, tested in order: the system-wide location
     * switch, the fine-location permission, then the GPS provider. Later checks run only while the
     * earlier ones pass.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public boolean isLocationDenied()
    {
        boolean isdenied = false;

        // API 28 and later expose isLocationEnabled directly; older releases fall back to the
        // LOCATION_MODE secure setting.
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)) {
            LocationManager lLocationManager = (LocationManager) SLAndroidPlatform.getApplication().getSystemService(Context.LOCATION_SERVICE);

            if (!lLocationManager.isLocationEnabled()) {
                isdenied = true;
            }
        } else {
            try {
                int locationMode = Settings.Secure.getInt(SLAndroidPlatform.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE);

                isdenied = (locationMode == Settings.Secure.LOCATION_MODE_OFF);
            } catch (Settings.SettingNotFoundException e) {
                // Missing setting: fall through to the permission check
            }
        }

         // Also reached with isdenied still false when the mode setting was missing, so the
         // permission and GPS checks alone decide the result.
         if (isdenied == false) {
             boolean granted = (ActivityCompat.checkSelfPermission(SLAndroidPlatform.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);

            if (granted) {
                LocationManager lLocationManager = (LocationManager) SLAndroidPlatform.getApplication().getSystemService(Context.LOCATION_SERVICE);

                // Even with the permission granted, location counts as denied when the GPS
                // provider specifically is off.
                isdenied = !lLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
            else
            {
                isdenied = true;
            }
        }

        return isdenied;
    }

    public boolean isSoftwarePowerSaver()
    {
        PowerManager powermgr = (PowerManager)SLAndroidPlatform.getApplication().getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (powermgr != null)
            return powermgr.isPowerSaveMode();
        return false;
    }

    /**
     * Reads two system settings by name and treats the mode as on if either holds exactly "1"; an
     * absent setting (null) or any other value counts as off.
     */
    public boolean isHardwarePowerSaver()
    {
        ContentResolver contentresolver = SLAndroidPlatform.getApplication().getApplicationContext().getContentResolver();

        String psm_switch = Settings.System.getString(contentresolver, "psm_switch");
        String user_powersaver_enable = Settings.System.getString(contentresolver, "user_powersaver_enable");

        boolean psm_on = ((psm_switch != null) && !psm_switch.isEmpty() && (TextUtils.equals(psm_switch, "1")));
        boolean user_powersaver_on = ((user_powersaver_enable != null) && !user_powersaver_enable.isEmpty() && (TextUtils.equals(user_powersaver_enable, "1")));

        return (psm_on || user_powersaver_on);
    }

    private SLPermissionMgr()
    {
    }
}
