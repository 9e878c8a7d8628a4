/*
 * Runs a started foreground Android service that scans for beacons and rebroadcasts each non-empty
 * ranging result as a BROADCAST_ACTION intent. The first start command sets up the shared
 * BeaconManager and a wakelock. Each plain start binds this service as a consumer, registers a
 * Bluetooth state receiver and shows the ready notification. Binding leads to
 * onBeaconServiceConnect, which installs the broadcasting notifier and starts ranging three
 * regions. A start intent with the boolean extra "stop" undoes all of this, and the running flag
 * keeps register and unregister calls paired. Bluetooth turning off unbinds and shows a failure
 * notification, and turning on binds again.
 */
package com.evberel.mobileflow_plugin.service;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.external.altbeacon.beacon.Beacon;
import com.external.altbeacon.beacon.BeaconConsumer;
import com.external.altbeacon.beacon.BeaconManager;
import com.external.altbeacon.beacon.BeaconParser;
import com.external.altbeacon.beacon.Identifier;
import com.external.altbeacon.beacon.RangeNotifier;
import com.external.altbeacon.beacon.Region;
import com.external.altbeacon.beacon.service.scanner.ScanFilterUtils;
import com.evberel.mobileflow_plugin.R;
import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.service.impl.EventBroadcastServiceUtil;
import com.evberel.mobileflow_plugin.service.impl.NotificationServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.PowerManagementServiceImpl;

import java.util.ArrayList;
import java.util.Collection;

public class GateApproximationServiceImpl extends Service implements BeaconConsumer {

    /**
     * AltBeacon layout syntax: m gives the matching bytes, each i an identifier byte range and p
     * the power byte, so matched beacons carry three identifiers.
     */
    public static final String BEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";
    /**
     * Names used as the unique ids of the ranged Region objects.
     */
    public static final String BEACON_IDENTIFIER1 = "EVBEREL_IBEACON1";
    public static final String BEACON_IDENTIFIER2 = "EVBEREL_IBEACON2";
    public static final String BEACON_IDENTIFIER3 = "EVBEREL_IBEACON3";
    public static final String BEACON_IDENTIFIER4 = "EVBEREL_IBEACON4";
    public static final String BEACON_IDENTIFIER5 = "EVBEREL_IBEACON5";
    public static final String BEACON_IDENTIFIER6 = "EVBEREL_IBEACON6";
    public static final String BEACON_IDENTIFIER = "EVBEREL_IBEACON";

    /**
     * Created on the first start command and null until then; the stop path and the receiver use
     * the same instance.
     */
    public BeaconManager beaconManager;


    /**
     * Assigned each time onBeaconServiceConnect runs; the stop command reads these to stop
     * ranging.
     */
    public Region region5;

    /**
     * Receivers read the ranged beacons from the "beacons" extra as an ArrayList of Beacon.
     */
    public static String BROADCAST_ACTION = "com.evberel.mobileflow.MESSAGE";

    public Region region2;
    public Region region3;
    /**
     * The notification currently shown in the foreground; it is replaced whenever Bluetooth turns
     * off or on.
     */
    public Notification notification;
    /**
     * Keeps repeated start commands from binding again and registering mReceiver a second time.
     * Set exactly while mReceiver is registered.
     */
    public boolean running = false;
    public NotificationService notificationService;
    public PowerManagementService powerManagementService;

    public GateApproximationServiceImpl() {
        notificationService = NotificationServiceImpl.getInstance();
        powerManagementService = PowerManagementServiceImpl.getInstance();
    }

    /**
     * Clients cannot bind; the service is driven only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        beaconManager.unbind(this);
        // running is still set when the service is stopped without a stop command.
        if (running) {
            unregisterReceiver(mReceiver);
        }
        // Releases the wakelock taken when the beacon manager was first set up.
        powerManagementService.releaseWakelock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Setup happens once per service instance; later commands, including stop, reuse the
        // manager and do not take a second wakelock.
        if (beaconManager == null) {
            setupBeaconManager();
            powerManagementService.acquireWakelock(this);
        }

        /**
         STOP COMMAND
         **/
        boolean stopCommand = false;
        if (intent != null) {
            // A null intent, as after a sticky restart, counts as a start command.
            stopCommand = intent.getBooleanExtra("stop", false);
        }
        if (stopCommand) {
            try {
                beaconManager.stopRangingBeaconsInRegion(region2);
                beaconManager.stopRangingBeaconsInRegion(region3);
                beaconManager.stopRangingBeaconsInRegion(region5);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Unbinding ends ranging for this consumer; the regions were stopped first so no
            // ranging request stays registered.
            beaconManager.unbind(this);
            if (running) {
                unregisterReceiver(mReceiver);
            }
            running = false;

            // Once stopSelf runs, onDestroy sees running as false and does not unregister the
            // receiver a second time.
            stopForeground(true);
            stopSelf();
            return START_STICKY;
        }

        /**
         START COMMAND but beaconManager is already consuming
         **/
        if (beaconManager.isAnyConsumerBound() || running) {
            // A second start while already bound or registered is ignored so that nothing is bound
            // or registered twice.
            return START_STICKY;
        }

        // Set before registerReceiver so that stop and onDestroy know the receiver must be
        // unregistered.
        running = true;

        /**
         START COMMAND
         **/
        beaconManager.bind(this);

        //listen to bluetooth state changes (on, off)
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mReceiver, intentFilter);

        notification = notificationService.getNotificationOk(getApplicationContext(), getApplicationContext().getResources().getString(R.string.ready_for_skiing_not_title), getApplicationContext().getResources().getString(R.string.ready_for_skiing_not_message));
        // The same id, hashCode(), is reused by the Bluetooth receiver, so its startForeground
        // calls replace this notification.
        startForeground(hashCode(), notification);

        // START_STICKY lets the system restart the service with a null intent, which takes the
        // start path.
        return START_STICKY;
    }

    /**
     * Broadcasts ranged beacons and starts ranging the known beacon regions.
     */
    @Override
    public void onBeaconServiceConnect() {

        // Every rebind (Bluetooth back on) connects again; one notifier is enough.
        beaconManager.removeAllRangeNotifiers();
        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // Empty scan cycles are dropped, so every broadcast carries at least one beacon.
                if (beacons.size() > 0) {
                    broadcastResult(beacons);
                }
            }
        });

        try {
            // Only the first identifier is fixed; the null second and third identifiers match any
            // value.
            region2 = new Region(BEACON_IDENTIFIER2, Identifier.parse("a1523cc08504e17a8baded14b483d139"), null, null);
            region3 = new Region(BEACON_IDENTIFIER3, Identifier.parse("21523cc08504e17a8baded14b483d139"), null, null);
            region5 = new Region(BEACON_IDENTIFIER5, Identifier.parse("c1523cc08504e17a8baded14b483d139"), null, null);

            // Ranging restarts on every connect, including the rebind after Bluetooth comes back
            // on.
            beaconManager.startRangingBeaconsInRegion(region2);
            beaconManager.startRangingBeaconsInRegion(region3);
            beaconManager.startRangingBeaconsInRegion(region5);
        } catch (RemoteException e) {
            Log.e("MobileFlow", e.getMessage());
        }
    }

    private void setupBeaconManager() {

        try {
            // An application-wide instance, so the parser and scan settings below apply to every
            // consumer in the app.
            beaconManager = BeaconManager.getInstanceForApplication(this);

            //clear the default parsers
            beaconManager.getBeaconParsers().clear();

            // Detect the iBeacon layout:
            BeaconParser altBeaconParser = new BeaconParser().
                    setBeaconLayout(BEACON_LAYOUT);
            altBeaconParser.setAllowPduOverflow(true);
            beaconManager.getBeaconParsers().add(altBeaconParser);

            //scan periods of 150 ms
            beaconManager.setForegroundScanPeriod(150);
            // The same 150 ms scan period is used in both modes, so moving to the background does
            // not slow scanning.
            beaconManager.setBackgroundScanPeriod(150);

            beaconManager.setBackgroundMode(false);
            // Foreground mode and the new periods take effect only after this update.
            beaconManager.updateScanPeriods();

            beaconManager.setEnableScheduledScanJobs(true);

            ScanFilterUtils scanFilterUtils = new ScanFilterUtils();
            scanFilterUtils.createScanFiltersForBeaconParsers(
                    beaconManager.getBeaconParsers());

            beaconManager.applySettings();

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    private void broadcastResult(Collection<Beacon> beacons) {
        Intent intent = new Intent();
        // Copied into an ArrayList, which is serializable, so the whole result can travel as one
        // intent extra.
        intent.putExtra("beacons", new ArrayList<Beacon>(beacons));
        intent.setAction(BROADCAST_ACTION);
        sendBroadcast(intent);

    }

    //listen to bluetooth state changes (on, off)
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing state gives -1, which matches no case; intermediate states such as
                // turning on or off are ignored too.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        //stop scanning while bluetooth is off
                        beaconManager.unbind(GateApproximationServiceImpl.this);
                        notification = notificationService.getNotificationFailure(GateApproximationServiceImpl.this, getResources().getString(R.string.ready_for_skiing_failure_title), getResources().getString(R.string.ready_for_skiing_failure_message));
                        if (beaconManager != null){
                            beaconManager.disableForegroundServiceScanning();
                        }
                        stopForeground(true);
                        // Stopping and restarting the foreground with the same id swaps in the
                        // failure notification.
                        startForeground(hashCode(), notification);

                        // Tells plugin listeners that Bluetooth is off, with the error code and a
                        // message.
                        EventBroadcastServiceUtil.throwEvent(MobileFlowError.BLUETOOTH_NOT_ACTIVE, context, "Bluetooth state is off");
                        break;
                    case BluetoothAdapter.STATE_ON:

                        notification = notificationService.getNotificationOk(getApplicationContext(), getResources().getString(R.string.ready_for_skiing_not_title), getResources().getString(R.string.ready_for_skiing_not_message));
                        if (beaconManager != null) {
                            // Rebinding runs onBeaconServiceConnect again, which replaces the
                            // range notifier and restarts ranging.
                            beaconManager.bind(GateApproximationServiceImpl.this);
                        }
                        stopForeground(true);
                        startForeground(hashCode(), notification);
                        break;
                }
            }
        }
    };
}
