/*
 * Builds per-user server endpoint URLs by joining the platform base URL, a fixed endpoint path and
 * the user's guid, followed by ".json".
 */
package com.dranoren.slandroidjacksonhole.appservercomm;

import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;

import java.util.Locale;

public class SLAppServerURL {
    private static SLAppServerURL smpInstance = null;

    public static SLAppServerURL getInstance() {
        if (smpInstance == null) {
            smpInstance = new SLAppServerURL();
        }
        return smpInstance;
    }

    private SLAppServerURL() {

    }

    public String JHInsiderQueryURL(SLGuid currentUserGUID) {
        // The base URL is read on every call rather than cached, so a change in SLServerURL
        // applies to the next URL built.
        String baseServerURL = SLServerURL.getInstance().baseServerURLString();
        // Locale.US keeps the formatting independent of the device locale; a base B and guid G
        // give B/api/externals/jhinsiderseason/G.json.
        return String.format(Locale.US,"%s%s%s.json", baseServerURL,"/api/externals/jhinsiderseason/",currentUserGUID.guid);
    }

    public String JHTicketingGetEntitlementQueryURL(SLGuid currentUserGUID) {
        String baseServerURL = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,"%s%s%s.json", baseServerURL,"/api/externals/jhgetentitlement/",currentUserGUID.guid);
    }

    public String JHTicketingVerifyEntitlementQueryURL(SLGuid currentUserGUID) {
        String baseServerURL = SLServerURL.getInstance().baseServerURLString();
        return String.format(Locale.US,"%s%s%s.json", baseServerURL,"/api/externals/jhverifyentitlement/",currentUserGUID.guid);
    }
}
