/*
 * Campaign record read by Moshi from the resort info JSON, plus local flags: hasContent is set by
 * the campaign manager when the campaign's index.html is on disk, and it gates selection and the
 * content-only lists.
 */
package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

public class SLResortCampaignObj {

    @Json(name = "guid") public String guid;
    @Json(name = "title") public String title;
    @Json(name = "active") public String active;
    @Json(name = "url") public String url;
    @Json(name = "is_url") public String isUrl;
    @Json(name = "banner_type") public String bannerType;
    @Json(name = "version") public int version;

    private boolean mIsSelected = false;
    private boolean mHasContent = false;

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean s) { mIsSelected = s; }

    public boolean hasContent() {
        return mHasContent;
    }

    public void setHasContent(boolean b) {
        mHasContent = b;
    }
}
