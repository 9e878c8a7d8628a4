// Stand-in for the Beacon class of the beacon library the plugin ships repackaged under
// com.external.altbeacon (the AltBeacon Android Beacon Library), which cannot be had here. A
// beacon is one received or transmitted advertisement: its identifiers, signal strength and
// calibrated transmit power. It is Serializable because the plugin broadcasts beacons as an
// intent extra.
package com.external.altbeacon.beacon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Beacon implements Serializable {

    protected final List<Identifier> identifiers;
    protected final int rssi;
    protected final int txPower;

    protected Beacon(List<Identifier> identifiers, int rssi, int txPower) {
        this.identifiers = Collections.unmodifiableList(new ArrayList<>(identifiers));
        this.rssi = rssi;
        this.txPower = txPower;
    }

    /**
     * The identifier at the given position, or null when the beacon has fewer identifiers.
     */
    Identifier getIdentifier(int index) {
        return index < identifiers.size() ? identifiers.get(index) : null;
    }

    public Identifier getId1() {
        return getIdentifier(0);
    }

    public Identifier getId2() {
        return getIdentifier(1);
    }

    public Identifier getId3() {
        return getIdentifier(2);
    }

    /**
     * Received signal strength in dBm; 0 for a beacon this device built to transmit.
     */
    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "Beacon" + identifiers + " rssi " + rssi + " txPower " + txPower;
    }
}
