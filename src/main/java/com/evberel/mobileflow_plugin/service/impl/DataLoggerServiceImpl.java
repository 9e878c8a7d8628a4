/*
 * Builds log records about the phone, the plugin and the current ticket and hands each one to a
 * LogUploadTask. Each send method first calls setupServices, which refreshes the device data, the
 * context and the cached ticketDto from the skiing state service. The method then wraps an
 * EventDto or PassageDto in a LogDto and executes the upload. Any exception in a send method is
 * caught and written to the Android log, so callers never see a failure.
 */
package com.evberel.mobileflow_plugin.service.impl;

import app.beacon.core.model.Gate;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import app.network.task.LogUploadTask;

import com.evberel.mobileflow_plugin.R;
import com.evberel.mobileflow_plugin.enums.LogLevel;
import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.object.MobileFlowTicket;
import com.evberel.mobileflow_plugin.object.dto.EventDto;
import com.evberel.mobileflow_plugin.object.dto.LogDto;
import com.evberel.mobileflow_plugin.object.dto.PassageDto;
import com.evberel.mobileflow_plugin.object.dto.PhoneDto;
import com.evberel.mobileflow_plugin.object.dto.TicketDto;
import com.evberel.mobileflow_plugin.service.SkiingStateService;

import java.util.Date;

public class DataLoggerServiceImpl {
    public static DataLoggerServiceImpl instance;
    public int batteryPercentage;
    public String buildNumber;
    public String osVersion;
    public String applicationUUID;
    public String manufacturer;
    public String model;
    public TicketDto ticketDto;
    public PhoneDto phoneDto;
    public boolean isPeripheralEnabled;
    public Context context;
    public boolean isInPocket;
    public boolean isScreenOn;
    public MobileFlowTicket ticket;
    public String pluginVersion;
    public String hostAppVersion;
    public SkiingStateService skiingStateService = SkiingStateServiceImpl.getInstance();
    public TicketServiceImpl ticketService = TicketServiceImpl.getInstance();


    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static DataLoggerServiceImpl getInstance() {
        if (instance == null) {
            instance = new DataLoggerServiceImpl();
        }

        return instance;
    }

    private boolean getIsScreenOn(Context ctx) {
        PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        return powerManager.isInteractive();
    }

    private double getBatteryPercentage(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * Only the first extra argument is used: for an error E and "timeout", the message is E's
     * toString, a newline, then "timeout".
     */
    public void sendDataLogError(MobileFlowError error, Object... internalMessage) {
        try {
            setupServices();

            String errorMessage = error.toString();
            if (internalMessage.length > 0) {
                errorMessage = errorMessage + "\n" + internalMessage[0];
            }

            EventDto eventDto = new EventDto(LogLevel.ERROR, pluginVersion, hostAppVersion, errorMessage);

            LogDto logDto = new LogDto(phoneDto, eventDto);

            LogUploadTask logUploadTask = new LogUploadTask(logDto, context);
            logUploadTask.execute();
        } catch (Exception e) {
            Log.e("MobileFlow", e.getMessage());
        }
    }

    public void sendDataLogEvent(LogLevel level, String message, Gate gate, long... duration) {
        try {
            setupServices();
            EventDto eventDto;
            if (duration != null && duration.length >0) {
                long firstDuration = duration[0];

            }

            // Without a gate, the event carries no zone or company id.
            if (gate == null) {
                eventDto = new EventDto(level, pluginVersion, hostAppVersion, message );
            } else {
                eventDto = new EventDto(level, pluginVersion, hostAppVersion, message, Long.valueOf(gate.zoneId), Long.valueOf(gate.companyId));
            }
            LogDto logDto = new LogDto(phoneDto, eventDto);

            // Kept in the field because getTicketDto reads the ticket's fields from this.ticket.
            ticket = skiingStateService.getCurrentTicket();

            if (ticket != null) {
                logDto.setTicketDto(getTicketDto(ticket));
            }

            LogUploadTask logUploadTask = new LogUploadTask(logDto, context);
            logUploadTask.execute();
        } catch (Exception e) {
            Log.e("MobileFlow", e.getMessage());
        }
    }

    /**
     * The zoneId here is parsed from gateId, so a non-numeric gate id ends in the catch and
     * nothing is uploaded. ticketDto is whatever setupServices left, which may come from an
     * earlier call.
     */
    public void sendDataLogPassage(Gate nearestGate, String message, int lastPassageState) {
        try {
            setupServices();
            long zoneId = Long.parseLong(nearestGate.gateId);
            String url = skiingStateService.getGatewayUrl(nearestGate.companyId);
            PassageDto passageDto = new PassageDto(this.pluginVersion, this.hostAppVersion, this.context.getPackageName(), this.batteryPercentage, zoneId, this.isPeripheralEnabled, this.isScreenOn, lastPassageState, url, message);

            LogDto logDto = new LogDto(phoneDto, ticketDto, passageDto, new EventDto(LogLevel.INFO, this.pluginVersion, this.hostAppVersion, message, Long.valueOf(nearestGate.zoneId), Long.valueOf(nearestGate.companyId)));
            if (ticketDto != null) {
                logDto.setTicketDto(ticketDto);
            }
            LogUploadTask logUploadTask = new LogUploadTask(logDto, context);
            logUploadTask.execute();
        } catch (Exception e) {
            Log.e("MobileFlow", e.getMessage());
        }
    }


    /**
     * setupServices overwrites this.ticket with the state service's ticket, so the argument is
     * assigned again before its ticketDto is built. A null argument keeps whatever ticketDto
     * setupServices left.
     */
    public void sendDataLog(MobileFlowTicket ticket) {
        try {
            this.ticket = ticket;
            setupServices();
            if (ticket != null) {
                this.ticket = ticket;
                ticketDto = getTicketDto(ticket);
            }
            EventDto eventDto = new EventDto(LogLevel.INFO, pluginVersion, hostAppVersion, "Ticketdownload");

            LogDto logDto = new LogDto(phoneDto, ticketDto, eventDto);

            LogUploadTask logUploadTask = new LogUploadTask(logDto, context);
            logUploadTask.execute();
        } catch (Exception e) {
            Log.e("MobileFlow", e.getMessage());
        }
    }

    /**
     * Takes the context from the state service and falls back to the ticket service. With neither,
     * battery is -1, the screen reads as off and hostAppVersion is "no version".
     */
    private void setupServices() {
        if (skiingStateService == null) skiingStateService = SkiingStateServiceImpl.getInstance();
        context =skiingStateService.getCurrentContext();



        if(context == null){
            context = TicketServiceImpl.getInstance().getContext();
        }
        buildNumber = Build.BRAND + " " + Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        isPeripheralEnabled = skiingStateService.isUseBleForTicketSending();
        batteryPercentage = context == null ? -1 : (int) getBatteryPercentage(context);
        isInPocket = skiingStateService.isSmartphoneInPocket();
        ticket = skiingStateService.getCurrentTicket();
        isScreenOn = context != null && getIsScreenOn(context);

        hostAppVersion = context == null ? "no version" : context.getResources().getString(R.string.version);
        pluginVersion = "2.6.5";
        applicationUUID = skiingStateService.getPluginIdentifier();
        phoneDto = new PhoneDto(buildNumber, osVersion, applicationUUID, manufacturer, model);
        // ticketDto is rebuilt only when a ticket exists, otherwise it keeps its last value. A
        // ticket with a null validity date gets default dates from getTicketDto.
        if(ticket == null){
            ticket = skiingStateService.getCurrentTicket();
        }else {
            ticketDto = getTicketDto(ticket);
        }

    }
    /**
     * Writes defaults into the ticket for a missing validFrom (now) or validTo (one day later).
     * Every other field is read from this.ticket, not the argument, so callers set the field to
     * the same ticket first. The result is also cached in ticketDto.
     */
    private TicketDto getTicketDto(MobileFlowTicket ticket) {
        if (ticket.getValidFrom() == null) {
            ticket.setValidFrom(new Date(System.currentTimeMillis()));
        }

        if (ticket.getValidTo() == null) {
            // 1000 * 3600 * 24 is 86,400,000 ms, one day, which still fits in an int.
            ticket.setValidTo(new Date(System.currentTimeMillis()  + 1000 * 3600 * 24));
        }
        ticketDto =  new TicketDto(this.ticket.getBarcode(), this.ticket.getProductName(), this.ticket.getPsnr(), this.ticket.getValidFrom().getTime(), this.ticket.getValidTo().getTime(), this.ticket.getValidInCompanyIds());

        return ticketDto;
    }


}
