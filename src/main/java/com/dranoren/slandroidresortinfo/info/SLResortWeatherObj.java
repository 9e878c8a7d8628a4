package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

/**
 * Moshi model for one entry of "weathers": current conditions at one station of a resort. Snow
 * values are in inches, temperatures in Fahrenheit and wind in mph. A null name means no data.
 */
public class SLResortWeatherObj {
    @Json(name = "resort_guid") public String resort_guid = "";
    @Json(name = "display_order") public int display_order;
    @Json(name = "name") public String name;
    @Json(name = "elevation") public int elevation;
    @Json(name = "type") public int type;
    @Json(name = "descrip") public String descrip;
    @Json(name = "temp") public float temp;
    @Json(name = "wind_speed") public float wind_speed;
    @Json(name = "snow_overnight") public float snow_overnight;
    @Json(name = "snow_24hrs") public float snow_24hrs;
    @Json(name = "snow_morning") public float snow_morning;
    @Json(name = "snow_base") public float snow_base;
    @Json(name = "snow_season") public float snow_season;
    @Json(name = "inversion") public int inversion;
    @Json(name = "inversion_msg") public String inversion_msg;
    /**
     * HTML mountain report.
     */
    @Json(name = "detail") public String detail;
    @Json(name = "modified") public String modified;

    public SLResortWeatherObj() {
    }
}
