package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

/**
 * Moshi model for one entry of "notifications". Uses the same keys and the same defaults for
 * missing values as the server notification parser in SLNotificationMgr.
 */
public class SLNotificationObj {
    @Json(name = "type_id") public int type = SLNotificationMgr.eNotificationResortInfo;
    @Json(name = "title") public String title = "";
    @Json(name = "message") public String message = "";
    @Json(name = "url") public String url = "";
    @Json(name = "image_url") public String image_url = "";
    @Json(name = "created") public String created = "";

    public SLNotificationObj() {
    }
}
