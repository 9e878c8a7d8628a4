package com.evberel.mobileflow_plugin.service;

import com.evberel.mobileflow_plugin.object.MobileFlowTicket;

import java.util.Optional;

/**
 * Fetches a mobileflow ticket from the ticket service.
 */
public interface TicketService {

    /**
     * Downloads the ticket behind the given url and builds it.
     *
     * @param serviceUrl url of the zipped ticket
     * @return the ticket, or empty when it could not be downloaded or read
     */
    Optional<MobileFlowTicket> retrieveTicketFromService(String serviceUrl);
}
