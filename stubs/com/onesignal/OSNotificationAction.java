// Stand-in for com.onesignal.OSNotificationAction of the OneSignal Android SDK 4.x: how the user
// opened a notification (see OneSignal.java in this folder).
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType {
        Opened,      // the notification itself was tapped
        ActionTaken  // one of its action buttons was tapped
    }

    private final ActionType type;

    OSNotificationAction(ActionType type) {
        this.type = type;
    }

    public ActionType getType() {
        return type;
    }
}
