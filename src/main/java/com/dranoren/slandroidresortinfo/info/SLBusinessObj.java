package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

/**
 * Moshi model for one entry of "businesses". Fields that readers use without a null check default
 * to empty strings.
 */
public class SLBusinessObj {
    @Json(name = "guid") public String guid = "";
    @Json(name = "title") public String title = "";
    @Json(name = "description") public String description;
    @Json(name = "location") public String location;
    @Json(name = "hours") public String hours;
    @Json(name = "image_url") public String imageURL;
    @Json(name = "web_url") public String webURL = "";
    @Json(name = "phone_number") public String phoneNumber = "";
    /**
     * 1 dining, 2 shopping, 4 lodging.
     */
    @Json(name = "type") public int type;
    @Json(name = "display_order") public int displayOrder;
    /**
     * A negative value means no capacity data.
     */
    @Json(name = "capacity_percentage") public int capacityPercentage = -1;

    public SLBusinessObj() {
    }
}
