package com.dranoren.slandroidplatform.datamgr;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.dranoren.slandroidplatform.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Data object responsible for managing the user location services.
 *
 * The user location can be tracked always, only in the foreground, never, or in a custom mode.  Switching between
 * these modes registers or removes the GPS location listener, posts the matching events and, when tracking in the
 * background, runs a foreground service with a tracking notification.  The notification can be customized through
 * SLLocationMgr.setTrackingNotificationIcon() and SLLocationMgr.setTrackingNotificationActionClass().
 */
public class SLLocationMgr
{
    static int smTrackingNotificationIcon = R.drawable.sl_ic_gps_black;
    static private Class<?> smLocationActionClass = null;

    // location modes
    private static final int LOCATIONMODE_ALWAYS = 1;
    private static final int LOCATIONMODE_FOREGROUNDONLY = 2;
    private static final int LOCATIONMODE_OFF = 3;
    private static final int LOCATIONMODE_CUSTOM = 4;
    private int mLocationMode;

    // fused location provider
    private final FusedLocationProviderClient mFusedLocationClient;
    private final LocationRequest mLocationRequest;
    private final boolean mcDoFused = false;

    // legacy location stuff
    private static SLLocationService spLocationService = null;
    private final LocationManager mpLocationManager;

    public static class SLLocationListener implements LocationListener
    {
        @Override
        public void onLocationChanged(Location location) {
            // Every callback goes to the singleton, so any listener instance feeds the same state.
            SLLocationMgr.getInstance().onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override
        public void onProviderEnabled(String provider) {}
        @Override
        public void onProviderDisabled(String provider) {}
    }
    private final SLLocationListener mpLocationListener;

    // broadcast intent for fused location updates
    private PendingIntent mLocationUpdatePendingIntent = null;

    // true unless the system location mode is high accuracy
    private boolean mIsLowResolutionAccuracy = false;
    public boolean isLowResolutionAccuracy() {
        return mIsLowResolutionAccuracy;
    }

    // notification shown while tracking in the background
    static public void setTrackingNotificationIcon(int pTrackingNotificationIcon) {
        // The icon is read each time the notification is built. A change shows at the next
        // startForegroundService, not on a notification already shown.
        smTrackingNotificationIcon = pTrackingNotificationIcon;
    }
    static public int getTrackingNotificationIcon() {
        return smTrackingNotificationIcon;
    }
    static public void setTrackingNotificationActionClass(Class<?> pLocationActionClass) {
        smLocationActionClass = pLocationActionClass;
    }
    static public Class<?> getTrackingNotificationActionClass() {
        return smLocationActionClass;
    }

    // explicit location override
    private boolean mUseExplicitLocation = false;
    private double mExplicitLatitude = 0.0;
    private double mExplicitLongitude = 0.0;

    // tracking stuff
    private boolean mGotFirstLocation = false;
    private boolean mInBackground = false;
    /**
     * These start far outside any valid latitude or longitude, so the first fix always passes the
     * change test in onLocationChanged. Until a fix arrives, stopExplicitLocation passes these
     * initial values on.
     */
    private double mPrevLatitude = 99999999.0;
    private double mPrevLongitude = 99999999.0;
    private double mPrevAltitude = -10000;
    /**
     * This starts worse than any real fix, so the first fix is taken outright rather than blended.
     */
    private double mPrevAccuracy = 999999.0;
    private double mPrevConfidence = 0.0;

    private boolean mCustomBackgroundTracking = false;

    //
    // instance handling
    //
    private static SLLocationMgr smpInstance = null;
    public static SLLocationMgr getInstance()
    {
        // The instance is created on first use, and its constructor needs
        // SLAndroidPlatform.getApplication() to return the application.
        if (smpInstance == null) {
            smpInstance = new SLLocationMgr();
        }
        return smpInstance;
    }
    private SLLocationMgr()
    {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(SLAndroidPlatform.getApplication());
        // The request asks for a fix every second at high accuracy with no minimum displacement.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setInterval(1000);
        mLocationRequest.setMaxWaitTime(1000);
        mLocationRequest.setSmallestDisplacement(0.0f);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);  // fine location

        mLocationMode = LOCATIONMODE_OFF;

        // check the system location mode
        if (getLocationMode() != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
            // Any mode other than high accuracy counts as low resolution, including an unreadable
            // setting.
            mIsLowResolutionAccuracy = true;
        } else {
            mIsLowResolutionAccuracy = false;
        }

        mpLocationManager = (LocationManager)SLAndroidPlatform.getApplication().getSystemService(Context.LOCATION_SERVICE);
        mpLocationListener = new SLLocationListener();
    }

    //
    // general state
    //
    public boolean getHaveLocation() {
        return mGotFirstLocation;
    }

    //
    // location update mode stuff
    //
    @SuppressLint("MissingPermission")
    private void registerLocationUpdates() {
        // Without fine location permission nothing is registered and no error is raised. The
        // callers still change the mode.
        if (ActivityCompat.checkSelfPermission(SLAndroidPlatform.getApplication().getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        boolean gpsEnabled = mpLocationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
        mpLocationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );

        if (gpsEnabled) {
            // Only the GPS provider is used, every 1000 ms with no minimum distance. When GPS is
            // disabled, nothing is registered.
            mpLocationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 1000, 0.0f, mpLocationListener );
            // The cached fix is fed in at once, so listeners have a location before the first new
            // update arrives.
            Location lastLoc = mpLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastLoc != null) {
                onLocationChanged(lastLoc);
            }
        }
    }
    private void removeLocationUpdates() {
        // This uses the same permission gate as registering, so without the permission the
        // listener is left as it is.
        if (ActivityCompat.checkSelfPermission(SLAndroidPlatform.getApplication().getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mpLocationManager.removeUpdates(mpLocationListener);
    }

    public void turnLocationAlwaysOn() {
        if (mLocationMode == LOCATIONMODE_ALWAYS) {
            return;
        }

        try {
            // On Android 8 and later, starting a service while the app is in the background throws
            // IllegalStateException. The mode change then goes on without the service.
            SLAndroidPlatform.getApplication().getApplicationContext().startService(new Intent(SLAndroidPlatform.getApplication().getApplicationContext(), SLLocationService.class));
        } catch (IllegalStateException ex) {
            // the service may not be startable right now
        }

        // set required location behaviors
        if (mLocationMode == LOCATIONMODE_OFF || (mLocationMode == LOCATIONMODE_FOREGROUNDONLY && mInBackground)) {
            // These branches test the previous mode, so the assignment to mLocationMode must stay
            // after them. From foreground-only the updates are already registered unless the app
            // is in the background; from custom they are registered again.
            registerLocationUpdates();
        } else if (mLocationMode == LOCATIONMODE_CUSTOM) {
            removeLocationUpdates();
            registerLocationUpdates();
        }
        // The foreground service with its notification runs only while in the background. In the
        // foreground, enteringBackground starts it later.
        if (mInBackground && (spLocationService != null)) {
            spLocationService.startForegroundService();
        }
        // remember the new mode
        mLocationMode = LOCATIONMODE_ALWAYS;
        SLLog.info("Location mode: ALWAYS");

        // The mode event is always posted. The stored location is republished only once a fix
        // exists, using the explicit location at confidence 1.0 when one is set.
        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_MODE_UPDATE());
        if (mGotFirstLocation) {
            if (mUseExplicitLocation) {
                SLDataMgr.getInstance().setUserLocation(mExplicitLatitude, mExplicitLongitude, mPrevAltitude, mPrevAccuracy, 1.0);
            } else {
                SLDataMgr.getInstance().setUserLocation(mPrevLatitude, mPrevLongitude, mPrevAltitude, mPrevAccuracy, mPrevConfidence);
            }
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_ALWAYS_UPDATE());
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_UPDATE());
        }
    }

    @SuppressLint("MissingPermission")
    public void turnLocationForegroundOnlyOn() {
        if (mLocationMode == LOCATIONMODE_FOREGROUNDONLY) {
            return;
        }

        if (spLocationService == null) {
            try {
                SLAndroidPlatform.getApplication().getApplicationContext().startService( new Intent( SLAndroidPlatform.getApplication().getApplicationContext(), SLLocationService.class ) );
            } catch( IllegalStateException ex ) {
                // the service may not be startable right now
            }
        }

        // set required location behaviors
        if (mLocationMode == LOCATIONMODE_OFF) {
            registerLocationUpdates();
        } else if (mLocationMode == LOCATIONMODE_CUSTOM) {
            removeLocationUpdates();
            registerLocationUpdates();
        } else if (mLocationMode == LOCATIONMODE_ALWAYS) {
            // Leaving always mode in the background removes the tracking notification and the
            // updates, which enteringForeground registers again.
            if (mInBackground) {
                removeLocationUpdates();
            }
            if (mInBackground && (spLocationService != null)) {
                spLocationService.stopForegroundService();
            }
        }

        // remember the new mode
        mLocationMode = LOCATIONMODE_FOREGROUNDONLY;
        SLLog.info("Location mode: FOREGROUND");

        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_MODE_UPDATE());
        if (mGotFirstLocation) {
            if (mUseExplicitLocation) {
                SLDataMgr.getInstance().setUserLocation(mExplicitLatitude, mExplicitLongitude, mPrevAltitude, mPrevAccuracy, 1.0);
            } else {
                SLDataMgr.getInstance().setUserLocation(mPrevLatitude, mPrevLongitude, mPrevAltitude, mPrevAccuracy, mPrevConfidence);
            }
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_FOREGROUNDONLY_UPDATE());
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_UPDATE());
        }
    }

    @SuppressLint("MissingPermission")
    public void turnLocationCustomOn(boolean pDoAutoStopForBackground, int pInitialDelayMS, float pWhenDistanceMoved, int pHighestResolution) {
        if (mLocationMode == LOCATIONMODE_CUSTOM) {
            return;
        }

        // The flag is the inverse of the parameter: true means keep tracking in the background
        // with the notification shown.
        if (pDoAutoStopForBackground) {
            mCustomBackgroundTracking = false;
        } else {
            mCustomBackgroundTracking = true;
        }

        // make sure we're ready to track
        if (ContextCompat.checkSelfPermission(SLAndroidPlatform.getApplication().getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // From off nothing is registered yet; otherwise the old registration is removed.
            // Updates are registered unless auto-stop applies while in the background.
            if (mLocationMode != LOCATIONMODE_OFF) {
                removeLocationUpdates();
            }
            if (mCustomBackgroundTracking || !mInBackground) {
                registerLocationUpdates();
            }
        }

        if (spLocationService == null) {
            try {
                SLAndroidPlatform.getApplication().getApplicationContext().startService( new Intent( SLAndroidPlatform.getApplication().getApplicationContext(), SLLocationService.class ) );
            } catch( IllegalStateException ex ) {
                // the service may not be startable right now
            }
        }

        // set required location behaviors
        if (mLocationMode != LOCATIONMODE_OFF && mLocationMode != LOCATIONMODE_FOREGROUNDONLY) {
            // Only a switch from always mode can find the foreground service running. It stays up
            // when custom mode keeps background tracking and is stopped otherwise.
            if (mLocationMode == LOCATIONMODE_ALWAYS) {
                if (!mCustomBackgroundTracking && mInBackground) {
                    if (spLocationService != null) {
                        spLocationService.stopForegroundService();   // this takes the notification away
                    }
                }
            }
        }

        // remember the new mode
        mLocationMode = LOCATIONMODE_CUSTOM;
        SLLog.info("Location mode: CUSTOM");

        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_MODE_UPDATE());
        if (mGotFirstLocation) {
            if (mUseExplicitLocation) {
                SLDataMgr.getInstance().setUserLocation(mExplicitLatitude, mExplicitLongitude, mPrevAltitude, mPrevAccuracy, 1.0);
            } else {
                SLDataMgr.getInstance().setUserLocation(mPrevLatitude, mPrevLongitude, mPrevAltitude, mPrevAccuracy, mPrevConfidence);
            }
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_CUSTOM_UPDATE());
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_UPDATE());
        }
    }

    public void turnLocationOff() {
        if (mLocationMode == LOCATIONMODE_OFF) {
            return;
        }

        removeLocationUpdates();
        // The foreground service is stopped only in the cases where enteringBackground or a mode
        // switch would have started it.
        if (mLocationMode == LOCATIONMODE_ALWAYS) {
            if (mInBackground && (spLocationService != null)) {
                spLocationService.stopForegroundService();
            }
        } else if (mLocationMode == LOCATIONMODE_CUSTOM) {
            if (mCustomBackgroundTracking && mInBackground) {
                if (spLocationService != null) {
                    spLocationService.stopForegroundService();
                }
            }
        }
        // remember the new mode
        mLocationMode = LOCATIONMODE_OFF;
        SLLog.info("Location mode: OFF");

        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_MODE_UPDATE());
    }

    public void startExplicitLocation(double pLat, double pLong) {
        // The stored location reuses the held altitude and accuracy with confidence 1.0, even when
        // tracking is off. Later tracked fixes still update the mPrev fields but do not overwrite
        // it.
        mUseExplicitLocation = true;
        mExplicitLatitude = pLat;
        mExplicitLongitude = pLong;

        // in explicit mode, we set the location right away
        SLDataMgr.getInstance().setUserLocation(mExplicitLatitude, mExplicitLongitude, mPrevAltitude, mPrevAccuracy, 1.0);

        // fire off the event w/ the new info
        if (mLocationMode != LOCATIONMODE_OFF) {
            if (mLocationMode == LOCATIONMODE_FOREGROUNDONLY) {
                EventBus.getDefault().post( new SLMessageEvents.SL_EVENT_LOCATION_FOREGROUNDONLY_UPDATE() );
            } else if (mLocationMode == LOCATIONMODE_ALWAYS) {
                EventBus.getDefault().post( new SLMessageEvents.SL_EVENT_LOCATION_ALWAYS_UPDATE() );
            } else if (mLocationMode == LOCATIONMODE_CUSTOM) {
                EventBus.getDefault().post( new SLMessageEvents.SL_EVENT_LOCATION_CUSTOM_UPDATE() );
            }
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_UPDATE());
        }
    }

    public void stopExplicitLocation() {
        mUseExplicitLocation = false;

        // restore the last tracked location
        SLDataMgr.getInstance().setUserLocation(mPrevLatitude, mPrevLongitude, mPrevAltitude, mPrevAccuracy, mPrevConfidence);

        // fire off the event w/ the new info, w/ the last location we received
        if (mLocationMode != LOCATIONMODE_OFF) {
            if (mLocationMode == LOCATIONMODE_FOREGROUNDONLY) {
                EventBus.getDefault().post( new SLMessageEvents.SL_EVENT_LOCATION_FOREGROUNDONLY_UPDATE() );
            } else if (mLocationMode == LOCATIONMODE_ALWAYS) {
                EventBus.getDefault().post( new SLMessageEvents.SL_EVENT_LOCATION_ALWAYS_UPDATE() );
            } else if (mLocationMode == LOCATIONMODE_CUSTOM) {
                EventBus.getDefault().post( new SLMessageEvents.SL_EVENT_LOCATION_CUSTOM_UPDATE() );
            }
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_UPDATE());
        }
    }

    public void enteringBackground() {
        // Repeated calls are ignored, so each transition acts only once.
        if (mInBackground) {
            return;
        }
        mInBackground = true;

        // set the required location services mode (the user mode itself doesn't change)
        if (mLocationMode == LOCATIONMODE_FOREGROUNDONLY) {
            // Modes that stop in the background drop the listener here, and enteringForeground
            // registers it again. Always mode, and custom mode with background tracking, keep the
            // listener and show the notification instead.
            removeLocationUpdates();
        } else if (mLocationMode == LOCATIONMODE_ALWAYS) {
            if (spLocationService != null) {
                spLocationService.startForegroundService();   // shows the tracking notification
            }
        } else if (mLocationMode == LOCATIONMODE_CUSTOM) {
            if (mCustomBackgroundTracking) {
                if (spLocationService != null) {
                    spLocationService.startForegroundService();   // shows the tracking notification
                }
            } else {
                removeLocationUpdates();
            }
        }
    }

    public void enteringForeground() {
        if (!mInBackground) {
            return;
        }
        mInBackground = false;

        try {
            // The service start is attempted on every return to the foreground. spLocationService
            // is recorded only once the service's onCreate runs.
            SLAndroidPlatform.getApplication().getApplicationContext().startService(new Intent(SLAndroidPlatform.getApplication().getApplicationContext(), SLLocationService.class));
        } catch (IllegalStateException ex) {
            // the service may not be startable right now
        }

        // set the required location services mode (the user mode itself doesn't change)
        if (mLocationMode == LOCATIONMODE_FOREGROUNDONLY) {
            registerLocationUpdates();
        } else if (mLocationMode == LOCATIONMODE_ALWAYS) {
            if (spLocationService != null) {
                spLocationService.stopForegroundService();
            }
        } else if (mLocationMode == LOCATIONMODE_CUSTOM) {
            if (mCustomBackgroundTracking) {
                if (spLocationService != null) {
                    spLocationService.stopForegroundService();
                }
            } else {
                registerLocationUpdates();
            }
        }

        // look for changes in the system location mode
        if (getLocationMode() != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
            // The accuracy flag is refreshed here because the system setting may have changed
            // while the app was away.
            mIsLowResolutionAccuracy = true;
        } else {
            mIsLowResolutionAccuracy = false;
        }
    }

    //
    // Merges a new location fix into the tracked location, weighting by accuracy.  Returns false for fixes that are ignored.
    //
    private boolean processLocInfo(Location pLoc) {
        double latestAccuracy = pLoc.getAccuracy();
        if (latestAccuracy < 0.0) {
            return false;
        }

        if (pLoc.getAccuracy() > 250) {
            // Fixes worse than 250 m are kept in every other mode. In always mode they are dropped
            // before any state changes, so position and confidence stay as they were.
            if (mLocationMode == LOCATIONMODE_ALWAYS) {
                // very inaccurate fixes are dropped in always mode
                return false;
            }
        }

        // figure out our confidence in the location info coming in
        if (pLoc.getAccuracy() < 11.0f) {
            // Confidence comes from the band of the new accuracy (under 11, 31, 66 or 166 m, else
            // 0.1). It is one step higher when the held accuracy was already in that band.
            // mPrevAccuracy still holds the old value at this point. Example: a new 8 m fix after
            // a held 20 m gives 0.8, and a second 8 m fix then gives 1.0.
            if (mPrevAccuracy < 11.0) {
                mPrevConfidence = 1.0;
            } else {
                mPrevConfidence = 0.8;
            }
        } else if (pLoc.getAccuracy() < 31.0f) {
            if (mPrevAccuracy < 31.0) {
                mPrevConfidence = 0.7;
            } else {
                mPrevConfidence = 0.6;
            }
        } else if (pLoc.getAccuracy() < 66.0f) {
            if (mPrevAccuracy < 66.0) {
                mPrevConfidence = 0.5;
            } else {
                mPrevConfidence = 0.4;
            }
        } else if (pLoc.getAccuracy() < 166.0f) {
            if (mPrevAccuracy < 166.0) {
                mPrevConfidence = 0.3;
            } else {
                mPrevConfidence = 0.2;
            }
        } else {
            mPrevConfidence = 0.1;
        }

        // compute the current location based on previous info
        if (mPrevAccuracy <= 0.0 || (mPrevAccuracy - latestAccuracy) > -0.01) {
            // accept the new location, it is at least as accurate
            mPrevLatitude = pLoc.getLatitude();
            // This branch runs when the new accuracy is no more than 0.01 m worse than the held
            // one, or the held fix reported no accuracy, and the fix then replaces the estimate
            // outright. Because mPrevAccuracy starts
            // at 999999, the first fix always lands here.
            mPrevLongitude = pLoc.getLongitude();
            mPrevAccuracy = pLoc.getAccuracy();
        } else if (mLocationMode == LOCATIONMODE_FOREGROUNDONLY) {
            // foreground-only mode always takes the newest location
            mPrevLatitude = pLoc.getLatitude();
            // In this mode a worse fix still replaces the estimate, so the position follows the
            // newest fix instead of being blended.
            mPrevLongitude = pLoc.getLongitude();
            mPrevAccuracy = pLoc.getAccuracy();
        } else {
            // the new location is less accurate: combine both, weighting the previous one by how much worse the new accuracy is
            double penalty = (pLoc.getAccuracy() - mPrevAccuracy) / mPrevAccuracy;
            // The new fix is less accurate, so the previous estimate gets weight penalty against 1
            // for the new fix. Example: previous accuracy 10 m and new 30 m give penalty 2,
            // latitude (new + 2·prev) / 3 and accuracy (30 + 20) / 3 ≈ 16.7 m. The held accuracy
            // therefore worsens gradually instead of jumping.
            mPrevLatitude = (pLoc.getLatitude() + (penalty*mPrevLatitude)) / (1.0 + penalty);
            mPrevLongitude = (pLoc.getLongitude() + (penalty*mPrevLongitude)) / (1.0 + penalty);
            mPrevAccuracy = (pLoc.getAccuracy() + (penalty*mPrevAccuracy)) / (1.0 + penalty);
        }

        // altitude in feet, smoothed once we have a value
        if (pLoc.hasAltitude()) {
            // Any value below -100 ft means no altitude is held yet, either the initial -10000 or
            // the -1000 set for a fix without altitude. The first value is taken straight,
            // converted from metres to feet.
            if (mPrevAltitude < -100) {
                mPrevAltitude = (pLoc.getAltitude()) * 3.28084;
            } else {
                // Smoothing keeps 80% of the held value. Example: a held 3000 ft and a new 1000 m
                // fix give 0.8·3000 + 0.2·3280.84 ≈ 3056 ft.
                mPrevAltitude = (0.8 * mPrevAltitude) + (pLoc.getAltitude() * 0.2 * 3.28084);
            }
        } else {
            // This resets the smoothing, so the next fix with altitude starts fresh. Consumers
            // receive -1000 until then.
            mPrevAltitude = -1000.0;
        }

        // done, we have a sensible location
        return true;
    }

    // here is Fused Location route for updates
    public void onLocationChanged(LocationResult result) {
        // Only the newest location of a batch is used; earlier ones in the result are ignored.
        Location lastLocation = result.getLastLocation();
        if (lastLocation != null) {
            onLocationChanged( lastLocation );
        }
    }

    // here is the GPS route for updates
    private void onLocationChanged(Location pLoc) {
        // don't make these updates if a bot is active
        if (SLBotMgr.getInstance().isUserLocationActive()) {
            // Returning here also skips the first-location flag and the group queries below.
            return;
        }

        // did we get a reasonable update?
        boolean wasGood = false;
        // A change of 0.00001 degrees or less against the held, possibly blended, position is
        // skipped entirely: there is no processing and no event. The group logic below still runs.
        double latDiff = Math.abs(mPrevLatitude - pLoc.getLatitude());
        double lonDiff = Math.abs(mPrevLongitude - pLoc.getLongitude());
        if (latDiff > 0.00001 || lonDiff > 0.00001) {
            if (processLocInfo(pLoc) == false) {
                SLLog.error("INVALID LOCATION");
                return;
            }
            if (mUseExplicitLocation) {
                SLLog.debug("EXPLICIT: Loc: " + (float) mExplicitLatitude + ", " + (float) mExplicitLongitude + ", " + (float) mPrevAltitude + " : " + (float) 1.0);
            } else {
                SLLog.debug("Loc: " + (float) mPrevLatitude + ", " + (float) mPrevLongitude + ", " + (float) mPrevAltitude + " : " + (float) mPrevAccuracy);
            }
            wasGood = true;
        }

        // perform any "processing" for this location update
        if (wasGood) {
            if (mUseExplicitLocation == false) {
                // the explicit location is not overwritten by tracked locations
                SLDataMgr.getInstance().setUserLocation(mPrevLatitude, mPrevLongitude, mPrevAltitude, mPrevAccuracy, mPrevConfidence);
            }

            // allow interested parties to update
            if (mLocationMode == LOCATIONMODE_ALWAYS) {
                EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_ALWAYS_UPDATE());
            } else if (mLocationMode == LOCATIONMODE_CUSTOM) {
                EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_CUSTOM_UPDATE());
            } else {
                EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_FOREGROUNDONLY_UPDATE());
            }
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_UPDATE());
        }

        // do group queries driven by location updates
        if (mGotFirstLocation == false) {
            // This is set only after a fix passed processLocInfo. An invalid fix returns above,
            // and the first real fix always differs from the initial position.
            mGotFirstLocation = true;

            // we need to initiate a new group query against the new location
            SLServerComm.getInstance().groupQuery.doGroupQuery();
        } else if (SLDataMgr.getInstance().getCurGroup() != null) {

            // periodically do a group query if we have a current group (at most every 300 seconds)
            if (!SLAndroidPlatform.getInstance().isRunWithoutServer()) {
                Date nowDate = new Date();
                // The difference is counted in whole seconds. The query repeats once 300 s have
                // passed, and only if the current group has at least one user.
                long diffMS = nowDate.getTime() - SLServerComm.getInstance().groupQuery.lastGroupQueryDate.getTime();
                long diffSecs = diffMS / 1000;
                if ((diffSecs >= 300) && (SLDataMgr.getInstance().getCurGroup().numUsers() > 0)) {
                    SLServerComm.getInstance().groupQuery.doGroupQuery();
                }
            }

            // This runs on every update that gets this far while a group exists, including updates
            // that moved too little to count.
            SLDataMgr.getInstance().getCurGroup().computeActiveState();
        }
    }

    private PendingIntent getLocationUpdatePendingIntent() {
        // The intent is built once and reused on later calls.
        if (mLocationUpdatePendingIntent != null) {
            return mLocationUpdatePendingIntent;
        }
        Intent intent = new Intent(SLAndroidPlatform.getApplication().getApplicationContext(), SLLocationUpdateBroadcastReceiver.class);
        mLocationUpdatePendingIntent = PendingIntent.getBroadcast(SLAndroidPlatform.getApplication().getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return mLocationUpdatePendingIntent;
    }

    // reads the system location mode setting (0 before KitKat or when it can't be read)
    private int getLocationMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Returning LOCATION_MODE_OFF before KitKat makes callers treat the accuracy as low
            // resolution.
            return Settings.Secure.LOCATION_MODE_OFF;
        } else {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(SLAndroidPlatform.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode;
        }
    }

    //
    // notification service that we run for tracking location in background
    //
    public static class SLLocationService extends Service
    {
        // location tracking notification
        private void registerLocationNotifChannel(Context context) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                NotificationManager notifMgr = (NotificationManager) context.getSystemService( NOTIFICATION_SERVICE );
                NotificationChannel notifChannel = notifMgr.getNotificationChannel( NOTIFICATION_CHANNEL_ID );
                // Because of this early return, a later change of the app name does not rename an
                // existing channel.
                if (notifChannel != null) {
                    // already registered
                    return;
                }

                // register a silent channel with the system so we can run the given notification
                String desc = SLAppInfo.getInstance().appName.length() > 0 ? SLAppInfo.getInstance().appName : "Location Tracking";
                // Low importance keeps the ongoing notification silent, and lights and vibration
                // are turned off as well.
                NotificationChannel channel = new NotificationChannel( NOTIFICATION_CHANNEL_ID, desc, NotificationManager.IMPORTANCE_LOW );
                channel.setDescription( "Tracking your ski day" );
                channel.enableLights( false );
                channel.enableVibration( false );

                notifMgr.createNotificationChannel( channel );
            }
        }

        /**
         * startForeground needs a nonzero id. Reusing the same id each time makes a restart
         * replace the notification.
         */
        private static final int NOTIFICATION_ID = 20061972;
        private static final String NOTIFICATION_CHANNEL_ID = "slplatform_loc_channel";
        public void startForegroundService() {
            startForeground( NOTIFICATION_ID, getNotification() );
        }
        public void stopForegroundService() {
            // Passing true also removes the notification, while the service itself keeps running.
            stopForeground( true );
        }
        private Notification getNotification() {
            String line2 = "Tracking your day";
            if (SLResortList.getInstance().curResort != null) {
                line2 = "Tracking your day at " + SLResortList.getInstance().curResort.name;
            }
            // The title falls back from the app name to the resort name, then to a fixed text.
            String line1 = SLAppInfo.getInstance().appName.length() > 0 ? SLAppInfo.getInstance().appName : (SLResortList.getInstance().curResort != null) ? SLResortList.getInstance().curResort.name : "Location Tracking";

            NotificationCompat.Builder builder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
            } else {
                builder = new NotificationCompat.Builder(getApplicationContext());
            }
            builder.setContentText( line2 )
                    .setContentTitle( line1 )
                    .setOngoing( true )
                    .setPriority( Notification.PRIORITY_HIGH )
                    .setSmallIcon( smTrackingNotificationIcon )
                    .setTicker( line2 )
                    .setWhen( System.currentTimeMillis() );
                    // Tapping opens the action class only when one was set; otherwise the
                    // notification has no tap action.
                    if (smLocationActionClass != null) {
                        Intent newIntent = new Intent( this, smLocationActionClass );
                        PendingIntent contentIntent = PendingIntent.getActivity( this, 0, newIntent, 0 );
                        builder.setContentIntent( contentIntent );
                    }
            return builder.build();
        }


        /**
         * Binding is not supported.
         */
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
        @Override
        public void onRebind(Intent intent) {
            super.onRebind(intent);
        }

        @Override
        public boolean onUnbind(Intent intent) {
            // Allow clients to re-bind, call on re-bind above
            return true;
        }
        @Override
        public int onStartCommand(Intent intent, int flags, int startId)
        {
            // This asks the system to recreate the service after it is killed. The intent may then
            // be null, and it is not used here.
            return START_STICKY;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Callers reach the service only through this field. It is null until onCreate runs
            // and again after onDestroy, and every use checks for null.
            spLocationService = this;

            registerLocationNotifChannel( this );
        }
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // nothing to do
            super.onConfigurationChanged(newConfig);
        }
        @Override
        public void onDestroy() {
            super.onDestroy();
            spLocationService = null;
        }
    }
}
