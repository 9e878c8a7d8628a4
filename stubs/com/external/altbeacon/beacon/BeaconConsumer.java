// Stand-in for the BeaconConsumer interface of the beacon library the plugin ships repackaged
// under com.external.altbeacon (the AltBeacon Android Beacon Library), which cannot be had here.
// A consumer binds to the BeaconManager and is told when scanning is ready.
package com.external.altbeacon.beacon;

public interface BeaconConsumer {

    /**
     * Called once the consumer is bound and ranging may be started.
     */
    void onBeaconServiceConnect();
}
