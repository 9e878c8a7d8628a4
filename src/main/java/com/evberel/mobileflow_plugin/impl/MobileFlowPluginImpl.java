/*
 * Singleton plugin that runs a beacon scanning service and listens for that service's broadcasts.
 * For each beacon it receives, it resolves the nearest gate and sends the current ticket once per
 * approach. Errors that arrive in broadcasts are logged and forwarded to observers. startSkiing
 * stores the ticket, checks permissions and hardware, and then activates scanning. stopSkiing
 * undoes all of this: it clears the state, unregisters the receiver, stops the service and
 * releases the wakelock. The flags alreadySent, isReceiverBound and beaconScanStarted, together
 * with the stored activity, carry state between these calls.
 */
package com.evberel.mobileflow_plugin.impl;

import app.beacon.core.model.Gate;
import app.network.task.GatewayHealthTask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.external.altbeacon.beacon.Beacon;
import com.evberel.mobileflow_plugin.MobileFlowPlugin;
import com.evberel.mobileflow_plugin.enums.LogLevel;
import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.object.MobileFlowTicket;
import com.evberel.mobileflow_plugin.service.GateApproximationServiceImpl;
import com.evberel.mobileflow_plugin.service.GateResolveService;
import com.evberel.mobileflow_plugin.service.HardwareCheckService;
import com.evberel.mobileflow_plugin.service.PermissionCheckService;
import com.evberel.mobileflow_plugin.service.PowerManagementService;
import com.evberel.mobileflow_plugin.service.SkiingStateService;
import com.evberel.mobileflow_plugin.service.TicketService;
import com.evberel.mobileflow_plugin.service.TicketTransmissionService;
import com.evberel.mobileflow_plugin.service.TimeoutSynchronizationService;
import com.evberel.mobileflow_plugin.service.impl.DataLoggerServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.EventBroadcastServiceUtil;
import com.evberel.mobileflow_plugin.service.impl.GateResolveServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.HardwareCheckServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.PermissionCheckServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.PowerManagementServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.SkiingStateServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.TicketServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.TicketTransmissionServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.TimeoutSynchronizationServiceImpl;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class MobileFlowPluginImpl extends Observable implements MobileFlowPlugin {

    /**
     * Only broadcasts with this action reach broadcastReceiver, because the filter in
     * registerBroadcastReceiver matches this action alone.
     */
    public static final String BROADCAST_ACTION = "com.evberel.mobileflow.MESSAGE";
    /**
     * Extra holding a List of Beacon; when it is present, onReceive resolves gates and may run a
     * gateway health check.
     */
    public static final String BROADCAST_INTENTEXTRA_BEACONS = "beacons";
    /**
     * Extra holding a MobileFlowError, which is logged and passed to observers.
     */
    public static final String BROADCAST_INTENTEXTRA_ERROR = "mobileflow_error";
    public static String BROADCAST_EXTRA_INTERNAL_ERROR_MESSAGE = "mobileflow_error_internal_message";

    /**
     * Created lazily by getInstance.
     */
    public static MobileFlowPlugin instance;

    /**
     * The activity most recently passed to activateRegionScan, isPhoneSupported or startSkiing; it
     * is the Context used to register the receiver and to start and stop the service.
     */
    public Activity applicationContext;
    public Intent serviceIntent;
    public GateResolveService gateResolveService = GateResolveServiceImpl.getInstance();
    public TimeoutSynchronizationService timeoutSynchronizationService = TimeoutSynchronizationServiceImpl.getInstance();
    public TicketTransmissionService ticketTransmissionService = TicketTransmissionServiceImpl.getInstance();
    /**
     * Assigned only in downloadTicket, so it stays null until a ticket has been downloaded.
     */
    public TicketService ticketService;
    public DataLoggerServiceImpl dataLoggerService = DataLoggerServiceImpl.getInstance();
    public SkiingStateService skiingStateService = SkiingStateServiceImpl.getInstance();
    public HardwareCheckService hardwareCheckService = HardwareCheckServiceImpl.getInstance();
    public PermissionCheckService permissionCheckService = PermissionCheckServiceImpl.getInstance();
    public PowerManagementService powerManagementService = PowerManagementServiceImpl.getInstance();

    /**
     * Set when a ticket is sent to an in-range gate, and cleared only after the out-of-range
     * timeout, so each approach to a gate sends just once.
     */
    public boolean alreadySent = false;
    /**
     * Keeps the receiver from being registered twice, and lets stopSkiing unregister it only when
     * it is registered.
     */
    public boolean isReceiverBound = false;
    /**
     * Stops a second activateRegionScan from starting the service again; stopSkiing clears it.
     */
    public boolean beaconScanStarted = false;

    public final ScheduledExecutorService runner = Executors.newSingleThreadScheduledExecutor();

    /**
     * Wall-clock milliseconds of the last gateway health check; the starting value of 0 lets the
     * first beacon broadcast run a check.
     */
    private long lastScanTime = 0;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static MobileFlowPlugin getInstance() {
        if (instance == null) instance = new MobileFlowPluginImpl();
        return instance;
    }

    /**
     * A single intent can carry beacons, an error, or both, and each part is handled in turn.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra(BROADCAST_INTENTEXTRA_BEACONS)) {
                // The nearest-gate result is read again after every beacon, so openGate runs once
                // per beacon using the state built up so far.
                List<Beacon> foundBeacons = (List<Beacon>) intent.getExtras().get(BROADCAST_INTENTEXTRA_BEACONS);

                assert foundBeacons != null;
                for (Beacon beacon : foundBeacons) {

                    // The beacon must be processed before the nearest gate is queried, so the
                    // query includes it.
                    gateResolveService.processData(beacon, applicationContext);

                    boolean isInRange = gateResolveService.getResultForNearestGate();
                    Gate nearestGate = gateResolveService.getNearestGate();
                    openGate(isInRange, nearestGate);
                }

                // Health checks run at most once per 10 seconds and are skipped when tickets go
                // over BLE. For example, with the last check at 1000, a broadcast at 9000 is
                // skipped (9000 > 11000 is false), while one at 11001 runs and stores 11001.
                long lastScanTimeTemp = System.currentTimeMillis();
                if (lastScanTimeTemp > (lastScanTime + 10000) && !skiingStateService.isUseBleForTicketSending()) {
                    lastScanTime = lastScanTimeTemp;
                    // Checks the gateway of the company that owns the nearest gate, after every
                    // beacon in this broadcast has been processed.
                    GatewayHealthTask gatewayHealthTask = new GatewayHealthTask (context, gateResolveService.getCompanyIdOfNearestGate());
                    gatewayHealthTask.execute();
                }
            }
            if (intent.hasExtra(BROADCAST_INTENTEXTRA_ERROR)) {
                Bundle extras = Objects.requireNonNull(intent.getExtras());
                // The error is read back by casting the stored extra to the enum.
                MobileFlowError mobileFlowError = (MobileFlowError) extras.get(BROADCAST_INTENTEXTRA_ERROR);
                String internalErrorMessage = (String) extras.get(BROADCAST_EXTRA_INTERNAL_ERROR_MESSAGE);
                // The internal message is attached only when it is non-null and non-empty;
                // otherwise only the error is logged.
                if (internalErrorMessage != null && internalErrorMessage.length() > 0)
                    dataLoggerService.sendDataLogError(mobileFlowError, internalErrorMessage);
                else
                    dataLoggerService.sendDataLogError(mobileFlowError);
                // Observable skips notification unless setChanged is called first; each observer
                // receives the MobileFlowError as its argument.
                setChanged();
                notifyObservers(mobileFlowError);
            }
        }
    };

    /**
     * When in range, stops the timeout timer and sends the ticket only if it has not been sent
     * yet. When out of range, starts the timer and re-arms sending once the timer reports a
     * timeout. For example, the sequence in, in, out (not timed out), in sends one ticket.
     */
    private void openGate(boolean isInRange, Gate nearestGate) {

        if (isInRange) {
            timeoutSynchronizationService.stopTimer();
            if (!alreadySent) {

                // The flag is set before sending, so later in-range beacons in the same broadcast
                // do not send again.
                alreadySent = true;
                ticketTransmissionService.transmitTicket(
                        nearestGate,
                        applicationContext,
                        skiingStateService.getCurrentTicketId()
                );
            }
        } else {
            timeoutSynchronizationService.startTimer();
            if (timeoutSynchronizationService.isTimedOut()) {
                this.alreadySent = false;
            }
        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);

        // Registered as not exported, so only broadcasts from this app reach the receiver;
        // applicationContext must already be set.
        ContextCompat.registerReceiver(applicationContext, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        isReceiverBound = true;
    }

    private void startBeaconScan() {

        // The intent is kept in a field so that stopBeaconScan can stop this same service.
        this.serviceIntent = new Intent(applicationContext, GateApproximationServiceImpl.class);
        serviceIntent.putExtra("MODE", "START");
        invokeService(serviceIntent);
    }

    private void invokeService(Intent serviceIntent) {
        // From API 26 the service is started as a foreground service, which obliges it to call
        // startForeground promptly; older versions use startService.
        if (Build.VERSION.SDK_INT >= 26)
            ContextCompat.startForegroundService(applicationContext, serviceIntent);
        else{
            applicationContext.startService(serviceIntent);
        }
    }

    private void stopBeaconScan() {
        // Every known gate is deactivated. The service is stopped only if startBeaconScan has set
        // serviceIntent.
        gateResolveService.getAllGates().forEach(Gate::deactivate);
        if (this.serviceIntent != null) {
            applicationContext.stopService(this.serviceIntent);
        }
    }

    @Override
    public void activateRegionScan(Activity application) {
        // The stored activity is always replaced, but the receiver and service are started only if
        // they are not running already.
        this.applicationContext = application;

        if (!isReceiverBound) {
            registerBroadcastReceiver();
        }

        if (!beaconScanStarted) {
            startBeaconScan();
            beaconScanStarted = true;
        }
    }

    @Override
    public boolean isPhoneSupported(Activity activity) {
        // Besides checking the model, this stores the activity and registers the receiver. For
        // listed models it returns false and broadcasts UNSUPPORTED_DEVICE.
        this.applicationContext = activity;
        if (!this.isReceiverBound)
            this.registerBroadcastReceiver(); // this is necessary to catch the error.

        if (isUnsupportedPhone()) {
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.UNSUPPORTED_DEVICE, activity);
            return false;
        }
        return true;
    }

    private Boolean isUnsupportedPhone() {
        String currentDevice = Build.MODEL;
        List<String> unsupportedPhones = getUnsupportedPhoneModels();
        // Matches by prefix on Build.MODEL, so for example "SM-G960F" matches "SM-G960".
        return unsupportedPhones.stream().anyMatch(currentDevice::startsWith);

    }

    @Override
    public List<String> getUnsupportedPhoneModels() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList("SM-G950", "SM-G955", "SM-G965", "SM-G960");
    }

    @Override
    public Optional<MobileFlowTicket> downloadTicket(String psnr, Activity application) {
        // A TicketService is looked up with the given activity on every call and stored in
        // ticketService.
        ticketService = TicketServiceImpl.getInstance(application);
        return ticketService.retrieveTicketFromService(psnr);
    }

    @Override
    public void startSkiing(MobileFlowTicket ticket, Activity application) {
        Log.e("MobileFlow", "Startskiing. Plugin Version is 2.6.5");
        this.applicationContext = application;
        this.isPhoneSupported(application);
        // Gates are reset and the ticket is stored before the checks, so the state is set even if
        // scanning does not start.
        gateResolveService.getAllGates().forEach(Gate::reset);
        skiingStateService.setSkiingState(ticket, application);

        // Scanning starts only if permissions are cleared and the hardware check passes.
        if (permissionCheckService.clearPermissions(application) && hardwareCheckService.isHardwareOk(application))
            activateRegionScan(application);
        // ticket must not be null, since getPsnr is called on it.
        dataLoggerService.sendDataLogEvent(LogLevel.INFO, "StartSkiing | ticket.psnr: " + ticket.getPsnr(), null);
    }

    @Override
    public void stopSkiing() {
        // The ticket is read before the state is cleared so that its psnr can be logged; an empty
        // string is logged when there is no ticket.
        MobileFlowTicket preStopTicket = skiingStateService.getCurrentTicket();
        String psnr = preStopTicket == null ? "" : preStopTicket.getPsnr();
        dataLoggerService.sendDataLogEvent(LogLevel.INFO, "StopSkiing | ticket.psnr: " + psnr, null);

        skiingStateService.clearSkiingState();
        // Cleared so that a later activateRegionScan starts the service again.
        beaconScanStarted = false;

        if (broadcastReceiver != null && isReceiverBound) {
            // The flag is cleared before unregistering, so a failed unregister is not retried; the
            // exception is logged and swallowed.
            isReceiverBound = false;
            try {
                applicationContext.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                Log.e("MobileFlow", "Tried to unregister broadcastReceiver, which wasn't registered.");
            }
        }
        stopBeaconScan();
        // Releasing the wakelock is the last step, after scanning has stopped.
        powerManagementService.releaseWakelock();
    }

    @Override
    public void deactivateRegionScan() {
        // Also clears the skiing state, because it delegates entirely to stopSkiing.
        stopSkiing();
    }

    @Override
    public void addAppAsObserver(Observer application) {
        // Observers receive the MobileFlowError from each error broadcast that broadcastReceiver
        // gets.
        addObserver(application);
    }
}
