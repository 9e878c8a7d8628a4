/*
 * Builds the absolute URLs the resort info code uses: API endpoints appended to the platform base
 * URL from SLServerURL, and CDN download URLs for resort info and campaign ZIP files. A lazily
 * created singleton holds the per-environment ZIP path segments set by setResortZipPaths, while
 * the CDN host is a static field that overrideCDNURL replaces for every later ZIP URL. ZIP URLs
 * pick the local, dev or prod path using SLServerURL's environment checks. API URLs are plain
 * string joins of the base URL, a fixed path, and usually a guid and ".json".
 */
package com.dranoren.slandroidresortinfo.resortservercomm;

import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;

import java.util.Locale;

/**
 * Resort server URL creation class.  Add utility methods for each URL needed
 * by SLResortInfo.
 */
public class SLResortServerURL  {

    private static SLResortServerURL smpInstance;
    public static SLResortServerURL getInstance()  {
        if (smpInstance == null) {
            smpInstance = new SLResortServerURL();
        }
        return smpInstance;
    }

    private SLResortServerURL() { }

    /**
     * Static, so it is shared by every caller; only the ZIP URL methods read it, and API URLs
     * always come from SLServerURL's base URL instead.
     */
    private static String smCDNServer = "https://cdn.resortcontent.example";

    /**
     * The value is concatenated directly before "/resort_info/" or "/campaigns/", so a host ending
     * in a slash produces a doubled slash.
     */
    public static void overrideCDNURL(String mpCdnURL) {
        smCDNServer = mpCdnURL;
    }

    // Resort info query
    public String resortInfoQueryURL() {
        // The app guid names the resort record, giving base + "/api/resorts/view/" + app guid +
        // ".json".
        String resort_info_url_fragment = "/api/resorts/view/" + SLAppInfo.getInstance().skilynxAppGuid + ".json";
        return SLServerURL.getInstance().baseServerURLString().concat(resort_info_url_fragment);
    }

    /**
     * All three start empty; until setResortZipPaths runs, ZIP URLs contain an empty segment, such
     * as "<app guid>//resortinfo.zip".
     */
    private String mResortZipPathProd = "";
    private String mResortZipPathDev = "";
    private String mResortZipPathLocal = "";
    public void setResortZipPaths(String prod, String dev, String local) {
        mResortZipPathProd = prod;
        mResortZipPathDev = dev;
        mResortZipPathLocal = local;
    }

    /**
     * Local is checked before dev, so if both checks are true the local path wins; prod is used
     * only when neither holds.
     */
    public String resortInfoZIPURL() {
        String zipPath = mResortZipPathProd;
        if (SLServerURL.getInstance().isLocal()) {
            zipPath = mResortZipPathLocal;
        } else if (SLServerURL.getInstance().isDev()) {
            zipPath = mResortZipPathDev;
        }
        // Only logs; the URL is still built and returned with the empty segment.
        if (zipPath.isEmpty()) {
            SLLog.error("NO RESORT INFO ZIP URL SPECIFIED");
        }
        String resort_zip_url_fragment_base = smCDNServer + "/resort_info/" + SLAppInfo.getInstance().skilynxAppGuid + "/";
        resort_zip_url_fragment_base += zipPath + "/resortinfo.zip";

        return resort_zip_url_fragment_base;
    }

    /**
     * Same environment choice as resortInfoZIPURL but with no empty-path log; for example, a path
     * "v2" and a campaignName "winter" give CDN + "/campaigns/" + app guid + "/v2/winter.zip".
     */
    public String campaignZIPURL(String campaignName) {
        String zipPath = mResortZipPathProd;
        if (SLServerURL.getInstance().isLocal()) {
            zipPath = mResortZipPathLocal;
        } else if (SLServerURL.getInstance().isDev()) {
            zipPath = mResortZipPathDev;
        }
        String campaign_zip_url_fragment_base = smCDNServer + "/campaigns/" + SLAppInfo.getInstance().skilynxAppGuid + "/";
        campaign_zip_url_fragment_base += zipPath + "/" + campaignName + ".zip";

        return campaign_zip_url_fragment_base;
    }

    public String leaderboardOptUpdateURL(SLGuid guid) {
        // Produces base + "/api/users/updateleaderboardoptin/" + guid + ".json"; guid must not be
        // null or its .guid access throws.
        String u = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,
                "%s%s%s.json", u,"/api/users/updateleaderboardoptin/", guid.guid);
    }

    public String leaderboardUserQueryURL(SLGuid guid) {
        String u = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,
                "%s%s%s.json", u,"/api/leaderboards/entries/", guid.guid);
    }

    /**
     * Returns the base URL with no path appended.
     */
    public String joinLeaderboardURLString() {
        return SLServerURL.getInstance().baseServerURLString();
    }

    // Private Leaderboard Actions
    public String privateLeaderboardViewQueryURL() {  // POST
        // Has no guid segment; the callers identify the board in the POST body.
        String u = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,
                "%s%s.json", u,"/api/leaderboards/top");
    }

    public String privateLeaderboardCreateQueryURL() {  // POST
        String u = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,
                "%s%s.json", u,"/api/leaderboards/create");
    }

    /**
     * The guid is inserted as given, with no encoding; a null leaderboard_guid is formatted as the
     * text "null".
     */
    public String privateLeaderboardJoinQueryURL(String leaderboard_guid) {  // POST
        String u = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,
                "%s%s%s.json", u,"/api/leaderboards/join/", leaderboard_guid);
    }

    public String privateLeaderboardLeaveQueryURL(String leaderboard_guid) {  // POST
        String u = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,
                "%s%s%s.json", u,"/api/leaderboards/leave/", leaderboard_guid);
    }

    // Achievement Data Add
    public String achievementDataAddURL(SLGuid guid) {
        // Keyed by an SLGuid and built the same way, as base + fixed path + guid + ".json".
        String u = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,
                "%s%s%s.json", u,"/api/achievements/save_data/", guid.guid);
    }

    // Prefs Update
    public String prefsUpdateURL(SLGuid guid) {
        String u = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,
                "%s%s%s.json", u,"/api/users/updateprefs/", guid.guid);
    }

    // Notification Queries
    public String notificationUserQueryURL(SLGuid guid) {
        // Uses the user's guid as the last path segment before ".json".
        String u = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,
                "%s%s%s.json", u,"/api/users/notificationquery/", guid.guid);
    }


}
