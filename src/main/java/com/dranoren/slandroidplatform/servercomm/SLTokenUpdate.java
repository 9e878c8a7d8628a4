/*
 * Sends the device's notification token to the server for the local user, together with app,
 * device and OS details. doTokenUpdate stores the token in mpToken before it checks the user and
 * app guids, so a token that arrives before they exist is kept and refreshTokenUpdate can send it
 * later. A successful response clears mpToken unless a newer token replaced it in the meantime.
 * Failures are only logged, and the token stays stored for a later refresh.
 */
package com.dranoren.slandroidplatform.servercomm;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SLTokenUpdate {

/*** LIFECYCLE ************************************************************/

/*** PUBLIC INTERFACE ****************************************************/

    public void refreshTokenUpdate() {
        // Resends the stored token. It does nothing once a success has cleared the token.
        if(mpToken != null) {
            doTokenUpdate(mpToken);
        }
    }

    public void doTokenUpdate(String newToken) {
        // Returns before storing anything, so in no-server mode a later refresh has nothing to
        // send.
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            return;
        }

        mpToken = newToken;
        // A null or empty token is stored and sent as "0", so refreshTokenUpdate then resends "0".
        if(mpToken == null || mpToken.isEmpty()) {
            mpToken = "0";
        }

        // With no local user guid, the token stays stored without any log, ready for
        // refreshTokenUpdate once a user exists.
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            return;
        }

        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("No app guid set for notification token update");
            return;
        }

        String requestURL = SLServerURL.getInstance().tokenUpdateURL(SLDataMgr.getInstance().userLocal.guid);

        // Call server with local user information
        int appVersionCode = SLUserAdd.getAppVersionCode();
        // A non-positive version code is replaced by the fixed value 146 before it is sent.
        if(appVersionCode <= 0) {
            appVersionCode = 146;
        }

        String versionString = String.format(Locale.US, "%d", appVersionCode);

        // Combines the release string and the SDK level, for example "14 34".
        String deviceIos = String.format(Locale.US, "%s %d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
        String deviceString = getDeviceName();

        Map<String,String> rhMap = new HashMap<String, String>();

        // Captured so the success handler can compare the value that was sent with whatever
        // mpToken holds when the response arrives.
        final String sentToken = mpToken;
        rhMap.put("gcm_token", sentToken);
        rhMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
        rhMap.put("devicetype", Integer.toString(100));
        rhMap.put("weartype", Integer.toString(0));
        rhMap.put("devicestring", deviceString);
        rhMap.put("osstring", deviceIos);
        rhMap.put("app_version", versionString);

        JSONObject jsonBody = new JSONObject(rhMap);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, requestURL, jsonBody,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    SLLog.info("Notification Token update success");
                    // Sent, so unless a newer token arrived, refreshTokenUpdate has nothing left to resend
                    if (sentToken.equals(mpToken)) {
                        mpToken = null;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    SLLog.error("Notification Token update failure");
                }
            });

        SLServerComm.getInstance().registerVolleyRequest(req);
    }

/*** PRIVATE *************************************************************/

    private String mpToken = null;


    /**
     * Prefixes the manufacturer unless the model already starts with it.
     *
     * @return String
     */

    private static String getDeviceName() {
        // For example, manufacturer "Acme" with model "X1" gives "Acme X1", and model "Acme X1"
        // stays as it is. startsWith is case-sensitive, so model "acme X1" becomes "Acme acme X1".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.startsWith(manufacturer)) {
            model = manufacturer + " " + model;
        }
        // A name longer than 63 characters is cut to its first 62 characters.
        if (model.length() > 63) {
            model = model.substring(0, 62);
        }
        return model;
    }

}
