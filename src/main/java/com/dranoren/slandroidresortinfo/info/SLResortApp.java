package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

/**
 * Moshi model for the "app" object: the app-wide alert banner and display flags. The strings are
 * read without null checks, so they default to empty.
 */
public class SLResortApp {
    /**
     * 0 means no alert is shown.
     */
    @Json(name = "is_alert") public int isAlert;
    @Json(name = "alert_title") public String alertTitle = "";
    @Json(name = "alert_msg") public String alertMsg = "";
    /**
     * "green" or "blue"; anything else shows the alert in red.
     */
    @Json(name = "alert_color") public String alertColor = "";
    /**
     * A positive value hides the snow panel whatever the snowfall.
     */
    @Json(name = "hide_snow_panel") public int hideSnowPanel;

    public SLResortApp() {
    }
}
