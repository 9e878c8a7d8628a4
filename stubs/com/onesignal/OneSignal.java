// Stand-in for the OneSignal Android SDK 4.x entry class com.onesignal.OneSignal (push notification
// service; the SDK is not served by any registry here). It keeps what the app gives it (app id,
// external user id, tags, opened handler). There is no push service behind it: a run or test gives
// it the device's push token with setPushToken and hands it a tapped notification with
// openNotification, which calls the app's registered opened handler.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static Context sAppContext = null;
    private static String sAppId = null;
    private static String sPushToken = null;
    private static String sExternalUserId = null;
    private static final JSONObject sTags = new JSONObject();
    private static OSNotificationOpenedHandler sOpenedHandler = null;
    // notifications opened before a handler was set; handed over when it is set
    private static final List<OSNotificationOpenedResult> sUnhandledOpened = new ArrayList<>();

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    /** The device state exists once initWithContext was called; its push token is null until one is set. */
    public static OSDeviceState getDeviceState() {
        if (sAppContext == null) {
            return null;
        }
        return new OSDeviceState(sPushToken);
    }

    /** Gives the push token the push service registered for this device. */
    public static void setPushToken(String pushToken) {
        sPushToken = pushToken;
    }

    public static void setExternalUserId(String externalUserId) {
        sExternalUserId = externalUserId;
    }

    public static String getExternalUserId() {
        return sExternalUserId;
    }

    /** Adds the given tags to the kept ones; a tag sent again takes the new value. */
    public static void sendTags(JSONObject tags) {
        synchronized (sTags) {
            Iterator<String> keys = tags.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    sTags.put(key, tags.get(key));
                } catch (JSONException e) {
                    // a key just read from tags is always present
                }
            }
        }
    }

    public static JSONObject getTags() {
        synchronized (sTags) {
            try {
                return new JSONObject(sTags.toString());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        sOpenedHandler = handler;
        if (handler != null) {
            List<OSNotificationOpenedResult> pending = new ArrayList<>(sUnhandledOpened);
            sUnhandledOpened.clear();
            for (OSNotificationOpenedResult result : pending) {
                handler.notificationOpened(result);
            }
        }
    }

    /**
     * Hands over a notification the user opened: builds the opened result and passes it to the
     * app's opened handler (kept until a handler is set). actionType is Opened for a tap on the
     * notification itself, ActionTaken for one of its buttons.
     */
    public static void openNotification(String title, String body, String launchURL, String bigPicture,
                                        OSNotificationAction.ActionType actionType) {
        OSNotificationOpenedResult result = new OSNotificationOpenedResult(
                new OSNotification(title, body, launchURL, bigPicture), new OSNotificationAction(actionType));
        if (sOpenedHandler != null) {
            sOpenedHandler.notificationOpened(result);
        } else {
            sUnhandledOpened.add(result);
        }
    }
}
