package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

/**
 * Moshi model for one entry of "forecasts": one forecast day of a resort, in display_order.
 * Temperatures are in Fahrenheit.
 */
public class SLResortForecastObj {
    @Json(name = "resort_guid") public String resort_guid = "";
    @Json(name = "display_order") public int display_order;
    @Json(name = "name") public String name;
    @Json(name = "descrip") public String descrip;
    @Json(name = "type") public int type;
    @Json(name = "temp_high") public float temp_high;
    @Json(name = "temp_low") public float temp_low;

    public SLResortForecastObj() {
    }
}
