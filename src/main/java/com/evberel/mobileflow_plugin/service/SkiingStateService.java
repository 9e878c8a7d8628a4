package com.evberel.mobileflow_plugin.service;

import android.content.Context;

import com.evberel.mobileflow_plugin.object.MobileFlowTicket;
import com.evberel.mobileflow_plugin.object.dto.AndroidAlgorithmThresholdsDto;

import java.util.List;

/**
 * State of the current skiing session. setSkiingState builds it from a ticket and context, and
 * clearSkiingState resets it. The current ticket, its ids, the thresholds and the gateway
 * credentials are all read from this state.
 */
public interface SkiingStateService {

    /**
     * Set whether bluetooth should be used for ticket sending
     */
    void setUseBleForTicketSending(boolean useBle);

    /**
     * Whether bluetooth should be used for ticket sending
     */
    boolean isUseBleForTicketSending();

    /**
     * Check if company id is in current company ids list
     *
     * @param id company id
     */
    boolean isInCurrentCompanyIds(String id);

    MobileFlowTicket getCurrentTicket();

    /**
     * Get gateway url for specific id
     *
     * @param gatewayId id of the gateway
     */
    String getGatewayUrl(final String gatewayId);

    /**
     * Set the skiing state from the given ticket and context
     *
     * @param ticket information
     * @param context context
     */
    void setSkiingState(MobileFlowTicket ticket, Context context);

    /**
     * Clears the skiing state
     */
    void clearSkiingState();

    /**
     * Return plugin identifier
     *
     * @return plugin id
     */
    String getPluginIdentifier();

    /**
     * Returns the id from current ticket
     *
     * @return id
     */
    String getCurrentTicketId();

    /**
     * Returns the psnr from current ticket
     *
     * @return psnr
     */
    String getCurrentTicketPSNR();

    /**
     * Return all companyIds from current ticket
     *
     * @return list of company ids
     */
    List<String> getCurrentTicketCIDs();

    /**
     * Return the current context
     *
     * @return context
     */
    Context getCurrentContext();

    /**
     * Returns the algorithm thresholds
     *
     * @return thresholds
     */
    AndroidAlgorithmThresholdsDto getThresholds();

    /**
     * Returns basic auth credentials for the gateway
     */
    String getGatewayBasicAuthCredentials();

    /**
     * Returns auth credentials for the gateway
     */
    String getGatewayAuthCredentials();

    /**
     * Returns if smart phone in user pocket
     *
     * @return true if this is the case
     */
    boolean isSmartphoneInPocket();

    /**
     * Returns whether the gateway with the given id is an old gateway
     */
    boolean isOldGateway(String id);

}
