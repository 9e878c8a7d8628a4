/*
 * Holds one event as read from JSON, with Moshi's @Json annotations mapping keys such as
 * start_date and resort_guid onto the fields. Dates are kept as strings and are parsed only by
 * callers.
 */
package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

import java.util.Comparator;

public class SLEventObj {
    @Json(name = "guid")
    public String GUID;
    @Json(name = "start_date")
    public String startDate;
    @Json(name = "end_date")
    public String endDate;
    @Json(name = "id")
    public int id;
    @Json(name = "description")
    public String description;
    @Json(name = "location")
    public String location;
    @Json(name = "title")
    public String title;
    @Json(name = "image_url")
    public String imageURL;
    @Json(name = "web_url")
    public String webURL;
    @Json(name = "resort_guid")
    public String resortGUID;
    @Json(name = "email")
    public String email;
    @Json(name = "hours")
    public String hours;
    @Json(name= "modified")
    public String modified;

    /**
     * Orders events by comparing the startDate strings ignoring case, not parsed dates, so the
     * order follows time only when every date uses the same fixed-width form.
     */
    public final static Comparator<SLEventObj> COMPARATOR_START_TIME = new Comparator<SLEventObj>() {

        @Override
        public int compare(SLEventObj left, SLEventObj right) {
            return left.startDate.compareToIgnoreCase(right.startDate);
        }
    };

}
