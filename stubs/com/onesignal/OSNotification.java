// Stand-in for com.onesignal.OSNotification of the OneSignal Android SDK 4.x: the content of a
// received push notification (see OneSignal.java in this folder).
package com.onesignal;

public class OSNotification {

    private final String title;
    private final String body;
    private final String launchURL;
    private final String bigPicture;

    OSNotification(String title, String body, String launchURL, String bigPicture) {
        this.title = title;
        this.body = body;
        this.launchURL = launchURL;
        this.bigPicture = bigPicture;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    /** The page to open for this notification, or null. */
    public String getLaunchURL() {
        return launchURL;
    }

    /** The image URL shown in the expanded notification, or null. */
    public String getBigPicture() {
        return bigPicture;
    }
}
