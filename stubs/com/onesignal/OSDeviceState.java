// Stand-in for com.onesignal.OSDeviceState of the OneSignal Android SDK 4.x: the device state
// returned by OneSignal.getDeviceState() (see OneSignal.java in this folder).
package com.onesignal;

public class OSDeviceState {

    private final String pushToken;

    OSDeviceState(String pushToken) {
        this.pushToken = pushToken;
    }

    /** The push token of this device, or null while none was registered. */
    public String getPushToken() {
        return pushToken;
    }
}
