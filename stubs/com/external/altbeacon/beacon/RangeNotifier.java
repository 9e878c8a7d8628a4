// Stand-in for the RangeNotifier interface of the beacon library the plugin ships repackaged
// under com.external.altbeacon (the AltBeacon Android Beacon Library), which cannot be had here.
package com.external.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {

    /**
     * Called after each scan cycle for every ranged region, with the beacons of that cycle that
     * fall in the region (possibly none).
     */
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
