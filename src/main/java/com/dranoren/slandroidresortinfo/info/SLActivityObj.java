package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

/**
 * Moshi model for one entry of "resort_activities". Fields that readers use without a null check
 * default to empty strings.
 */
public class SLActivityObj {
    @Json(name = "guid")
    public String GUID = "";
    @Json(name = "resort_guid")
    public String resortGUID = "";
    @Json(name = "title")
    public String title = "";
    @Json(name = "description")
    public String description;
    @Json(name = "location")
    public String location;
    @Json(name = "hours")
    public String hours;
    @Json(name = "image_url")
    public String imageURL = "";
    @Json(name = "web_url")
    public String webURL = "";
    @Json(name = "phone_number")
    public String phoneNumber = "";
    @Json(name = "display_order")
    public int displayOrder;
    /**
     * 0 both seasons, 1 winter, 2 summer.
     */
    @Json(name = "season")
    public int season;

    public SLActivityObj() {
    }
}
