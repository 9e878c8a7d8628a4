/*
 * Sends private-leaderboard create, join and leave requests as JSON POSTs through Volley and
 * reports each outcome to a callback interface the caller supplies. Every request first checks
 * that the local user has a guid; if not, it reports failure and notifies the platform error
 * handler without building a request. The body carries the user and app guids, plus the name,
 * resort guid and 0/1 flags for create; the URL comes from SLResortServerURL and the request is
 * handed to SLServerComm. A result.status of "true" means success, any other status or a parse
 * error means failure with a generic message, and a Volley error means connectionFailure. Four
 * public create variants all funnel into one private helper and differ only in the app_wide and
 * show_distance flags.
 */
package com.dranoren.slandroidresortinfo.resortservercomm;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidresortinfo.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SLPrivateLeaderboardQueryActions {
    /**
     * Package-private, so code outside this package reaches these actions through the
     * privateLeaderboardActions field of SLResortServerComm.
     */
    SLPrivateLeaderboardQueryActions() {}

    /**
     * Callbacks for a create request; success receives only the "result" object from the response,
     * not the whole response.
     */
    public interface SLPrivateLeaderboardCreateQueryHandler {
        void success(JSONObject lb_data);
        void failure(String mesg);
        void connectionFailure(String mesg);
    }

    /**
     * Callbacks for a join request; unlike create and leave, a server-side failure here can also
     * deliver the full response.
     */
    public interface SLPrivateLeaderboardJoinQueryHandler {
        void success();
        /**
         * By default the response is dropped and the call falls through to failure, so
         * implementers only override this to inspect the server's reply.
         */
        default void failureWithResponse(JSONObject response, String mesg) {failure(mesg);}
        void failure(String mesg);
        void connectionFailure(String mesg);
    }

    public interface SLPrivateLeaderboardLeaveQueryHandler {
        void success();
        void failure(String mesg);
        void connectionFailure(String mesg);
    }

    /**
     * Shared body of the four create variants; app_wide and show_distance arrive already decided
     * by the caller and are sent as "1" or "0".
     */
    private void doInternalPrivateLeaderboardCreateQuery(String resort_guid, String name, boolean app_wide, boolean show_distance, final SLPrivateLeaderboardCreateQueryHandler handler) {

        // An unregistered user has no guid to send, so the request is never made; both the handler
        // and the platform error handler hear about it, and either may be null.
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            if (handler != null) handler.failure(SLAndroidPlatform.getApplication().getString(R.string.user_not_registered));
            if (SLAndroidPlatform.getInstance().errorHandler != null) SLAndroidPlatform.getInstance().errorHandler.userNotRegistered();
            return;
        }

        String urlString = SLResortServerURL.getInstance().privateLeaderboardCreateQueryURL();

        // Raw map of strings that JSONObject copies into the POST body; the keys are the field
        // names the create endpoint reads.
        HashMap query_map = new HashMap();
        query_map.put("resort_guid", resort_guid);
        query_map.put("name", name);
        // Locale.US with %d gives a plain ASCII "1" or "0" whatever the device locale.
        query_map.put("app_wide", String.format(Locale.US, "%d", app_wide ? 1 : 0));
        query_map.put("show_distance", String.format(Locale.US, "%d", show_distance ? 1 : 0));
        query_map.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
        query_map.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

        JSONObject query_json = new JSONObject(query_map);

        JsonObjectRequest qr = new JsonObjectRequest(
                Request.Method.POST, urlString,
                query_json,
                response -> {
                    try {
                        JSONObject result = response.getJSONObject("result");
                        // The status string is compared ignoring case, so "true" or "TRUE" both
                        // count as success; anything else goes to the failure branch.
                        if (result.getString("status").equalsIgnoreCase("true")) {
                            // Hands back the nested "result" object, which carries the leaderboard
                            // data alongside its status.
                            if (handler != null) handler.success(result);
                        }
                        else if (handler != null) handler.failure(SLAndroidPlatform.getApplication().getString(R.string.error_from_server));
                    }
                    catch (JSONException ex) {
                        // Reached when "result" or "status" is missing or of the wrong type; the
                        // caller gets the same message as for a server-reported failure.
                        SLLog.error("Error parsing create private leaderboard JSON");
                        if (handler != null) handler.failure(SLAndroidPlatform.getApplication().getString(R.string.error_from_server));
                    }
                },
                error -> {
                    // Volley errors, including the timeout set below, land here and are reported
                    // as connectionFailure rather than failure.
                    SLLog.error("PrivateLeaderboardQueryAction Create Connection failed");
                    if (handler != null) handler.connectionFailure(SLAndroidPlatform.getApplication().getString(R.string.error_connecting_to_server));
                });

        // Create is not idempotent, so caching is switched off and the retry policy below gives a
        // 30-second timeout with zero retries, so a slow server cannot cause a second leaderboard
        // to be created.
        qr.setShouldCache(false);
        qr.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(30), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queues the request; the callbacks above run later, after the server replies or the
        // request fails.
        SLServerComm.getInstance().registerVolleyRequest(qr);
    }

    /**
     * app_wide is true when resort_guid is null, empty, or equal (ignoring case) to the
     * out-of-resort guid; for example, an empty string sends app_wide "1" and show_distance "0".
     */
    public void doPrivateLeaderboardCreateQuery(String resort_guid, String name, final SLPrivateLeaderboardCreateQueryHandler handler) {
        doInternalPrivateLeaderboardCreateQuery(resort_guid,
                name,
                resort_guid == null || resort_guid.length() == 0 || SLGuid.getOutofResortGuid().equalsIgnoreCase(resort_guid),
                false,
                handler);
    }

    /**
     * Always uses the out-of-resort guid as the resort and forces app_wide to 1, with
     * show_distance 0.
     */
    public void doPrivateLeaderboardCreateAppWideQuery(String name, final SLPrivateLeaderboardCreateQueryHandler handler) {
        doInternalPrivateLeaderboardCreateQuery(SLGuid.getOutofResortGuid(),
                name, true, false,
                handler);
    }

    /**
     * Same app-wide rule as doPrivateLeaderboardCreateQuery, but show_distance is sent as "1".
     */
    public void doPrivateLeaderboardCreateWithDistanceQuery(String resort_guid, String name, final SLPrivateLeaderboardCreateQueryHandler handler) {
        doInternalPrivateLeaderboardCreateQuery(resort_guid,
                name,
                resort_guid == null || resort_guid.length() == 0 || SLGuid.getOutofResortGuid().equalsIgnoreCase(resort_guid),
                true,
                handler);
    }

    /**
     * Out-of-resort guid, app_wide 1 and show_distance 1.
     */
    public void doPrivateLeaderboardCreateAppWideWithDistanceQuery(String name, final SLPrivateLeaderboardCreateQueryHandler handler) {
        doInternalPrivateLeaderboardCreateQuery(SLGuid.getOutofResortGuid(),
                name, true, true,
                handler);
    }


    /**
     * The leaderboard guid goes into the URL path, not the body; the body holds only the user and
     * app guids.
     */
    public void doPrivateLeaderboardJoinQuery(String leaderboard_guid, final SLPrivateLeaderboardJoinQueryHandler handler) {

        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            if (handler != null) handler.failure(SLAndroidPlatform.getApplication().getString(R.string.user_not_registered));
            if (SLAndroidPlatform.getInstance().errorHandler != null) SLAndroidPlatform.getInstance().errorHandler.userNotRegistered();
            return;
        }

        String urlString = SLResortServerURL.getInstance().privateLeaderboardJoinQueryURL(leaderboard_guid);

        HashMap query_map = new HashMap();
        query_map.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
        query_map.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

        JSONObject query_json = new JSONObject(query_map);

        JsonObjectRequest qr = new JsonObjectRequest(
                Request.Method.POST, urlString,
                query_json,
                response -> {
                    try {
                        JSONObject result = response.getJSONObject("result");
                        // On a status other than "true", failureWithResponse receives the outer
                        // response, so the handler can read any extra fields the server sent.
                        if (result.getString("status").equalsIgnoreCase("true")) {
                            if (handler != null) handler.success();
                        }
                        else if (handler != null) handler.failureWithResponse(response, SLAndroidPlatform.getApplication().getString(R.string.error_from_server));
                    }
                    catch (JSONException ex) {
                        SLLog.error("Error parsing join private leaderboard JSON");
                        // The outer response is passed even when parsing failed, so handlers must
                        // not assume it contains "result".
                        if (handler != null) handler.failureWithResponse(response, SLAndroidPlatform.getApplication().getString(R.string.error_from_server));
                    }
                },
                error -> {
                    SLLog.error("PrivateLeaderboardQueryAction Join Connection failed");
                    if (handler != null) handler.connectionFailure(SLAndroidPlatform.getApplication().getString(R.string.error_connecting_to_server));
                });

        // Unlike create, this request keeps Volley's default caching and retry policy.
        SLServerComm.getInstance().registerVolleyRequest(qr);
    }

    /**
     * Mirrors the join flow with the leave URL; every failure here goes through failure, with no
     * response-carrying variant.
     */
    public void doPrivateLeaderboardLeaveQuery(String leaderboard_guid, final SLPrivateLeaderboardLeaveQueryHandler handler) {

        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            if (handler != null) handler.failure(SLAndroidPlatform.getApplication().getString(R.string.user_not_registered));
            if (SLAndroidPlatform.getInstance().errorHandler != null) SLAndroidPlatform.getInstance().errorHandler.userNotRegistered();
            return;
        }

        // The leaderboard guid becomes the final path segment of the leave URL.
        String urlString = SLResortServerURL.getInstance().privateLeaderboardLeaveQueryURL(leaderboard_guid);

        HashMap query_map = new HashMap();
        query_map.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
        query_map.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

        JSONObject query_json = new JSONObject(query_map);

        JsonObjectRequest qr = new JsonObjectRequest(
                Request.Method.POST, urlString,
                query_json,
                response -> {
                    try {
                        JSONObject result = response.getJSONObject("result");
                        if (result.getString("status").equalsIgnoreCase("true")) {
                            if (handler != null) handler.success();
                        }
                        else if (handler != null) handler.failure(SLAndroidPlatform.getApplication().getString(R.string.error_from_server));
                    }
                    catch (JSONException ex) {
                        SLLog.error("Error parsing leave private leaderboard JSON");
                        if (handler != null) handler.failure(SLAndroidPlatform.getApplication().getString(R.string.error_from_server));
                    }
                },
                error -> {
                    SLLog.error("PrivateLeaderboardQueryAction Leave Connection failed");
                    if (handler != null) handler.connectionFailure(SLAndroidPlatform.getApplication().getString(R.string.error_connecting_to_server));
                });

        // Also keeps Volley's default caching and retry policy.
        SLServerComm.getInstance().registerVolleyRequest(qr);
    }
}
