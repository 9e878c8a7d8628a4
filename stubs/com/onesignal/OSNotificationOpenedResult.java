// Stand-in for com.onesignal.OSNotificationOpenedResult of the OneSignal Android SDK 4.x: what the
// opened handler receives when the user opens a notification (see OneSignal.java in this folder).
package com.onesignal;

public class OSNotificationOpenedResult {

    private final OSNotification notification;
    private final OSNotificationAction action;

    OSNotificationOpenedResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public OSNotificationAction getAction() {
        return action;
    }
}
