/*
 * Asks the resort server for the private leaderboards the local user can view and passes the reply
 * to a handler the caller supplies. doPrivateLeaderboardViewQuery first requires a registered user
 * guid, then POSTs the user and app guids through SLServerComm with Volley. Each outcome maps to
 * one handler callback with a localized message: success with the inner result object, failure
 * with the raw server response, or connectionFailure for transport errors.
 */
package com.dranoren.slandroidresortinfo.resortservercomm;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SLPrivateLeaderboardQuery
{
    /**
     * In each call made here, failure receives a non-null JSON object: an empty one when no
     * request was made, otherwise the server's full reply.
     */
    public interface SLPrivateLeaderboardViewQueryHandler
    {
        void success(JSONObject resultJSON);
        void failure(String errorString, JSONObject serverResponse);
        void connectionFailure(String errorString);
    }


    /**
     * Package-private, so only code in this package creates instances.
     */
    SLPrivateLeaderboardQuery() {}


    public void doPrivateLeaderboardViewQuery(final SLPrivateLeaderboardViewQueryHandler handler) {
        // A missing user is reported to the handler with the localized user_not_registered text
        // and an empty JSON object. It is also reported to the platform error handler when one is
        // set, and no request is sent.
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            if (handler != null) {
                handler.failure(SLAndroidPlatform.getApplication().getString(R.string.user_not_registered), new JSONObject());
            }
            if (SLAndroidPlatform.getInstance().errorHandler != null) {
                SLAndroidPlatform.getInstance().errorHandler.userNotRegistered();
            }
            return;
        }

        // Unlike the other queries, the URL carries no user guid, so the user is identified only
        // by user_guid in the body.
        String url = SLResortServerURL.getInstance().privateLeaderboardViewQueryURL();

        Map<String, String> params = new HashMap<>();
        params.put("user_guid",SLDataMgr.getInstance().userLocal.guid.guid);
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
                            // Only a status of "true" in any letter case counts as success. Other
                            // statuses and replies missing result or status both go to failure
                            // with the whole response.
                            if (statusString.equalsIgnoreCase("true")) {
                                SLLog.info("PrivateLeaderboardQuery View success");
                                if (handler != null) {
                                    handler.success(resultJSON);
                                }
                            } else {
                                if (handler != null) {
                                    handler.failure(SLAndroidPlatform.getApplication().getString(R.string.error_from_server), response);
                                }
                            }
                        } catch (JSONException e) {
                            SLLog.error("PrivateLeaderboardQuery View Response failed");
                            if (handler != null) {
                                handler.failure(SLAndroidPlatform.getApplication().getString(R.string.error_from_server), response);
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        SLLog.error("PrivateLeaderboardQuery View Connection failed");
                        if (handler != null) {
                            // Transport errors give only a message, because there is no server
                            // response to pass on.
                            handler.connectionFailure(SLAndroidPlatform.getApplication().getString(R.string.error_connecting_to_server));
                        }
                    }
                }
        );

        SLServerComm.getInstance().registerVolleyRequest(jsonObjectRequest);
    }
}
