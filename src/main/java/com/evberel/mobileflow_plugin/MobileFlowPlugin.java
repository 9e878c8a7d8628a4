package com.evberel.mobileflow_plugin;

import android.app.Activity;

import com.evberel.mobileflow_plugin.object.MobileFlowTicket;

import java.util.List;
import java.util.Observer;
import java.util.Optional;

/**
 * Entry point for apps using mobileflow. activateRegionScan and startSkiing keep the given
 * activity as the context for later calls. deactivateRegionScan is not only a scan stop: it also
 * ends skiing. Errors reach the app through observers registered with addAppAsObserver, which
 * receive a MobileFlowError.
 */
public interface MobileFlowPlugin {

    /**
     * Activate scanning for mobileflow beacons.
     *
     * @param activity the calling activity used for starting the beacon service
     */
    void activateRegionScan(Activity activity);

    /**
     * Check if the device used is supported by the mobile flow plugin.
     *
     * @param activity the calling activity
     * @return boolean that indicates whether the device can be used (true) or has to be excluded (false)
     */
    boolean isPhoneSupported(Activity activity);

    /**
     * Download the mobileflow ticket with the given key.
     *
     * @param accessToken key of the ticket
     * @param activity    calling activity
     * @return an optional mobileflow ticket
     */
    Optional<MobileFlowTicket> downloadTicket(String accessToken, Activity activity);

    /**
     * Start skiing with the given ticket.
     *
     * @param ticket mobileflow ticket
     * @param activity     calling activity
     */
    void startSkiing(MobileFlowTicket ticket, Activity activity);

    /**
     * Stop skiing and the beacon scan.
     */
    void stopSkiing();

    /**
     * Deactivate scanning for mobileflow beacons.
     */
    void deactivateRegionScan();

    /**
     * Add an application as observer. The application is notified of mobileflow errors.
     *
     * @param application outside application that is added as observer
     */
    void addAppAsObserver(Observer application);

    /**
     * Holds a list of unsupported phone model prefixes.
     * @return List containing unsupported models
     */
    List<String> getUnsupportedPhoneModels();
}
