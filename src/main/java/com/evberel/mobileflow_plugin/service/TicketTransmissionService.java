package com.evberel.mobileflow_plugin.service;

import app.beacon.core.model.Gate;

import android.content.Context;

/**
 * Sends the ticket to a gate, over BLE or over REST.
 */
public interface TicketTransmissionService {

    /**
     * Transmits the ticket to the given gate.
     *
     * @param gate         gate the ticket is sent to
     * @param context      context
     * @param ticketNumber barcode of the ticket
     */
    void transmitTicket(Gate gate, Context context, String ticketNumber);

    /**
     * Logs the response time of a transmission.
     *
     * @param responseTime response time in ms
     */
    void sendDataLogWithResponseTime(long responseTime);
}
