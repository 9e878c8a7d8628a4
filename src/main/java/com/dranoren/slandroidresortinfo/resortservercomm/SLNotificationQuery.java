/*
 * Fetches the local user's notification data from the resort server and hands the result to a
 * handler the caller supplies. doUserQuery builds the URL from the user's guid and posts an empty
 * JSON object. It maps the reply to one of three callbacks: querySuccess with the result object,
 * queryFailure for a non-true status or an unparseable reply, and connectionFailure for transport
 * errors.
 */
package com.dranoren.slandroidresortinfo.resortservercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SLNotificationQuery
{
    public interface SLNotificationQueryHandler
    {
        void connectionFailure();
        void queryFailure();
        void querySuccess(JSONObject resultJSON);
    }


    /**
     * Package-private, so only code in this package creates instances.
     */
    SLNotificationQuery() {}


    /**
     * Unlike the leaderboard queries, this method does not check that the user guid exists before
     * building the URL. A null handler means outcomes are only logged.
     */
    public void doUserQuery(final SLNotificationQueryHandler handler) {
        String url = SLResortServerURL.getInstance().notificationUserQueryURL(SLDataMgr.getInstance().userLocal.guid);

        Map<String, String> params = new HashMap<>();

        // An empty map yields the body {}, so the request is still a JSON POST.
        JSONObject jsonBody = new JSONObject(params);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject resultJSON = response.getJSONObject("result");
                            String status = resultJSON.getString("status");
                            if (status.equalsIgnoreCase("true")) {
                                if (handler != null) {
                                    // Only the inner result object is passed on, not the full
                                    // response.
                                    handler.querySuccess(resultJSON);
                                }
                            } else {
                                SLLog.error("NotificationQuery Server failure");
                                if (handler != null) {
                                    handler.queryFailure();
                                }
                            }
                        } catch (JSONException e) {
                            SLLog.error("Error parsing notification JSON");
                            if (handler != null) {
                                handler.queryFailure();
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("NotificationQuery Connection failure");
                        if (handler != null) {
                            handler.connectionFailure();
                        }
                    }
                }
        );

        SLServerComm.getInstance().registerVolleyRequest(jsonObjectRequest);
    }
}
