/*
 * Holds the current ticket and the state derived from it: per-company gateway URLs with an old/new
 * flag, algorithm thresholds, a lazily generated plugin identifier and the BLE-sending switch.
 * setSkiingState stores the ticket and context, resolves each company ID on the ticket to a
 * gateway by blocking on network tasks, then fetches thresholds. getGatewayUrl and isOldGateway
 * read the list that this fills. All state sits on one shared instance, and clearSkiingState
 * resets only part of it.
 */
package com.evberel.mobileflow_plugin.service.impl;

import app.plugin.network.model.CompanyGateway;
import app.plugin.network.util.NetworkHelper;
import app.network.task.CompanyFetchTask;
import app.network.task.GatewayVersionTask;
import app.network.task.ThresholdsFetchTask;

import android.content.Context;
import android.util.Log;

import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.object.MobileFlowTicket;
import com.evberel.mobileflow_plugin.object.dto.AndroidAlgorithmThresholdsDto;
import com.evberel.mobileflow_plugin.service.SkiingStateService;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SkiingStateServiceImpl implements SkiingStateService {

    public static final String DEFAULT_GATEWAY = "https://ble.gateway.example:720";
    public Context context;
    public boolean isUseBleForTicketSending = false;
    /**
     * One entry per company ID resolved by createGatewayUrlCompanyIdTuples; isOld is the negation
     * of the gateway's version answer.
     */
    public List<CompanyGateway> companyIdGatewayUrls = new ArrayList<>();

    public AndroidAlgorithmThresholdsDto algorithmThresholds;
    public String pluginUUID = "";
    public MobileFlowTicket ticket;

    public static SkiingStateService instance;

    public SkiingStateServiceImpl() {
    }

    public static SkiingStateService getInstance() {
        if (instance == null) {
            instance = new SkiingStateServiceImpl();
        }
        return instance;
    }

    @Override
    public String getGatewayUrl(String cid) {
        // Returns the first match; Optional.get throws NoSuchElementException when cid has no
        // entry, for example before setSkiingState or after clearSkiingState.
        return companyIdGatewayUrls.stream().filter(companyIdGatewayUrl -> companyIdGatewayUrl.companyId.equals(cid)).findFirst().get().gatewayUrl;
    }

    @Override
    public boolean isOldGateway(String cid) {
        // Same lookup, and the same exception when nothing matches.
        return companyIdGatewayUrls.stream().filter(tuple -> tuple.companyId.equals(cid)).findFirst().get().isOld;
    }

    @Override
    public MobileFlowTicket getCurrentTicket() {
        return ticket;
    }

    @Override
    public List<String> getCurrentTicketCIDs() {
        // ticket is null until setSkiingState runs, so the ticket accessors throw
        // NullPointerException before that.
        return ticket.getValidInCompanyIds();
    }

    @Override
    public String getCurrentTicketId() {
        return ticket.getBarcode();
    }

    @Override
    public String getCurrentTicketPSNR() {
        return ticket.getPsnr();
    }

    @Override
    public Context getCurrentContext() {
        return context;
    }


    /**
     * Puts a comma before every ID, so IDs "A" and "B" give ",A,B" and an empty list gives "".
     */
    public String getCurrentTicketCIDsAsString() {
        String cids = "";
        for (String s : ticket.getValidInCompanyIds()) {
            cids += "," + s;
        }
        return cids;
    }


    @Override
    public void clearSkiingState() {
        // Only the gateway list is reset; ticket, context, thresholds and plugin identifier keep
        // their values.
        companyIdGatewayUrls.clear();
    }

    @Override
    public boolean isSmartphoneInPocket() {
        return true;
    }

    @Override
    public void setSkiingState(MobileFlowTicket ticket, Context context) {
        // The context must be stored before the gateway lookup, since the fetch tasks and the
        // error events use it.
        this.context = context;
        this.ticket = ticket;
        // get(0) requires the ticket to carry at least one company ID.
        Log.e("Mobile Flow Plugin", "Setting skiingstate: " + context.getPackageName() + ", " + ticket.getValidInCompanyIds().get(0));
        // Appends to the list without clearing it, so calling again without clearSkiingState adds
        // further entries for the same IDs, and lookups return the first one.
        createGatewayUrlCompanyIdTuples(ticket);
        setAlgorithmThresholds();
        // getThresholds supplies a default object if the fetch left the field null.
        Log.e("Mobile Flow Plugin", "Setting skiingstate: " + context.getPackageName() + ", Threshold: " + getThresholds().getThreshold());
    }

    @Override
    public boolean isUseBleForTicketSending() {
        return this.isUseBleForTicketSending;
    }

    @Override
    public void setUseBleForTicketSending(boolean useBleForTicketSending) {
        this.isUseBleForTicketSending = useBleForTicketSending;
    }

    @Override
    public String getGatewayAuthCredentials() {
        return "GATEWAY_AUTH_TOKEN_PLACEHOLDER";
    }

    @Override
    public String getGatewayBasicAuthCredentials() {
        return "client:PASSWORD_PLACEHOLDER";
    }

    @Override
    public String getPluginIdentifier() {
        // Generated on the first request and then kept for the life of the instance.
        if (pluginUUID.equals("")) {
            pluginUUID = getRandomUUID();
        }
        return pluginUUID;
    }

    @Override
    public AndroidAlgorithmThresholdsDto getThresholds() {
        // Falls back to a default-constructed DTO when no thresholds were fetched.
        if (algorithmThresholds == null) {
            algorithmThresholds = new AndroidAlgorithmThresholdsDto();
        }
        return algorithmThresholds;
    }

    @Override
    public boolean isInCurrentCompanyIds(String macAddress) {
        // The argument is compared against the stored company IDs.
        return companyIdGatewayUrls.stream()
                .anyMatch(companyIdGatewayUrl -> companyIdGatewayUrl.companyId.equals(macAddress));
    }

    private void createGatewayUrlCompanyIdTuples(MobileFlowTicket ticket) {
        List<String> currentTicketCids = ticket.getValidInCompanyIds();
        // Atomic holders are used because the lambda cannot assign local variables; they record
        // whether any ID failed and keep the most recent failure.
        AtomicBoolean failed = new AtomicBoolean(false);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Each ID is handled in turn; a failing ID gets no entry, and later IDs are still tried.
        currentTicketCids.forEach(cid -> {
            String gatewayUrlFromService;
            try {
                gatewayUrlFromService = getGatewayUrlFromService(cid);
                // One specific gateway URL returned by the service is replaced with another before
                // it is tested.
                if (gatewayUrlFromService.equals("http://10.19.191.17:19770")) {
                    gatewayUrlFromService = "http://10.16.30.134/BLEGateway";
                }
                boolean isNewGateway = testUrlForNewGateway(gatewayUrlFromService);
                companyIdGatewayUrls.add(new CompanyGateway(cid, gatewayUrlFromService, !isNewGateway));
                Log.e("Mobile Flow Plugin", "created tuple with gateway " + gatewayUrlFromService + ", isoldGateway: " + !isNewGateway);
            } catch (ExecutionException | InterruptedException ex) {
                failure.set(ex);
                failed.set(true);
            }
        });
        // A single DEVICE_IS_OFFLINE event is raised with the last failure's message, however many
        // IDs failed.
        if (failed.get()) {
            Log.e("MobileFlow", "tuples creation failed: " + NetworkHelper.errorMessage(failure.get()));
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.DEVICE_IS_OFFLINE, context, NetworkHelper.errorMessage(failure.get()));
        }
    }

    private String getGatewayUrlFromService(String cid) throws ExecutionException, InterruptedException {
        JSONObject responseObj;
        String gatewayUrl;
        // get() blocks the calling thread until the AsyncTask finishes; its exceptions propagate
        // to the caller, which reports them as offline.
        String newGatewayCompanyResponse = (String) new CompanyFetchTask(cid, context).execute().get();

        try {
            Log.e("MobileFlow", "GATEWAY CID " + newGatewayCompanyResponse);
            responseObj = new JSONObject(newGatewayCompanyResponse);
            // A missing "gatewayUrl" key also throws JSONException and leads to the fallback
            // below.
            gatewayUrl = responseObj.get("gatewayUrl").toString();
        } catch (JSONException e) {
            e.printStackTrace();
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.UNKNOWN_GATEWAY, context, NetworkHelper.errorMessage(e));
            // When the response cannot be read, an UNKNOWN_GATEWAY event is raised and the default
            // gateway, passed through serverURL, is used instead.
            return app.plugin.core.util.NetworkHelper.serverURL(DEFAULT_GATEWAY);
        }
        return gatewayUrl;
    }

    private String getRandomUUID() {
        // Removes the hyphens from a random UUID, reads the 32 hex digits as one number and keeps
        // the first 15 decimal digits; for a small example, hex "ff" would read as 255.
        BigInteger bigInt = new BigInteger(UUID.randomUUID().toString().replace("-", ""), 16);
        return bigInt.toString(10).substring(0, 15);
    }

    private void setAlgorithmThresholds() {
        try {
            // Blocks until the task completes; on failure the previous value, possibly null, stays
            // in place.
            algorithmThresholds = (AndroidAlgorithmThresholdsDto) new ThresholdsFetchTask().execute().get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("MobileFlow", "Error fetching algorithms. " + e.getMessage());
        }
    }

    // asks the gateway at the given url whether it is a new gateway
    private boolean testUrlForNewGateway(String url) throws ExecutionException, InterruptedException {
        String versionString = (String) new GatewayVersionTask(url, context).execute().get();
        // Boolean.valueOf is true only for "true" in any case; null or any other answer counts as
        // an old gateway.
        return Boolean.valueOf(versionString);
    }

    /**
     * Static predicates with the same equality test that the stream lambdas above use inline.
     */
    public static boolean matchesCompanyIdForUrl(String cid, CompanyGateway companyIdGatewayUrl) {
        return companyIdGatewayUrl.companyId.equals(cid);
    }

    public static boolean matchesCurrentCompanyId(String macAddress, CompanyGateway companyIdGatewayUrl) {
        return companyIdGatewayUrl.companyId.equals(macAddress);
    }

    public static boolean matchesCompanyIdForOldGateway(String cid, CompanyGateway tuple) {
        return tuple.companyId.equals(cid);
    }
}
