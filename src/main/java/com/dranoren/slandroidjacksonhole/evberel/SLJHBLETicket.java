/*
 * Holds one BLE lift ticket: the entitlement id, holder details and validity from the entitlement
 * calls, plus the Evberel fields the gates need. serializeToDictionary and
 * unserializeFromDictionary round-trip through the same JSON keys, except that ticketDescription
 * travels as "description". Booleans are written as 1 or 0 and read back as true when above zero,
 * and dates pass through SLTimeUtil server strings. verifyVariables runs first on every save so no
 * null field reaches the JSON or the date formatter. On load, a missing string becomes "" and a
 * missing date becomes the current time.
 */
package com.dranoren.slandroidjacksonhole.evberel;

import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SLJHBLETicket - the BLE ticket in the JH app
 *
 * A ticket has information about awEntitlementId
 * as well as Evberel ticketing info needed at the gates/lifts
 */

public class SLJHBLETicket {

    /**
     * Becomes true only when the manager copies in a downloaded Evberel ticket; it is stored as 1
     * or 0 under evberelRegistered.
     */
    public boolean registeredWithEvberel = false;
    public String evberelURL = "";
    String evberelBarcode = "";
    String evberelValidAreaId = "";
    String evberelValidAreaName = "";
    String evberelValidInCompanyIds = "";
    String evberelProductName = "";
    /**
     * Date fields start at construction time, so an unset date reads as "now" rather than null;
     * verifyVariables and unserializeFromDictionary use the same default.
     */
    Date evberelValidFrom = new Date();
    Date evberelValidTo = new Date();
    String evberelPsnr = "";
    /**
     * The company ids the Evberel ticket is valid in; startSkiing passes this list, not the string
     * above, back to the plugin.
     */
    List<String> evberelValidInCompanyIdsList = new ArrayList<>();

    public String awEntitlementId = "";
    public String firstName = "";
    public String lastName = "";
    public Date dob = new Date();

    public boolean isValid = false;
    public String serialNumber = "";
    public String ticketDescription = "";
    public Date effectiveDate = new Date();
    public Date expirationDate = new Date();

    /**
     * Package-private, so tickets are only created inside the evberel package.
     */
    SLJHBLETicket() {
    }

    /**
     * Replaces each null reference field with its default ("", a new Date of now, or a new empty
     * list) and leaves the two booleans alone. JSONObject.put with a null value removes the key
     * instead of writing it, so without this a saved ticket could lose keys.
     */
    public void verifyVariables() {
        if (evberelURL == null) {
            evberelURL = "";
        }
        if (evberelBarcode == null) {
            evberelBarcode = "";
        }
        if (evberelValidAreaId == null) {
            evberelValidAreaId = "";
        }
        if (evberelValidAreaName == null) {
            evberelValidAreaName = "";
        }
        if (evberelValidInCompanyIds == null) {
            evberelValidInCompanyIds = "";
        }
        if (evberelProductName == null) {
            evberelProductName = "";
        }
        if (evberelValidFrom == null) {
            evberelValidFrom = new Date();
        }
        if (evberelValidTo == null) {
            evberelValidTo = new Date();
        }
        if (evberelPsnr == null) {
            evberelPsnr = "";
        }
        if (evberelValidInCompanyIdsList == null) {
            evberelValidInCompanyIdsList = new ArrayList<>();
        }
        if (awEntitlementId == null) {
            awEntitlementId = "";
        }
        if (firstName == null) {
            firstName = "";
        }
        if (lastName == null) {
            lastName = "";
        }
        if (dob == null) {
            dob = new Date();
        }
        if (serialNumber == null) {
            serialNumber = "";
        }
        if (ticketDescription == null) {
            ticketDescription = "";
        }
        if (effectiveDate == null) {
            effectiveDate = new Date();
        }
        if (expirationDate == null) {
            expirationDate = new Date();
        }
    }

    JSONObject serializeToDictionary() {
        // Runs first so each put below gets a non-null value, and the list loop and date
        // conversions never meet null.
        verifyVariables();
        JSONObject dict = new JSONObject();
        try {
            // Booleans go out as integers, and the reader uses optInt(...) > 0, so 1 becomes true
            // and 0 becomes false.
            dict.put("evberelRegistered", registeredWithEvberel ? 1 : 0);
            dict.put("evberelURL", evberelURL);
            dict.put("evberelBarcode", evberelBarcode);
            dict.put("evberelValidAreaId", evberelValidAreaId);
            dict.put("evberelValidAreaName", evberelValidAreaName);
            dict.put("evberelValidInCompanyIds", evberelValidInCompanyIds);
            dict.put("evberelProductName", evberelProductName);

            String date = SLTimeUtil.dateToServerString(evberelValidFrom);
            dict.put("evberelValidFrom", date);

            date = SLTimeUtil.dateToServerString(evberelValidTo);
            dict.put("evberelValidTo", date);
            dict.put("evberelPsnr", evberelPsnr);

            // Company ids are written as a JSON array in list order, separately from the
            // evberelValidInCompanyIds string.
            JSONArray jsonList = new JSONArray();
            for (int i = 0; i < evberelValidInCompanyIdsList.size(); i++) {
                String companyId = evberelValidInCompanyIdsList.get(i);
                jsonList.put(companyId);
            }
            dict.put("evberelValidInCompanyIdsList", jsonList);

            dict.put("awEntitlementId", awEntitlementId);
            dict.put("firstName", firstName);
            dict.put("lastName", lastName);

            date = SLTimeUtil.dateToServerString(dob);
            dict.put("dob", date);

            dict.put("isValid", isValid ? 1 : 0);
            dict.put("serialNumber", serialNumber);
            // The key is "description", not the field name; unserializeFromDictionary reads the
            // same key.
            dict.put("description", ticketDescription);

            date = SLTimeUtil.dateToServerString(effectiveDate);
            dict.put("effectiveDate", date);

            date = SLTimeUtil.dateToServerString(expirationDate);
            dict.put("expirationDate", date);
        } catch (JSONException e) {
        }
        return dict;
    }

    void unserializeFromDictionary(JSONObject inDict) {
        // Each key falls back to a default when absent, so a partial dictionary still loads; a
        // missing evberelRegistered reads as 0 and so false.
        registeredWithEvberel = inDict.optInt("evberelRegistered", 0) > 0;
        evberelURL = inDict.optString("evberelURL", "");
        evberelBarcode = inDict.optString("evberelBarcode", "");
        evberelValidAreaId = inDict.optString("evberelValidAreaId", "");
        evberelValidAreaName = inDict.optString("evberelValidAreaName", "");
        evberelValidInCompanyIds = inDict.optString("evberelValidInCompanyIds", "");
        evberelProductName = inDict.optString("evberelProductName", "");

        String date = inDict.optString("evberelValidFrom", "");
        // An empty string means the date was absent, so the current time is used instead of
        // parsing. Example: loading {} gives an evberelValidFrom equal to the load time.
        if (date.isEmpty()) {
            evberelValidFrom = new Date();
        } else {
            evberelValidFrom = SLTimeUtil.serverStringToDate(date);
        }

        date = inDict.optString("evberelValidTo", "");
        if (date.isEmpty()) {
            evberelValidTo = new Date();
        } else {
            evberelValidTo = SLTimeUtil.serverStringToDate(date);
        }
        evberelPsnr = inDict.optString("evberelPsnr", "");

        JSONArray jsonList = inDict.optJSONArray("evberelValidInCompanyIdsList");
        // The list is always rebuilt fresh, so a missing array leaves it empty rather than keeping
        // entries from an earlier load.
        evberelValidInCompanyIdsList = new ArrayList<>();
        if (jsonList != null) {
            for (int i = 0; i < jsonList.length(); i++) {
                try {
                    // An element that getString cannot read is skipped, so the list can be shorter
                    // than the array.
                    String companyId = jsonList.getString(i);
                    evberelValidInCompanyIdsList.add(companyId);
                } catch (JSONException e) {
                }
            }
        }

        awEntitlementId = inDict.optString("awEntitlementId", "");
        firstName = inDict.optString("firstName", "");
        lastName = inDict.optString("lastName", "");

        date = inDict.optString("dob", "");
        if (date == null || date.isEmpty()) {
            dob = new Date();
        } else {
            dob = SLTimeUtil.serverStringToDate(date);
        }
        isValid = inDict.optInt("isValid", 0) > 0;
        serialNumber = inDict.optString("serialNumber", "");
        ticketDescription = inDict.optString("description", "");

        date = inDict.optString("effectiveDate", "");
        if (date == null || date.isEmpty()) {
            effectiveDate = new Date();
        } else {
            effectiveDate = SLTimeUtil.serverStringToDate(date);
        }

        date = inDict.optString("expirationDate", "");
        if (date == null || date.isEmpty()) {
            expirationDate = new Date();
        } else {
            expirationDate = SLTimeUtil.serverStringToDate(date);
        }
    }
}
