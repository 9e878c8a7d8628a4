// Stand-in for the AltBeacon class of the beacon library the plugin ships repackaged under
// com.external.altbeacon (the AltBeacon Android Beacon Library), which cannot be had here. The
// plugin builds one with AltBeacon.Builder to advertise a ticket; it also carries the
// manufacturer code and the Bluetooth name it is sent with.
package com.external.altbeacon.beacon;

import java.util.ArrayList;
import java.util.List;

public class AltBeacon extends Beacon {

    private final int manufacturer;
    private final String bluetoothName;

    private AltBeacon(List<Identifier> identifiers, int txPower, int manufacturer, String bluetoothName) {
        super(identifiers, 0, txPower);
        this.manufacturer = manufacturer;
        this.bluetoothName = bluetoothName;
    }

    @Override
    public String toString() {
        return "AltBeacon " + bluetoothName + " manufacturer " + manufacturer + " " + identifiers + " txPower " + txPower;
    }

    public static class Builder {
        private List<Identifier> identifiers = new ArrayList<>();
        private int manufacturer;
        private String bluetoothName;
        private int txPower;

        public Builder setIdentifiers(List<Identifier> identifiers) {
            this.identifiers = identifiers;
            return this;
        }

        public Builder setManufacturer(int manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setBluetoothName(String bluetoothName) {
            this.bluetoothName = bluetoothName;
            return this;
        }

        public Builder setTxPower(int txPower) {
            this.txPower = txPower;
            return this;
        }

        public AltBeacon build() {
            return new AltBeacon(identifiers, txPower, manufacturer, bluetoothName);
        }
    }
}
