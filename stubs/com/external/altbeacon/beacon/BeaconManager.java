// Stand-in for the BeaconManager class of the beacon library the plugin ships repackaged under
// com.external.altbeacon (the AltBeacon Android Beacon Library), which cannot be had here. The
// real manager drives the Bluetooth LE radio through a scanning service; this one keeps the same
// state (parsers, scan settings, bound consumers, range notifiers, ranged regions) and has no
// radio. A run or test hands it what the radio would have received through deliverScanCycle.
package com.external.altbeacon.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconManager {

    private static BeaconManager instance;

    private final Context context;
    private final List<BeaconParser> beaconParsers = new CopyOnWriteArrayList<>();
    private final Set<BeaconConsumer> consumers = new CopyOnWriteArraySet<>();
    private final Set<RangeNotifier> rangeNotifiers = new CopyOnWriteArraySet<>();
    private final List<Region> rangedRegions = new CopyOnWriteArrayList<>();
    private long foregroundScanPeriod = 1100;
    private long backgroundScanPeriod = 10000;
    private boolean backgroundMode = false;
    private boolean scheduledScanJobsEnabled = false;
    private boolean foregroundServiceScanning = true;

    private BeaconManager(Context context) {
        this.context = context;
    }

    /**
     * One manager per application: a new one is made when the application changes.
     */
    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != application) {
            instance = new BeaconManager(application);
        }
        return instance;
    }

    /**
     * The parsers tried, in order, on every advertisement; callers add to and clear this list.
     */
    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    public void setForegroundScanPeriod(long periodMillis) {
        foregroundScanPeriod = periodMillis;
    }

    public void setBackgroundScanPeriod(long periodMillis) {
        backgroundScanPeriod = periodMillis;
    }

    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    /**
     * The real manager passes the periods to its running scanning service; here they are already
     * in effect.
     */
    public void updateScanPeriods() throws RemoteException {
    }

    public void setEnableScheduledScanJobs(boolean enabled) {
        scheduledScanJobsEnabled = enabled;
    }

    /**
     * The real manager restarts its scanning service with the new settings; here they are already
     * in effect.
     */
    public void applySettings() {
    }

    public void disableForegroundServiceScanning() {
        foregroundServiceScanning = false;
    }

    /**
     * Binds the consumer and tells it the (stand-in) scanning service is connected.
     */
    public void bind(BeaconConsumer consumer) {
        consumers.add(consumer);
        consumer.onBeaconServiceConnect();
    }

    /**
     * When the last consumer unbinds, scanning stops and every region stops being ranged.
     */
    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
        if (consumers.isEmpty()) {
            rangedRegions.clear();
        }
    }

    public boolean isAnyConsumerBound() {
        return !consumers.isEmpty();
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.add(notifier);
    }

    public void removeAllRangeNotifiers() {
        rangeNotifiers.clear();
    }

    public void startRangingBeaconsInRegion(Region region) throws RemoteException {
        if (!rangedRegions.contains(region)) {
            rangedRegions.add(region);
        }
    }

    public void stopRangingBeaconsInRegion(Region region) throws RemoteException {
        rangedRegions.remove(region);
    }

    /**
     * Throws a RuntimeException when the device has no Bluetooth LE; otherwise tells whether
     * Bluetooth is switched on.
     */
    public boolean checkAvailability() {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            throw new RuntimeException("Bluetooth LE not supported by this device");
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (adapter == null) {
            throw new RuntimeException("Bluetooth not supported by this device");
        }
        return adapter.isEnabled();
    }

    /**
     * Entry point of the stand-in radio: one scan cycle in which the device received this
     * advertisement (its manufacturer data, from the 2-byte company code on) at the given RSSI.
     * Nothing happens unless a consumer is bound. The first parser that reads the data makes the
     * beacon; then every range notifier hears, for every ranged region, the beacons of this cycle
     * in that region (an empty collection when the beacon is outside it or fits no parser).
     *
     * @return the beacon read, or null when no parser could read the data or nobody is bound
     */
    public Beacon deliverScanCycle(byte[] manufacturerData, int rssi) {
        if (consumers.isEmpty()) {
            return null;
        }
        Beacon beacon = null;
        for (BeaconParser parser : beaconParsers) {
            beacon = parser.fromScanData(manufacturerData, rssi);
            if (beacon != null) {
                break;
            }
        }
        for (Region region : rangedRegions) {
            Collection<Beacon> inRegion = new ArrayList<>();
            if (beacon != null && region.matchesBeacon(beacon)) {
                inRegion.add(beacon);
            }
            for (RangeNotifier notifier : rangeNotifiers) {
                notifier.didRangeBeaconsInRegion(Collections.unmodifiableCollection(inRegion), region);
            }
        }
        return beacon;
    }
}
