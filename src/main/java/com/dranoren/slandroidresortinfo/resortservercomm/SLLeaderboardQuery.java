/*
 * Sends the two leaderboard requests made for the local user: fetching the user's leaderboard data
 * and switching leaderboard participation on or off. Both first require a registered user guid,
 * which goes into the URL. Both POST a small JSON body through SLServerComm with Volley.
 * doUserQuery feeds a successful reply straight into SLLeaderboardMgr and only logs problems,
 * while doOptInOut reports each outcome to the caller's handler with a message.
 */
package com.dranoren.slandroidresortinfo.resortservercomm;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidresortinfo.R;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardMgr;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SLLeaderboardQuery
{
    /**
     * Result callbacks for doOptInOut. failure covers a missing user, a refused status and a parse
     * error; connectionFailure covers transport errors.
     */
    public interface LeaderboardOptInOutHandler
    {
        void success();
        void failure(String errorMessage);
        void connectionFailure(String errorMessage);
    }


    /**
     * Package-private, so only code in this package can create instances.
     */
    SLLeaderboardQuery() {}


    public void doUserQuery() {
        // With no registered user, the platform's error handler, when set, is told through
        // userNotRegistered, and no request is made.
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            if (SLAndroidPlatform.getInstance().errorHandler != null) {
                SLAndroidPlatform.getInstance().errorHandler.userNotRegistered();
            }
            return;
        }

        String url = SLResortServerURL.getInstance().leaderboardUserQueryURL(SLDataMgr.getInstance().userLocal.guid);

        Map<String, String> params = new HashMap<>();
        // The body carries only the app guid; the user is identified by the guid in the URL.
        params.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

        JSONObject jsonBody = new JSONObject(params);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try {
                            JSONObject resultJSON = response.getJSONObject("result");
                            String statusString = resultJSON.getString("status");
                            // Only a status of "true" in any case passes the result object on to
                            // SLLeaderboardMgr. Any other status is dropped without a log line,
                            // and missing keys are logged as a parse error.
                            if (statusString.equalsIgnoreCase("true")) {
                                SLLeaderboardMgr.getInstance().processUserLeaderboardJson(resultJSON);
                            }
                        } catch (JSONException e) {
                            SLLog.error("Error parsing user leaderboard JSON");
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        SLLog.error("Failed to get leaderboard information");
                    }
                }
        );

        // Caching is off so each call reaches the server. The single 30-second attempt (30000 ms)
        // means a slow server yields one error callback rather than a resent POST.
        jsonObjectRequest.setShouldCache(false);
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                (int)TimeUnit.SECONDS.toMillis(30),
                0,      // no retries
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(retryPolicy);

        SLServerComm.getInstance().registerVolleyRequest(jsonObjectRequest);
    }


    /**
     * Unlike doUserQuery, a missing user is reported twice: to the handler, with the localized
     * user_not_registered text, and to the platform error handler.
     */
    public void doOptInOut(boolean optedIn, final LeaderboardOptInOutHandler handler) {
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            if (handler != null) {
                handler.failure(SLAndroidPlatform.getApplication().getString(R.string.user_not_registered));
            }
            if (SLAndroidPlatform.getInstance().errorHandler != null) {
                SLAndroidPlatform.getInstance().errorHandler.userNotRegistered();
            }
            return;
        }

        String url = SLResortServerURL.getInstance().leaderboardOptUpdateURL(SLDataMgr.getInstance().userLocal.guid);

        Map<String, String> params = new HashMap<>();
        // The flag is sent as the string "1" or "0"; Locale.US keeps the digit ASCII whatever the
        // device locale.
        params.put("leaderboards_optin", String.format(Locale.US, "%d", (optedIn) ? 1 : 0));

        JSONObject jsonBody = new JSONObject(params);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try {
                            JSONObject resultJSON = response.getJSONObject("result");
                            String statusString = resultJSON.getString("status");
                            // A status other than "true" gives the fixed text "Error from server",
                            // while a parse failure gives the localized error_from_server string.
                            if (statusString.equalsIgnoreCase("true")) {
                                if (handler != null) {
                                    handler.success();
                                }
                            } else {
                                if (handler != null) {
                                    handler.failure("Error from server");
                                }
                            }
                        } catch (JSONException e) {
                            SLLog.error("Error parsing leaderboard opt in/out JSON");
                            if (handler != null) {
                                handler.failure(SLAndroidPlatform.getApplication().getString(R.string.error_from_server));
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        SLLog.error("Failed to update opt in/out");
                        if (handler != null) {
                            handler.connectionFailure(SLAndroidPlatform.getApplication().getString(R.string.error_connecting_to_server));
                        }
                    }
                }
        );

        // Volley's default caching and retry settings apply here, unlike in doUserQuery.
        SLServerComm.getInstance().registerVolleyRequest(jsonObjectRequest);
    }
}
