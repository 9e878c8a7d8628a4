/*
 * Sends the current user's details to the server to create or update a user record, then reports
 * the outcome through one delegate. The three add methods and the update methods follow the same
 * path. Each checks the run-without-server flag and the app guid (updates also check the user
 * guid), builds a map of string fields, wraps it in a Volley POST, and hands it to the shared
 * SLServerComm. Add replies go to processUserAdd, which stores the returned guid in the shared
 * local user record and passes the user object to SLRestoreMgr. Update replies go to
 * processUserUpdate, which only stores the guid. Assign the delegate before calling, since results
 * arrive later in Volley callbacks.
 */
package com.dranoren.slandroidplatform.servercomm;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.datamgr.SLRestoreMgr;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

//
//  SLUserAdd
//
//  Async add user to server.
//  There are three types: default, with guid, with external id.
//  Also handles user and photo updates.
//
public class SLUserAdd {

    // static data
    private static int msAppVersionCode = 0;    // set externally via setAppVersionCode

    // delegate
    public SLUserAddDelegate delegate = null;

    // SLUserAddDelegate
    //
    public interface SLUserAddDelegate {
        /**
         * Called after a reply whose "user" object has a "guid". It receives that guid and the
         * whole "user" object, for both adds and updates.
         */
        void userSuccess(String userGuid, JSONObject dataReturn);
        /**
         * Called synchronously when a precondition check fails, or later when the reply lacks
         * "user" or "guid".
         */
        void userFailure();
        /**
         * Called from every Volley error listener here, so timeouts and error status codes both
         * arrive as this one call.
         */
        void connectionFailure();
    }

    // ctor
    //
    public SLUserAdd () {

    }

    // getDeviceName
    //
    private static String getDeviceName() {
        // Builds the device label by putting the manufacturer in front of the model unless the
        // model already starts with it. The startsWith test is case-sensitive. For example,
        // manufacturer "Google" with model "Pixel 7" gives "Google Pixel 7", while model "Google
        // Pixel 7" is left as it is.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.startsWith(manufacturer)) {
            model = manufacturer + " " + model;
        }

        // Labels longer than 63 characters are cut to their first 62 characters, because the
        // substring end index is exclusive. A 70-character label becomes 62 characters, and a
        // label of exactly 63 is kept whole.
        if (model.length() > 63) model = model.substring(0,62);
        return model;
    }

    // setAppVersionCode (static)
    //
    public static void setAppVersionCode(int versionCode) {
        // Static, so one value is shared by every instance. Each request reads it when it is
        // built, so a change only affects requests built afterwards.
        msAppVersionCode = versionCode;
    }

    // getAppVersionCode (static)
    //
    public static int getAppVersionCode() {
        return msAppVersionCode;
    }


    // addUser
    //
    public void addUser(String first, final String last, final String email) {

        // Reports failure through userFailure before returning, not connectionFailure, so the
        // caller can tell a misconfiguration from a network problem.
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            SLLog.error("ILLEGAL FUNCTION CALL: trying addUser when isRunWithoutServer==true");
            if (delegate != null) delegate.userFailure();
            return;
        }

        // An empty app guid stops the request, because every payload carries it as "app_guid".
        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("AddUser: No app guid set");
            if (delegate != null) delegate.userFailure();
            return;
        }

        // Keeps a reference to this instance for the anonymous listeners, where "this" would mean
        // the listener object itself.
        final SLUserAdd that = this;
        // Gives the listener a final copy of first, because the parameter itself is not declared
        // final.
        final String display = first;

        String url = SLServerURL.getInstance().userAddURL();

        // Zero or a negative value means setAppVersionCode was never given a real code, so the
        // fixed fallback is sent. For example, 0 gives "146" and 212 gives "212".
        int ver = msAppVersionCode;
        if (ver <= 0) {
            // version hasn't been passed in, use default version
            ver = 146;
        }
        final String verString = String.format(Locale.US, "%d", ver);
        // Joins the OS release string and the SDK level with a space. For example, release "13" at
        // SDK 33 gives "13 33".
        final String extraversionStr = String.format(Locale.US, "%s %d", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT);
        final String devStr = getDeviceName();

        // Every value is a string, including the numeric device and wear types, so the JSON body
        // carries only string fields.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("display", first);
        dataMap.put("lastname", last);
        dataMap.put("email", email);
        dataMap.put("devicetype", Integer.toString(100));
        dataMap.put("weartype", Integer.toString(0));
        dataMap.put("devicestring", devStr);
        dataMap.put("osstring", extraversionStr);
        dataMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
        dataMap.put("app_version", verString);

        // When a location fix exists, each coordinate is split into a whole part and a fractional
        // part, and each part is sent as a separate string.
        if (SLLocationMgr.getInstance().getHaveLocation()) {
            // split location into integer and decimal
            double actuallat = SLDataMgr.getInstance().userLocal.userLocation.latitude;
            double actuallng = SLDataMgr.getInstance().userLocal.userLocation.longitude;
            // The cast truncates toward zero, so the fractional part keeps the coordinate's sign.
            // For example, -122.3321 gives whole "-122.000000" and decimal "-0.332100", and
            // 47.6062 gives "47.000000" and "0.606200".
            int latint = (int) actuallat;
            int lngint = (int) actuallng;

            dataMap.put("latitude", String.format(Locale.US, "%f", (float) latint));
            dataMap.put("latitude_dec", String.format(Locale.US, "%f", (float) (actuallat - (double) latint)));
            dataMap.put("longitude", String.format(Locale.US, "%f", (float) lngint));
            dataMap.put("longitude_dec", String.format(Locale.US, "%f", (float) (actuallng - (double) lngint)));
        }
        else
        {
            // Without a fix, all four fields are the plain string "0" rather than the six-decimal
            // form used above.
            dataMap.put("latitude", "0");
            dataMap.put("latitude_dec", "0");
            dataMap.put("longitude", "0");
            dataMap.put("longitude_dec", "0");
        }

        // Success goes to processUserAdd. A reply without the expected fields still counts as
        // success at the Volley level and is handled there.
        JSONObject jsonRequest = new JSONObject(dataMap);
        JsonObjectRequest command = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseObj) {
                        that.processUserAdd(responseObj, display, last, email);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley routes no-connection, timeout, and HTTP error status alike to
                        // this listener.
                        SLLog.error("addUser: connection failure");
                        if (that.delegate != null) that.delegate.connectionFailure();
                    }
                }
        );
        // Nothing is sent before this hand-off. The method returns right away, and delegate calls
        // happen later on the Volley response path.
        SLServerComm.getInstance().registerVolleyRequest(command);
    }


    // addUserWithGuid
    //
    public void addUserWithGuid(String first, final String last, final String email, final String guid) {

        // Same precondition checks as addUser. Both report synchronously through userFailure.
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            SLLog.error("ILLEGAL FUNCTION CALL: trying addUserWithGuid when isRunWithoutServer==true");
            if (delegate != null) delegate.userFailure();
            return;
        }

        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("AddUserWithGuid: No app guid set");
            if (delegate != null) delegate.userFailure();
            return;
        }

        final SLUserAdd that = this;
        final String display = first;

        // Uses the guid-specific add endpoint. Apart from this URL and the "userguid" field, the
        // payload and callbacks match addUser.
        String url = SLServerURL.getInstance().userAddWithGuidURL();

        int ver = msAppVersionCode;
        if (ver <= 0) {
            // version hasn't been passed in, use default version
            ver = 146;
        }
        final String verString = String.format(Locale.US, "%d", ver);
        final String extraversionStr = String.format(Locale.US, "%s %d", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT);
        final String devStr = getDeviceName();

        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("display", first);
        dataMap.put("lastname", last);
        dataMap.put("email", email);
        // Supplies the caller's guid. The guid stored locally afterwards is still whatever the
        // server returns in "user.guid".
        dataMap.put("userguid", guid);
        dataMap.put("devicetype", Integer.toString(100));
        dataMap.put("weartype", Integer.toString(0));
        dataMap.put("devicestring", devStr);
        dataMap.put("osstring", extraversionStr);
        dataMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
        dataMap.put("app_version", verString);

        if (SLLocationMgr.getInstance().getHaveLocation()) {
            // split location into integer and decimal
            double actuallat = SLDataMgr.getInstance().userLocal.userLocation.latitude;
            double actuallng = SLDataMgr.getInstance().userLocal.userLocation.longitude;
            int latint = (int) actuallat;
            int lngint = (int) actuallng;

            dataMap.put("latitude", String.format(Locale.US, "%f", (float) latint));
            dataMap.put("latitude_dec", String.format(Locale.US, "%f", (float) (actuallat - (double) latint)));
            dataMap.put("longitude", String.format(Locale.US, "%f", (float) lngint));
            dataMap.put("longitude_dec", String.format(Locale.US, "%f", (float) (actuallng - (double) lngint)));
        }
        else
        {
            dataMap.put("latitude", "0");
            dataMap.put("latitude_dec", "0");
            dataMap.put("longitude", "0");
            dataMap.put("longitude_dec", "0");
        }

        JSONObject jsonRequest = new JSONObject(dataMap);
        JsonObjectRequest command = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseObj) {
                        // Shares processUserAdd with the plain add, so a successful reply also
                        // overwrites the local guid and runs the restore step.
                        that.processUserAdd(responseObj, display, last, email);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("addUserWithGuid: connection failure");
                        if (that.delegate != null) that.delegate.connectionFailure();
                    }
                }
        );
        SLServerComm.getInstance().registerVolleyRequest(command);
    }


    // addUserWithExternalId
    //
    public void addUserWithExternalId(String first, final String last, final String email, final String externalId) {

        // Same precondition checks as the other add methods, reported through userFailure.
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            SLLog.error("ILLEGAL FUNCTION CALL: trying addUserWithExternalId when isRunWithoutServer==true");
            if (delegate != null) delegate.userFailure();
            return;
        }

        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("AddUserWithExternalId: No app guid set");
            if (delegate != null) delegate.userFailure();
            return;
        }

        final SLUserAdd that = this;
        final String display = first;

        // Uses the external-id add endpoint. The payload differs from addUser only by the
        // "external_id" field.
        String url = SLServerURL.getInstance().userAddWithExternalIdURL();

        int ver = msAppVersionCode;
        if (ver <= 0) {
            // version hasn't been passed in, use default version
            ver = 146;
        }
        final String verString = String.format(Locale.US, "%d", ver);
        final String extraversionStr = String.format(Locale.US, "%s %d", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT);
        final String devStr = getDeviceName();

        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("display", first);
        dataMap.put("lastname", last);
        dataMap.put("email", email);
        // Sends the caller's external id as given, under "external_id".
        dataMap.put("external_id", externalId);
        dataMap.put("devicetype", Integer.toString(100));
        dataMap.put("weartype", Integer.toString(0));
        dataMap.put("devicestring", devStr);
        dataMap.put("osstring", extraversionStr);
        dataMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
        dataMap.put("app_version", verString);

        if (SLLocationMgr.getInstance().getHaveLocation()) {
            // split location into integer and decimal
            double actuallat = SLDataMgr.getInstance().userLocal.userLocation.latitude;
            double actuallng = SLDataMgr.getInstance().userLocal.userLocation.longitude;
            int latint = (int) actuallat;
            int lngint = (int) actuallng;

            dataMap.put("latitude", String.format(Locale.US, "%f", (float) latint));
            dataMap.put("latitude_dec", String.format(Locale.US, "%f", (float) (actuallat - (double) latint)));
            dataMap.put("longitude", String.format(Locale.US, "%f", (float) lngint));
            dataMap.put("longitude_dec", String.format(Locale.US, "%f", (float) (actuallng - (double) lngint)));
        }
        else
        {
            dataMap.put("latitude", "0");
            dataMap.put("latitude_dec", "0");
            dataMap.put("longitude", "0");
            dataMap.put("longitude_dec", "0");
        }

        JSONObject jsonRequest = new JSONObject(dataMap);
        JsonObjectRequest command = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseObj) {
                        // Same add handling as the other two add paths: the guid is stored locally
                        // and the restore step runs.
                        that.processUserAdd(responseObj, display, last, email);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("addUserWithGuid: connection failure");
                        if (that.delegate != null) that.delegate.connectionFailure();
                    }
                }
        );
        SLServerComm.getInstance().registerVolleyRequest(command);
    }


    // updateUser
    //
    public void updateUser(SLGuid guid, String first, final String last, final String email) {

        // Same run-without-server check as the add methods, reported through userFailure.
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            SLLog.error("ILLEGAL FUNCTION CALL: trying addUserWithGuid when isRunWithoutServer==true");
            if (delegate != null) delegate.userFailure();
            return;
        }

        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("updateUser: No app guid set");
            if (delegate != null) delegate.userFailure();
            return;
        }

        // Updates also need an existing user guid, because the target URL is built from it. A null
        // or non-existing guid fails before any request is built.
        if (guid == null || !guid.exists()) {
            SLLog.error("updateUser: No user guid set");
            if (delegate != null) delegate.userFailure();
            return;
        }


        final SLUserAdd that = this;

        // The user guid is part of the URL rather than the payload.
        String url = SLServerURL.getInstance().userUpdateURL(guid);

        int ver = msAppVersionCode;
        if (ver <= 0) {
            // version hasn't been passed in, use default version
            ver = 146;
        }
        final String verString = String.format(Locale.US, "%d", ver);
        final String extraversionStr = String.format(Locale.US, "%s %d", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT);
        final String devStr = getDeviceName();

        // Update payloads omit the location fields that the add methods send.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("display", first);
        dataMap.put("lastname", last);
        dataMap.put("email", email);
        dataMap.put("devicetype", Integer.toString(100));
        dataMap.put("weartype", Integer.toString(0));
        dataMap.put("devicestring", devStr);
        dataMap.put("osstring", extraversionStr);
        dataMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
        dataMap.put("app_version", verString);

        JSONObject jsonRequest = new JSONObject(dataMap);
        JsonObjectRequest command = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseObj) {
                        // Update replies go to processUserUpdate, which stores the guid but skips
                        // the restore step that adds perform.
                        that.processUserUpdate(responseObj);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("updateUser: connection failure");
                        if (that.delegate != null) that.delegate.connectionFailure();
                    }
                }
        );
        SLServerComm.getInstance().registerVolleyRequest(command);
    }


    // updateUserWithPhoto
    //
    public void updateUserWithPhoto(SLGuid guid, String first, final String last, final String email,
                                    Bitmap photo) {

        // Same three checks as updateUser, in the same order, all reported through userFailure.
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            SLLog.error("ILLEGAL FUNCTION CALL: trying updateUserWithPhoto when isRunWithoutServer==true");
            if (delegate != null) delegate.userFailure();
            return;
        }

        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("updateUserWithPhoto: No app guid set");
            if (delegate != null) delegate.userFailure();
            return;
        }

        if (guid == null || !guid.exists()) {
            SLLog.error("updateUserWithPhoto: No user guid set");
            if (delegate != null) delegate.userFailure();
            return;
        }


        final SLUserAdd that = this;

        // Uses the photo-update endpoint for the given user guid. The text fields match
        // updateUser.
        String url = SLServerURL.getInstance().userUpdateWithPhotoURL(guid);

        int ver = msAppVersionCode;
        if (ver <= 0) {
            // version hasn't been passed in, use default version
            ver = 146;
        }
        final String verString = String.format(Locale.US, "%d", ver);
        final String extraversionStr = String.format(Locale.US, "%s %d", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT);
        final String devStr = getDeviceName();

        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("display", first);
        dataMap.put("lastname", last);
        dataMap.put("email", email);
        dataMap.put("devicetype", Integer.toString(100));
        dataMap.put("weartype", Integer.toString(0));
        dataMap.put("devicestring", devStr);
        dataMap.put("osstring", extraversionStr);
        dataMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
        dataMap.put("app_version", verString);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses the bitmap to JPEG at quality 80 in memory. The photo must be non-null
        // because compress is called on it directly.
        photo.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] jpgArray = baos.toByteArray();
        // Flag 0 is Base64.DEFAULT, which wraps the encoded output with line breaks. The encoded
        // string travels as the "photo64" field.
        String base64Str = Base64.encodeToString(jpgArray, 0);
        dataMap.put("photo64", base64Str);

        JSONObject jsonRequest = new JSONObject(dataMap);
        JsonObjectRequest command = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseObj) {
                        that.processUserUpdate(responseObj);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("updateUserWithPhoto: connection failure");
                        if (that.delegate != null) that.delegate.connectionFailure();
                    }
                }
        );
        SLServerComm.getInstance().registerVolleyRequest(command);
    }


    // updatePhoto
    //
    public void updatePhoto(SLGuid guid, Bitmap photo) {

        // Same three checks as the other update methods, reported through userFailure.
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            SLLog.error("ILLEGAL FUNCTION CALL: trying updatePhoto when isRunWithoutServer==true");
            if (delegate != null) delegate.userFailure();
            return;
        }

        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("updatePhoto: No app guid set");
            if (delegate != null) delegate.userFailure();
            return;
        }

        if (guid == null || !guid.exists()) {
            SLLog.error("updatePhoto: No user guid set");
            if (delegate != null) delegate.userFailure();
            return;
        }


        final SLUserAdd that = this;

        // Photo-only endpoint for the given user guid. The payload carries just the app guid and
        // the encoded image.
        String url = SLServerURL.getInstance().userPhotoURL(guid);

        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

        // Same JPEG-at-80 and Base64 encoding as updateUserWithPhoto, so photo must be non-null
        // here too.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] jpgArray = baos.toByteArray();
        String base64Str = Base64.encodeToString(jpgArray, 0);
        dataMap.put("photo64", base64Str);

        JSONObject jsonRequest = new JSONObject(dataMap);
        JsonObjectRequest command = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseObj) {
                        // The reply is handled like the other updates: the guid is stored and the
                        // delegate is told of success.
                        that.processUserUpdate(responseObj);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("updatePhoto: connection failure");
                        if (that.delegate != null) that.delegate.connectionFailure();
                    }
                }
        );
        SLServerComm.getInstance().registerVolleyRequest(command);
    }


    // processUserAdd
    //
    private void processUserAdd(JSONObject response, String display, String lastName, String email) {
        // Reads "user" and then "user.guid". If either is missing or the wrong type, a
        // JSONException skips all later steps and the delegate gets userFailure.
        try {
            JSONObject dataObj = response.getJSONObject("user");
            String guidStr = dataObj.getString("guid");
            // Overwrites the shared local user guid. Later calls such as updateUser callers and
            // SLUserExternalRefId read this stored guid.
            SLDataMgr.getInstance().userLocal.guid.guid = guidStr;

            // Runs only on the add path, after the guid is stored, so the restore step sees the
            // new guid already in place.
            SLRestoreMgr.getInstance().restoreData(dataObj);

            if (this.delegate != null)  {
                // The delegate is told of success last, after the local state has been updated.
                this.delegate.userSuccess(guidStr, dataObj);
            }
        }
        catch (JSONException err) {
            // bad JSON
            SLLog.error("Error parsing user add JSON");
            if (this.delegate != null) this.delegate.userFailure();
        }
    }


    // processUserUpdate
    //
    private void processUserUpdate(JSONObject response) {
        // Same parsing as processUserAdd: a missing "user" or "guid" leads to userFailure and
        // nothing is written.
        try {
            JSONObject dataObj = response.getJSONObject("user");
            String guidStr = dataObj.getString("guid");
            // Stores the returned guid, the same as on the add path, but with no restore step.
            SLDataMgr.getInstance().userLocal.guid.guid = guidStr;

            if (this.delegate != null)  {
                this.delegate.userSuccess(guidStr, dataObj);
            }
        }
        catch (JSONException err) {
            // bad JSON
            SLLog.error("Error parsing user update JSON");
            if (this.delegate != null) this.delegate.userFailure();
        }
    }

}
