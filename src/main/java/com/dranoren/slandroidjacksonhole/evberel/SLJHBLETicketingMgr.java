/*
 * Keeps the app's single BLE ticket and drives it through its lifecycle against the Evberel
 * plugin. initializeTicket creates the ticket in memory, processGetJSON adds the Evberel URL and
 * holder details, and processVerifyJSON adds validity. registerTicket then downloads the plugin
 * ticket and newTicket copies it in, after which startSkiing and stopSkiing use it. Each change
 * after creation is written to app prefs through saveTicket, and the constructor reads it back
 * with loadTicket. Plugin errors reach update, which sends them to the skiing delegate while
 * ticketing is active and to the register delegate otherwise.
 */
package com.dranoren.slandroidjacksonhole.evberel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evberel.mobileflow_plugin.MobileFlowPlugin;
import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.impl.MobileFlowPluginImpl;
import com.evberel.mobileflow_plugin.object.MobileFlowTicket;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that holds at most one ticket. The ticket is kept as a JSON string in app prefs under
 * kBLETicketFile. It also observes the Evberel plugin to receive errors.
 */
public class SLJHBLETicketingMgr implements Observer {
    /**
     * Prefs key for the serialized ticket; an empty value or "{}" stored here means no ticket.
     */
    private final String kBLETicketFile = "jh_ble_ticket";
    private final MobileFlowPlugin mpPlugin;
    /**
     * True between startSkiing and stopSkiing or clearTicket; it also decides which delegate
     * update notifies.
     */
    public boolean mIsTicketingActive;
    /**
     * Null when no ticket exists; processGetJSON, processVerifyJSON, registerTicket and
     * startSkiing check this first and log or report failure instead of acting.
     */
    private SLJHBLETicket mpTicket;
    private static SLJHBLETicketingMgr smpInstance = null;

    /**
     * Listeners set by the caller: registration results go to delegateRegister, and plugin errors
     * during ticketing go to delegateSkiing.
     */
    public SLJHBLETicketingMgrRegisterDelegate delegateRegister = null;
    public SLJHBLETicketingMgrSkiingDelegate delegateSkiing = null;

    /**
     * Reachable only through getInstance. Loads the stored ticket, if any, then registers this
     * object as a plugin observer so update receives errors.
     */
    private SLJHBLETicketingMgr() {
        mpPlugin = MobileFlowPluginImpl.getInstance();
        mIsTicketingActive = false;

        mpTicket = null;
        loadTicket();

        mpPlugin.addAppAsObserver(this);
    }

    public static SLJHBLETicketingMgr getInstance() {
        // Created on the first call and reused afterwards, so the prefs load and the observer
        // registration happen once.
        if (smpInstance == null) {
            smpInstance = new SLJHBLETicketingMgr();
        }
        return smpInstance;
    }

    private void loadTicket() {
        SLAppPrefs prefs = SLAppPrefs.getInstance();

        String data = prefs.loadPreferenceString(kBLETicketFile);
        // Nothing stored, a cleared "" value, or an empty object all leave mpTicket null.
        if (data == null || data.isEmpty() || data.equalsIgnoreCase("{}")) {
            return;
        }
        JSONObject dict;
        try {
            dict = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            SLLog.error("BLE Ticket data failed to parse: " + kBLETicketFile);
            return;
        }
        SLLog.info("BLE Ticket data loaded: " + kBLETicketFile);
        mpTicket = new SLJHBLETicket();
        mpTicket.unserializeFromDictionary(dict);
    }

    private void saveTicket() {
        // Nothing is written when there is no ticket; clearTicket handles removal from prefs.
        if (mpTicket == null) return;

        JSONObject dict = mpTicket.serializeToDictionary();

        SLAppPrefs prefs = SLAppPrefs.getInstance();
        prefs.savePreferenceString(kBLETicketFile, dict.toString());

        SLLog.info("BLE Ticket data saved: " + kBLETicketFile);
    }

    public void clearTicket() {
        // Stops the plugin only if ticketing was started, so clearing an idle ticket makes no
        // plugin calls.
        if (mIsTicketingActive) {
            mpPlugin.stopSkiing();
            mpPlugin.deactivateRegionScan();
            mIsTicketingActive = false;
        }
        mpTicket = null;
        SLAppPrefs prefs = SLAppPrefs.getInstance();
        // Writes "" rather than removing the key; loadTicket treats "" as no ticket.
        prefs.savePreferenceString(kBLETicketFile, "");

        SLLog.debug("Cleared BLE ticket");
    }

    public void initializeTicket(String inAwEntitlementId) {
        // Replaces any current ticket in memory only. Nothing is saved until a process call or
        // restoreTicket, so a restart before then reloads the previously stored ticket.
        mpTicket = new SLJHBLETicket();
        mpTicket.awEntitlementId = inAwEntitlementId;

        SLLog.debug("Initialized BLE ticket: " + inAwEntitlementId);
    }

    /**
     * Puts back a ticket held before initializeTicket replaced it, in memory and in prefs.
     */
    public void restoreTicket(SLJHBLETicket inTicket) {
        mpTicket = inTicket;
        saveTicket();
    }

    public SLJHBLETicket getTicket() {
        return mpTicket;
    }

    /**
     * Expects {"entitlement": {...}}. Returns false and changes nothing when there is no ticket or
     * no entitlement object. Missing strings become "", and a missing dob becomes the current
     * time. This sets evberelURL, which registerTicket requires.
     */
    public boolean processGetJSON(JSONObject inDict) {
        if (mpTicket == null) {
            SLLog.error("Trying to process BLE ticket info but no ticket exists");
            return false;
        }

        JSONObject entDict = inDict.optJSONObject("entitlement");
        if (entDict == null) {
            SLLog.error("No entitlement dictionary in getEntitlement");
            return false;
        }

        String url = entDict.optString("url", "");
        String firstName = entDict.optString("firstName", "");
        String lastName = entDict.optString("lastName", "");
        String serialNumber = entDict.optString("serialNumber", "");
        String dateStr = entDict.optString("dob", "");

        Date dob;
        if (dateStr == null || dateStr.isEmpty()) {
            dob = new Date();
        } else {
            dob = SLTimeUtil.serverStringToDate(dateStr);
        }

        mpTicket.evberelURL = url;
        mpTicket.firstName = firstName;
        mpTicket.lastName = lastName;
        mpTicket.dob = dob;
        mpTicket.serialNumber = serialNumber;

        // Saves right away so the URL and holder details survive a restart before registration.
        saveTicket();

        return true;
    }

    /**
     * Works like processGetJSON but fills the validity fields. Returns false and changes nothing
     * when there is no ticket or no entitlement object; missing dates become now, a missing
     * description becomes "", and isValid is true only for a value above zero.
     */
    public boolean processVerifyJSON(JSONObject inDict) {
        if (mpTicket == null) {
            SLLog.error("Trying to verify BLE ticket info but no ticket exists");
            return false;
        }

        JSONObject entDict = inDict.optJSONObject("entitlement");
        if (entDict == null) {
            SLLog.error("No entitlement dictionary in verifyEntitlement");
            return false;
        }

        String description = entDict.optString("description", "");
        String dateStr = entDict.optString("effectiveDate", "");
        Date effectiveDate;
        if (dateStr == null || dateStr.isEmpty()) {
            effectiveDate = new Date();
        } else {
            effectiveDate = SLTimeUtil.serverStringToDate(dateStr);
        }

        dateStr = entDict.optString("expirationDate", "");
        Date expirationDate;
        if (dateStr == null || dateStr.isEmpty()) {
            expirationDate = new Date();
        } else {
            expirationDate = SLTimeUtil.serverStringToDate(dateStr);
        }

        int isValid = entDict.optInt("isValid", 0);

        mpTicket.isValid = isValid > 0;
        mpTicket.ticketDescription = description;
        mpTicket.effectiveDate = effectiveDate;
        mpTicket.expirationDate = expirationDate;

        saveTicket();

        return true;
    }

    public void registerTicket(Activity inActivity) {
        // Both precondition failures report through JHTicketingRegisteredConnectionFailure;
        // JHTicketingRegisteredFailure is used only in update, for plugin errors carrying a
        // message.
        if (mpTicket == null) {
            SLLog.error("Trying to register with Evberel but no ticket");
            if (delegateRegister != null) {
                delegateRegister.JHTicketingRegisteredConnectionFailure();
            }
            return;
        }
        if (mpTicket.evberelURL == null || mpTicket.evberelURL.isEmpty()) {
            SLLog.error("Trying to register with Evberel but no ticket URL");
            if (delegateRegister != null) {
                delegateRegister.JHTicketingRegisteredConnectionFailure();
            }
            return;
        }
        // Only a present download result reaches newTicket. An empty Optional ends the method with
        // no delegate callback from here.
        final Optional<MobileFlowTicket> result = mpPlugin.downloadTicket(mpTicket.evberelURL, inActivity);
        if(result.isPresent()) {
            try {
                newTicket(result.get());
            } catch (NoSuchElementException ignored) {

            }
        }
    }

    /**
     * Copies the downloaded Evberel fields into the ticket and marks it registered.
     * verifyVariables turns any null from the plugin into a default before saving. Company ids are
     * kept in the list, and the string form is set to "".
     */
    private void newTicket(MobileFlowTicket inTicket) {
        if (mpTicket == null) {
            SLLog.error("Trying to register with Evberel but no ticket");
            delegateRegister.JHTicketingRegisteredConnectionFailure();
            return;
        }
        mpTicket.evberelBarcode = inTicket.barcode;
        mpTicket.evberelValidAreaId = inTicket.validAreaId;
        mpTicket.evberelValidAreaName = inTicket.validAreaName;
        mpTicket.evberelValidInCompanyIds = "";
        mpTicket.evberelProductName = inTicket.productName;
        mpTicket.evberelValidFrom = inTicket.validFrom;
        mpTicket.evberelValidTo = inTicket.validTo;
        mpTicket.evberelPsnr = inTicket.psnr;
        mpTicket.evberelValidInCompanyIdsList = inTicket.validInCompanyIds;
        mpTicket.registeredWithEvberel = true;
        mpTicket.verifyVariables();

        saveTicket();

        if (delegateRegister != null) {
            delegateRegister.JHTicketingRegisteredSuccess();
        }
    }

    /**
     * Maps each listed plugin error to a fixed message; any other value, including null, gives
     * "Unknown error". Example: DEVICE_IS_OFFLINE gives "Error: Device Offline".
     */
    private String getErrorMessage(MobileFlowError e) {
        if (e == MobileFlowError.INVALID_QR_CODE) {
            return "Error: Invalid QR Code";
        }
        if (e == MobileFlowError.BLUETOOTH_PERMISSION_MISSING) {
            return "Error: Bluetooth Permission";
        }
        if (e == MobileFlowError.BLUETOOTH_NOT_ACTIVE) {
            return "Error: Bluetooth Not Active";
        }
        if (e == MobileFlowError.DEVICE_IS_OFFLINE) {
            return "Error: Device Offline";
        }
        if (e == MobileFlowError.UNKNOWN_GATEWAY) {
            return "Error: Unknown Gateway";
        }
        if (e == MobileFlowError.GATEWAY_NOT_REACHABLE) {
            return "Error: Gateway Not Reachable";
        }
        if (e == MobileFlowError.BATTERY_OPTIMIZATION_ACTIVE) {
            return "Error: Battery Optimization Active";
        }
        if (e == MobileFlowError.LOCATION_PERMISSION_MISSING) {
            return "Error: Location Permission Missing";
        }
        if (e == MobileFlowError.TICKET_ALREADY_DOWNLOADED) {
            return "Error: Ticket Already Download";
        }
        if (e == MobileFlowError.NO_VALID_TICKET) {
            return "Error: Ticket Invalid";
        }
        if (e == MobileFlowError.UNSUPPORTED_DEVICE) {
            return "Error: Unsupported device";
        }
        if (e == MobileFlowError.GENERAL_ERROR) {
            return "General Error";
        }
        return "Unknown error";
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only plugin notifications are handled, and their argument is cast to MobileFlowError, so
        // the plugin must pass one. Example: BLUETOOTH_NOT_ACTIVE while skiing calls
        // delegateSkiing with "Error: Bluetooth Not Active"; the same error before startSkiing
        // goes to delegateRegister.
        if (o instanceof MobileFlowPlugin) {
            MobileFlowError e = (MobileFlowError) arg;
            String msg = getErrorMessage(e);

            if (mIsTicketingActive) {
                SLLog.error("Error Evberel ski: " + msg);
                if (delegateSkiing != null) {
                    delegateSkiing.JHTicketingSkiingFailure(msg);
                }
            } else {
                SLLog.error("Error registering Evberel url: " + msg);
                if (delegateRegister != null) {
                    delegateRegister.JHTicketingRegisteredFailure(msg);
                }
            }
        }
    }

    /**
     * Only logs the gate name and changes no state.
     */
    public void accessedGate(String inGateName) {
        SLLog.info("BLE accessed gate: " + inGateName);
    }

    /**
     * Requires a Evberel barcode, which only newTicket sets. Returns false without starting
     * anything when it is missing.
     */
    public boolean startSkiing(Activity inActivity) {
        if (mpTicket == null) {
            SLLog.error("No ticket to start skiing");
            return false;
        }
        if (mpTicket.evberelBarcode == null || mpTicket.evberelBarcode.isEmpty()) {
            SLLog.error("No Evberel Barcode to start skiing");
            return false;
        }

        // The notification icon must be a bitmap resource, or the cast to BitmapDrawable fails;
        // the bitmap goes to the plugin inside the ticket.
        Drawable d = SLAndroidPlatform.getApplication().getResources().getDrawable(R.drawable.ic_tracking_notification, SLAndroidPlatform.getApplication().getTheme());
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();

        // Rebuilds the plugin ticket from the stored Evberel fields, so skiing can start after a
        // restart without another download.
        MobileFlowTicket ticket = new MobileFlowTicket(mpTicket.evberelValidInCompanyIdsList,
                                                       mpTicket.evberelValidAreaId,
                                                       mpTicket.evberelBarcode,
                                                       mpTicket.evberelValidFrom,
                                                       mpTicket.evberelValidTo,
                                                       mpTicket.evberelPsnr,
                                                       mpTicket.evberelProductName,
                                                       mpTicket.evberelValidAreaName,
                                                       bitmap
                                                       );

        // Set before the plugin calls, so any error update receives from here on goes to
        // delegateSkiing.
        mIsTicketingActive = true;

        mpPlugin.activateRegionScan(inActivity);
        mpPlugin.startSkiing(ticket, inActivity);

        SLLog.info("BLE Ticketing started");
        return true;
    }

    public void stopSkiing() {
        // Unlike clearTicket, this stops the plugin without checking mIsTicketingActive and keeps
        // the ticket.
        mpPlugin.stopSkiing();
        mpPlugin.deactivateRegionScan();
        mIsTicketingActive = false;
        SLLog.info("BLE Ticketing stopped");
    }

    public boolean isTicketingActive() {
        return mIsTicketingActive;
    }

    /**
     * Passes straight through to the plugin's phone support check.
     */
    public boolean isDeviceSupported(Activity inActivity) {
        return mpPlugin.isPhoneSupported(inActivity);
    }

    /**
     * Callbacks for registerTicket: success after newTicket saves, connection failure for a
     * missing ticket or URL, and failure with a message for plugin errors reported while not
     * skiing.
     */
    public interface SLJHBLETicketingMgrRegisterDelegate {
        public void JHTicketingRegisteredSuccess();
        public void JHTicketingRegisteredConnectionFailure();
        public void JHTicketingRegisteredFailure(String inErrorMsg);
    }

    /**
     * Receives the message for each plugin error that arrives while ticketing is active.
     */
    public interface SLJHBLETicketingMgrSkiingDelegate {
        public void JHTicketingSkiingFailure(String inErrorMsg);
    }
}
