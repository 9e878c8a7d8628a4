/*
 * Builds the endpoint URLs that the server-communication classes request. Most are the selected
 * API host plus a fixed path, often followed by a guid and ".json". One lazily created instance
 * holds the server selection, which starts at PRODUCTION and changes through forceUseDevURL or
 * forceUseProdURL. The host strings are static and can be replaced through the override methods.
 * Each URL method reads the host through baseServerURLString when it is called, so a switch or
 * override applies to URLs built afterwards but not to strings already returned.
 */
package com.dranoren.slandroidplatform.servercomm;

import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLGuid;

import java.util.Locale;

public class SLServerURL {

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private SLServerURL() {}

    /**
     * The URL switches test only for DEVELOPMENT, so every other value resolves to the production
     * host.
     */
    private enum Server {
        LOCAL,
        DEVELOPMENT,
        PRODUCTION
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so
     * the server selection set through any reference is seen by all callers.
     */
    public static SLServerURL getInstance() {
        if(smpInstance == null) {
            smpInstance = new SLServerURL();
        }
        return smpInstance;
    }

    public String baseServerURLString() {
        String serverURL;
        switch (server) {
            case DEVELOPMENT:
                serverURL = smDevServer;
                break;
            default:
                serverURL = smProdServer;
                break;
        }
        return serverURL;
    }

    /**
     * Resolves the host exactly as baseServerURLString does and appends no path.
     */
    public String joinGroupURLString() {
        String serverURL;
        switch (server) {
            case DEVELOPMENT:
                serverURL = smDevServer;
                break;
            default:
                serverURL = smProdServer;
                break;
        }
        return serverURL;
    }

    public String locationAddURL(String group_user_guid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/group_users/add_location/", group_user_guid);
    }

    public String groupViewURL(String groupSkilynxGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/groups/view_group/", groupSkilynxGuid);
    }


    /**
     * A fixed path with no id, appended directly to the host.
     */
    public String groupCreateURL() {
        String baseUrl = baseServerURLString();
        return baseUrl.concat("/api/groups/create_group.json");
    }

    public String groupJoinURL(String groupSkilynxGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/groups/join_group/", groupSkilynxGuid);
    }

    public String groupLeaveURL(String groupSkilynxGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/groups/leave_group/", groupSkilynxGuid);
    }

    public String groupValidURL(String groupSkilynxGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/groups/valid_group/", groupSkilynxGuid);
    }

    public String messageAddURL() {
        String baseUrl = baseServerURLString();
        return baseUrl.concat("/api/messages/add.json");
    }

    /**
     * Reads the guid field of the SLGuid, so a null SLGuid throws NullPointerException here.
     */
    public String tokenUpdateURL(SLGuid skilynxUserGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/users/token/", skilynxUserGuid.guid);
    }

    public String userAddURL() {
        String baseUrl = baseServerURLString();
        return baseUrl.concat("/api/users/add.json");
    }

    public String userAddWithGuidURL() {
        String baseUrl = baseServerURLString();
        return baseUrl.concat("/api/users/addwithguid.json");
    }

    public String userAddWithExternalIdURL() {
        String baseUrl = baseServerURLString();
        return baseUrl.concat("/api/users/addwithexternalid.json");
    }

    public String userUpdateURL(SLGuid skilynxUserGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/users/update/", skilynxUserGuid.guid);
    }

    public String userUpdateWithPhotoURL(SLGuid skilynxUserGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/users/updatewithphoto/", skilynxUserGuid.guid);
    }

    public String userPhotoURL(SLGuid skilynxUserGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/users/updatephoto/", skilynxUserGuid.guid);
    }

    public String profilePhotoURL(String photoFileName) {
        // Photos come from the photo CDN host, which ignores the server selection and the API
        // overrides. ".jpg" is appended, so pass the file name without an extension.
        String baseUrl = smPhotoCDN + "/user_profile_photos";
        return String.format(Locale.US, "%s/%s.jpg", baseUrl, photoFileName);
    }

    public String externalRefIdURL(SLGuid skilynxUserGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/users/updateexternalrefid/", skilynxUserGuid.guid);
    }

    public String liftDataAddURL() {
        String baseUrl = baseServerURLString();
        return baseUrl.concat("/api/resortLiftWaitDatas/add.json");
    }

    public String skiCompletedGroupAddURL() {
        String baseUrl = baseServerURLString();
        return baseUrl.concat("/api/skiCompletedGroups/add.json");
    }

    public String userRestoreCodeQueryURL(SLGuid userSkilynxGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/users/generaterestorecode/", userSkilynxGuid.guid);
    }

    public String userRestoreActionQueryURL(SLGuid userSkilynxGuid) {
        String baseUrl = baseServerURLString();
        return String.format(Locale.US, "%s%s%s.json", baseUrl, "/api/users/userestorecode/", userSkilynxGuid.guid);
    }

    public String replayDataAddURL() {
        String baseUrl = baseServerURLString();
        return baseUrl.concat("/api/replayDatas/add.json");
    }

    public String replayDataRetrieveURL() {
        String baseUrl = baseServerURLString();
        return baseUrl.concat("/api/replayDatas/retrievereplay.json");
    }

    /**
     * This class assigns server only DEVELOPMENT or PRODUCTION, so exactly one of isDev and isProd
     * is true.
     */
    public boolean isDev() {
        return server == Server.DEVELOPMENT;
    }

    public boolean isProd() {
        return server == Server.PRODUCTION;
    }

    /**
     * Switches and logs only on an actual change, so repeated calls produce no extra log lines.
     * Every URL built afterwards uses the dev host.
     */
    public void forceUseDevURL() {
        if(server != Server.DEVELOPMENT) {
            server = Server.DEVELOPMENT;
            SLLog.info("Use DEV server: " + baseServerURLString());
        }
    }

    public void forceUseProdURL() {
        if(server != Server.PRODUCTION) {
            server = Server.PRODUCTION;
            SLLog.info("Use PROD server: " + baseServerURLString());
        }
    }

    /**
     * Leaves the current selection unchanged.
     */
    public void forceUseLocalURL() {
    }

    /**
     * Returns false whatever the selection is and whether or not overrideLocalAPIURL was called.
     */
    public boolean isLocal() {
        return false;
    }

    /*** MEMBERS **************************************************************/

    private static SLServerURL smpInstance = null;
    /**
     * Per-instance selection. It defaults to PRODUCTION, so until a force method runs every URL
     * uses smProdServer.
     */
    private Server server = Server.PRODUCTION;

    private static String smLocalServer = "http://server.internal.backend.example:8888";
    /**
     * Static, so it is shared by every caller and changed only through overrideDevAPIURL.
     */
    private static String smDevServer = "https://devapi.backend.example";
    private static String smProdServer = "https://api.backend.example";

    public static void overrideProductionAPIURL(String mpApiURL) {
        smProdServer = mpApiURL;
    }

    public static void overrideDevAPIURL(String mpApiURL) {
        smDevServer = mpApiURL;
    }

    /**
     * Read only by profilePhotoURL. It is not affected by the server selection.
     */
    private static String smPhotoCDN = "https://cdn.backend.example";

    public static void overridePhotoCDNURL(String mpCdnURL) {
        smPhotoCDN = mpCdnURL;
    }

    public static void overrideLocalAPIURL(String mpApiURL) {
        smLocalServer = mpApiURL;
        SLLog.debug("Override LOCAL server: " + smLocalServer);
    }

}
