// Stand-in for the BeaconTransmitter class of the beacon library the plugin ships repackaged
// under com.external.altbeacon (the AltBeacon Android Beacon Library), which cannot be had here.
// The real transmitter advertises a beacon through the Bluetooth LE advertiser; this one has no
// radio and records what would be on air: whether it is advertising and the last beacon
// advertised. A start always succeeds.
package com.external.altbeacon.beacon;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

public class BeaconTransmitter {

    private final BeaconParser beaconParser;
    private boolean connectable = false;
    private int advertiseMode = AdvertiseSettings.ADVERTISE_MODE_LOW_POWER;
    private int advertiseTxPowerLevel = AdvertiseSettings.ADVERTISE_TX_POWER_HIGH;
    private volatile boolean started = false;
    private volatile Beacon lastAdvertisedBeacon;

    public BeaconTransmitter(Context context, BeaconParser beaconParser) {
        this.beaconParser = beaconParser;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    public void setAdvertiseMode(int advertiseMode) {
        this.advertiseMode = advertiseMode;
    }

    public void setAdvertiseTxPowerLevel(int advertiseTxPowerLevel) {
        this.advertiseTxPowerLevel = advertiseTxPowerLevel;
    }

    /**
     * Starts advertising the beacon with the current settings and reports the start to the
     * callback.
     */
    public synchronized void startAdvertising(Beacon beacon, AdvertiseCallback callback) {
        lastAdvertisedBeacon = beacon;
        started = true;
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(advertiseMode)
                .setTxPowerLevel(advertiseTxPowerLevel)
                .setConnectable(connectable)
                .build();
        callback.onStartSuccess(settings);
    }

    public synchronized void stopAdvertising() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The beacon of the last startAdvertising, or null when nothing was advertised yet.
     */
    public Beacon getLastAdvertisedBeacon() {
        return lastAdvertisedBeacon;
    }

    @Override
    public String toString() {
        return "BeaconTransmitter " + beaconParser + (started ? " advertising " + lastAdvertisedBeacon : " idle");
    }
}
