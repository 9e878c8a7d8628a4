/*
 * Holds the status summary of one resort mapped by Moshi from the API's JSON keys. Open state and
 * feature switches arrive as ints rather than booleans.
 */
package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

@SuppressWarnings("WeakerAccess")
public class SLResortStatusObj {
    // Response fields from the API
    @Json(name = "resort_guid") public String resortGUID;
    @Json(name = "info") public String info;
    @Json(name = "info_ios") public String infoiOS;
    @Json(name = "info_android") public String infoAndroid;
    @Json(name = "modified") public String modified;
    @Json(name = "is_open") public int isOpen;
    @Json(name = "hours") public String hours;
    @Json(name = "total_trails") public int totalTrails;
    @Json(name = "open_trails") public int openTrails;
    @Json(name = "groomed_trails") public int groomedTrails;
    @Json(name = "total_lifts") public int totalLifts;
    @Json(name = "open_lifts") public int openLifts;
    @Json(name = "disabled") public int disabled;
    /**
     * A payload that omits tracking_enabled keeps this initial 1, while the other ints stay 0 when
     * missing.
     */
    @Json(name = "tracking_enabled") public int trackingEnabled = 1;
    @Json(name = "show_liftopenclose") public int showLiftOpenClose;
    @Json(name = "show_liftwaittime") public int showLiftWaitTime;

}
