/*
 * Uploads the user's achievement save data to the resort server as one POST and reports the
 * outcome through an optional delegate. doAchievementDataAdd reads the local user's guid and the
 * save data from SLAchievementMgr, wraps them with the user and app guids into a JSON body, and
 * hands a Volley request to SLServerComm. The mDoingQuery flag is shared between the call and its
 * two response listeners, so each instance has at most one upload outstanding. Delegate calls from
 * the listeners happen after doAchievementDataAdd has returned.
 */
package com.dranoren.slandroidresortinfo.resortservercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidresortinfo.info.SLAchievementMgr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SLAchievementDataAdd
{
    /**
     * Callbacks for the upload result. Connection failure is for transport errors; failure carries
     * the raw response when the server refuses or the reply cannot be parsed.
     */
    public interface SLAchievementDataAddDelegate
    {
        void achievementDataAddConnectionFailure();
        void achievementDataAddFailure(JSONObject serverResponse);
        void achievementDataAddSuccess();
    }

    /**
     * Optional; every callback site checks for null, so leaving it unset means results are only
     * logged.
     */
    public SLAchievementDataAddDelegate delegate = null;

    /**
     * True from the moment a request is queued until one of its listeners runs; while it is set,
     * new calls return without doing anything.
     */
    private boolean mDoingQuery = false;


    public void doAchievementDataAdd()
    {
        // A call made while an upload is pending is dropped, not queued, and the delegate hears
        // nothing about it.
        if (mDoingQuery) {
            return;
        }

        // Without a registered user there is no guid for the URL or body, so the call ends
        // silently with no delegate callback.
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            return;
        }

        final JSONObject achievementSaveData = SLAchievementMgr.getInstance().getAchievementSaveData();
        if (achievementSaveData == null) {
            return;
        }


        String achievementDataText = achievementSaveData.toString();
        // An empty serialized object skips the request and falls through to the log-and-notify
        // steps at the end of the method.
        if ((achievementDataText != null) && (achievementDataText.length() != 0)) {
            String url = SLResortServerURL.getInstance().achievementDataAddURL(SLDataMgr.getInstance().userLocal.guid);

            final Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
            paramsMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
            // The body starts from the two guid strings. The save data is then nested under
            // achievement_data as a JSON object, not as a string.
            JSONObject paramsJSON = new JSONObject(paramsMap);

            try {
                paramsJSON.put("achievement_data", achievementSaveData);
            } catch (JSONException e) {
                SLLog.error("Invalid JSON body AchievementDataAdd");

                if (delegate != null) {
                    delegate.achievementDataAddSuccess();
                }
                return;
            }


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramsJSON,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Cleared before any parsing, so a later call can start even when the
                            // reply is malformed.
                            mDoingQuery = false;

                            try {
                                JSONObject resultJSON = response.getJSONObject("result");
                                String statusString = resultJSON.getString("status");
                                // The server signals success with result.status equal to "true" in
                                // any letter case. Any other value goes to failure with the whole
                                // response, and so does a missing result or status key.
                                if (statusString.equalsIgnoreCase("true")) {
                                    SLLog.info("SLAchievementDataAdd: Saved achievement data to server");

                                    if (delegate != null) {
                                        delegate.achievementDataAddSuccess();
                                    }
                                } else {
                                    SLLog.error("SLAchievementDataAdd: Server response failed");

                                    if (delegate != null) {
                                        delegate.achievementDataAddFailure(response);
                                    }
                                }
                            } catch (JSONException e) {
                                SLLog.error("SLAchievementDataAdd: Server response failed to parse JSON");

                                if (delegate != null) {
                                    delegate.achievementDataAddFailure(response);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mDoingQuery = false;

                            SLLog.error("SLAchievementDataAdd: Server connection failed");
                            if (delegate != null) {
                                delegate.achievementDataAddConnectionFailure();
                            }
                        }
                    }
            );

            // Set only once the request is fully built, so the early returns above never leave the
            // flag set.
            mDoingQuery = true;
            SLServerComm.getInstance().registerVolleyRequest(jsonObjectRequest);
            return;
        }

        SLLog.error("Invalid JSON AchievementDataAdd");

        if (delegate != null) {
            delegate.achievementDataAddSuccess();
        }
    }
}
