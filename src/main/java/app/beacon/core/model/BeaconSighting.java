package app.beacon.core.model;

import com.external.altbeacon.beacon.Beacon;

/**
 * One reception of a gate beacon: its signal strength and when it was received.
 */
public class BeaconSighting {

    public final int rssi;
    public final long timestamp;

    public BeaconSighting(Beacon beacon) {
        this.rssi = beacon.getRssi();
        this.timestamp = System.currentTimeMillis();
    }
}
