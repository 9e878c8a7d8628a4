package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

/**
 * Moshi model for one entry of "resort_campaign_datas": a file of campaign guid, written as
 * Campaigns/guid/filename with htmltext as its content.
 */
public class SLResortCampaignDataObj {
    @Json(name = "guid") public String guid;
    @Json(name = "filename") public String filename;
    @Json(name = "htmltext") public String htmltext;

    public SLResortCampaignDataObj() {
    }
}
