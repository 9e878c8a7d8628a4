/*
 * Sends a ticket to an access gate. transmitTicket records the gate, context and ticket, then lets
 * a send through at most once per five seconds if the gate's company is among the company ids held
 * by the skiing state service. It vibrates and then sends either over Bluetooth on the
 * single-thread scheduler or by a REST access check, logging each passage through the data logger.
 * One shared instance comes from getInstance, which creates it lazily on the first call.
 */
package com.evberel.mobileflow_plugin.service.impl;

import app.beacon.core.model.Gate;
import app.network.task.AccessCheckTask;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.evberel.mobileflow_plugin.enums.LogLevel;
import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.service.SkiingStateService;
import com.evberel.mobileflow_plugin.service.TicketTransmissionService;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TicketTransmissionServiceImpl implements TicketTransmissionService {

    public ScheduledFuture<?> future;
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static TicketTransmissionServiceImpl instance;
    public volatile String triggerValue;
    public SkiingStateService skiingStateService = null;
    public DataLoggerServiceImpl dataLoggerService = DataLoggerServiceImpl.getInstance();
    public String currentTicket;
    public volatile Gate gate;
    public volatile Context context;
    public long start = 0;
    public BeaconTransmissionRunnerImpl transmissionRunner;
    public String psnr;
    public long timeoutStart = System.currentTimeMillis();

    public static TicketTransmissionServiceImpl getInstance() {
        if (instance == null) {
            instance = new TicketTransmissionServiceImpl();
        }
        return instance;
    }

    /**
     * Returns true only when more than 5000 ms have passed since timeoutStart, and then restarts
     * the window. timeoutStart is set at construction, so with the object made at t=0, calls at
     * 3000 and 5000 return false. A call at 6000 returns true and moves the start to 6000, and the
     * next true comes only after 11000.
     */
    private boolean isTimedOut() {
        if (System.currentTimeMillis() - timeoutStart > 5000) {
            timeoutStart = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public void transmitTicket(Gate gateObject, Context context, String ticketNumber) {
        this.gate = gateObject;
        this.context = context;
        this.currentTicket = ticketNumber;

        setupServices();
        // isTimedOut runs first and consumes the window even when the company check then fails.
        // Within the window the check is skipped, so no NO_VALID_TICKET event is sent.
        if (isTimedOut() && evaluateTicketForGate(gateObject, context)) {
            vibrate(context);
            // The Bluetooth path logs the passage right after scheduling, with a response time of
            // 0. The REST path logs its own timed passage.
            if (skiingStateService.isUseBleForTicketSending()) {
                sendViaBluetooth(context, gateObject, ticketNumber);
                dataLoggerService.sendDataLogPassage(gateObject, "via BLE", 0);
            } else {
                sendViaRest(gateObject, ticketNumber, context);
            }
        }
    }

    private void sendViaBluetooth(Context context, Gate gateObject, String ticketNumber) {
        transmissionRunner = new BeaconTransmissionRunnerImpl
                (3, context, skiingStateService.getPluginIdentifier(), ticketNumber, gateObject.beaconMajor, gateObject.beaconMinor);
        transmissionRunner.start();
        // A zero delay runs the runner as soon as the scheduler's single thread is free. future
        // holds only the latest scheduled run, replacing the previous one.
        future = executor.schedule(transmissionRunner, 0, TimeUnit.MILLISECONDS);
    }

    private boolean evaluateTicketForGate(Gate gateObject, Context context) {
        if (!skiingStateService.isInCurrentCompanyIds(gateObject.companyId)) {
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.NO_VALID_TICKET, context);
            return false;
        }
        return true;
    }

    private void setupServices() {
        if (skiingStateService == null) {
            skiingStateService = SkiingStateServiceImpl.getInstance();
        }
    }

    private void vibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Timings alternate off and on, starting with off: 50 ms on, 50 off, 100 on, 50 off,
            // 200 on, 450 ms in all. The -1 plays the pattern once, while older devices get a
            // single 500 ms buzz.
            long pattern[] = {0, 50, 50, 100, 50, 200};
            v.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            v.vibrate(500);
        }
    }

    @Override
    public void sendDataLogWithResponseTime(long responseTime) {
    }

    private void sendViaRest(Gate gateObject, String ticketNumber, Context context) {
        start = System.currentTimeMillis();
        // get() waits for the access check, so the time covers the whole request. A response is
        // logged only when the result string is non-empty, and the long is narrowed to int.
        String passageResult;
        try {
            passageResult = String.valueOf(new AccessCheckTask(ticketNumber, gateObject, context).execute().get());
            dataLoggerService.sendDataLogEvent(LogLevel.INFO, "access via rest", gateObject);
        } catch (ExecutionException | InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so callers can
            // still see it. Either failure leaves an empty result and no passage log.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            dataLoggerService.sendDataLogEvent(LogLevel.INFO, "access via rest failed", gateObject);
            passageResult = "";
        }
        if (passageResult.length() > 0) {
            long responseTimeInMillisec = System.currentTimeMillis() - start;
            dataLoggerService.sendDataLogPassage(gateObject, "via REST", (int) responseTimeInMillisec);
        }
    }
}
