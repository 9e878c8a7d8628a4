/*
 * Publishes the user's four notification preferences to OneSignal as tags, each sent as the string
 * 1 or 0. The class holds only this static method and cannot be instantiated.
 */
package com.dranoren.slandroidjacksonhole;

import com.onesignal.OneSignal;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics
{
    private Analytics()
    {
    }


    public static void sendOneSignalPrefs()
    {
        JSONObject oneSignalTags = new JSONObject();

        try
        {
            // The empty-string concatenation makes each tag value a string. For example, group
            // messages enabled gives notif_group_messages = 1.
            oneSignalTags.put("notif_group_messages", "" + (SLAndroidResortInfoPrefs.getInstance().isNotificationGroupMessagesEnabled() ? 1 : 0));
            oneSignalTags.put("notif_weather", "" + (SLAndroidResortInfoPrefs.getInstance().isNotificationsWeatherEnabled() ? 1 : 0));
            oneSignalTags.put("notif_resort_info", "" + (SLAndroidResortInfoPrefs.getInstance().isNotificationsResortInfoEnabled() ? 1 : 0));
            oneSignalTags.put("notif_marketing", "" + (SLAndroidResortInfoPrefs.getInstance().isNotificationsMarketingEnabled() ? 1 : 0));
        }
        catch (JSONException e)
        {
        }
        // If a put throws, the tags added before it are still sent.
        OneSignal.sendTags(oneSignalTags);
    }


}
