/*
 * Sends the user's current notification preferences to the resort server and tracks whether that
 * sync is still owed. doUpdate reads each flag from SLAndroidResortInfoPrefs at call time. It sets
 * pendingPrefsUpdateToServer before the request goes out and clears it only when the server
 * confirms, leaving it set after any kind of failure. Failures go to the default EventBus, so any
 * subscriber to that event can react.
 */
package com.dranoren.slandroidresortinfo.resortservercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidjacksonhole.events.NotificationsSettingsUpdateFailedEvent;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pushes the four notification preferences to the server. No result is passed to the caller; a
 * failure is posted as NotificationsSettingsUpdateFailedEvent.
 */
public class SLPrefUpdate
{
    /**
     * Package-private, so only code in this package creates instances.
     */
    SLPrefUpdate() {}


    public void doUpdate() {
        String url = SLResortServerURL.getInstance().prefsUpdateURL(SLDataMgr.getInstance().userLocal.guid);

        final Map<String, String> params = new HashMap<>();
        // Each boolean preference is sent as the string "1" or "0", formatted with Locale.US so
        // the digits are ASCII in every device locale. For example, weather enabled and marketing
        // disabled give notif_weather "1" and notif_marketing "0".
        params.put("group_messages", String.format(Locale.US, "%d", (SLAndroidResortInfoPrefs.getInstance().isNotificationGroupMessagesEnabled()) ? 1 : 0));
        params.put("notif_weather", String.format(Locale.US, "%d", (SLAndroidResortInfoPrefs.getInstance().isNotificationsWeatherEnabled()) ? 1 : 0));
        params.put("notif_resort_info", String.format(Locale.US, "%d", (SLAndroidResortInfoPrefs.getInstance().isNotificationsResortInfoEnabled()) ? 1 : 0));
        params.put("notif_marketing", String.format(Locale.US, "%d", (SLAndroidResortInfoPrefs.getInstance().isNotificationsMarketingEnabled()) ? 1 : 0));

        JSONObject jsonBody = new JSONObject(params);


        // Set before the request is queued, so the flag reads true for the whole time the server
        // may not yet hold these values.
        SLAndroidResortInfoPrefs.getInstance().pendingPrefsUpdateToServer = true;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject resultJSON = response.getJSONObject("result");
                            String statusString = resultJSON.getString("status");
                            // Only a status of "true" in any case counts as saved. A different
                            // status or a malformed reply posts the failure event and leaves the
                            // pending flag true.
                            if (statusString.equalsIgnoreCase("true")) {
                                SLAndroidResortInfoPrefs.getInstance().pendingPrefsUpdateToServer = false;
                            } else {
                                SLLog.error("PrefsUpdate Server failure");
                                EventBus.getDefault().post(new NotificationsSettingsUpdateFailedEvent());
                            }
                        } catch (JSONException e) {
                            SLLog.error("Error parsing prefs JSON");
                            EventBus.getDefault().post(new NotificationsSettingsUpdateFailedEvent());
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("PrefsUpdate Connection failure");
                        // Transport errors post the same argument-less event as server rejections,
                        // so subscribers cannot tell the two apart from the event alone.
                        EventBus.getDefault().post(new NotificationsSettingsUpdateFailedEvent());
                    }
                }
        );

        SLServerComm.getInstance().registerVolleyRequest(jsonObjectRequest);
    }
}
