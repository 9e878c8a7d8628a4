/*
 * Holds one parking area entry mapped by Moshi from the API's JSON keys. The comparator sorts
 * entries by ascending display_order.
 */
package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

import java.util.Comparator;

public class SLResortParkingObj {
    // Response fields from the API
    @Json(name="resort_guid") public String resortGUID;
    @Json(name="name") public String name;
    @Json(name="modified") public String modified;
    @Json(name="location") public String location;
    @Json(name="display_order") public int displayOrder;
    @Json(name="status") public int status;
    @Json(name="occupied") public int occupied;
    @Json(name="capacity") public int capacity;
    @Json(name="percentage") public int percentage;
    @Json(name="gps_latitude") public float gpsLatitude;
    @Json(name="gps_longitude") public float gpsLongitude;
    @Json(name="map_layer_ref") public int mapLayerRef;
    @Json(name="price_in_cents") public int priceInCents;

    public static final Comparator<SLResortParkingObj> COMPARATOR_DISPLAY_ORDER = new Comparator<SLResortParkingObj>() {
        @Override
        public int compare(SLResortParkingObj left, SLResortParkingObj right) {
            // Three-way comparison of the two values, for example 2 versus 5 gives -1; equal
            // orders give 0, so a stable sort keeps their arrival order.
            return left.displayOrder < right.displayOrder ? -1 : (left.displayOrder == right.displayOrder ? 0 : 1);
        }
    };


}
