/*
 * Posts an external reference id for the current local user to the server and reports the result
 * to an optional delegate. doExternalRefId returns silently, calling no delegate method, when
 * running without a server, when the shared local user record has no guid yet, or when the app
 * guid is empty. It therefore only works after an add has stored a user guid. The reply is checked
 * at result.info.status. Parse errors and network errors both arrive as
 * externalRefConnectionFailure.
 */
package com.dranoren.slandroidplatform.servercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//
//  SLUserExternalRefId
//
//  Async send external ref id for user to server.
//
public class SLUserExternalRefId {

    // delegate
    public SLUserExternalRefIdDelegate delegate = null;

    // SLUserExternalRefIdDelegate
    //
    public interface SLUserExternalRefIdDelegate {
        /**
         * Receives the full server reply when its status reads "true".
         */
        void externalRefIdSuccess(JSONObject dataReturn);
        /**
         * Receives the full server reply when its status is any other string.
         */
        void externalRefIdFailure(JSONObject dataReturn);
        /**
         * Called both for Volley errors and for replies missing result, info or status.
         */
        void externalRefConnectionFailure();
    }

    // ctor
    //
    public SLUserExternalRefId () {

    }

    // doExternalRefId
    //
    public void doExternalRefId(String refid) {

        // Unlike SLUserAdd, these early exits tell no delegate, so the caller gets no callback at
        // all.
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            return;
        }

        // The URL is built from the stored local user guid, so a user must already have been
        // added.
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            // no user guid yet
            return;
        }

        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("No app guid set for external ref id");
            return;
        }

        final SLUserExternalRefId that = this;
        // Null becomes an empty string, so the request always carries an "external_ref_id" string,
        // which the server may use to clear the value.
        final String externalRefId = (refid == null) ? "" : refid;

        // Targets the user identified by the stored local guid, not by any argument.
        String url = SLServerURL.getInstance().externalRefIdURL(SLDataMgr.getInstance().userLocal.guid);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("external_ref_id", externalRefId);

        JSONObject jsonRequest = new JSONObject(dataMap);
        JsonObjectRequest command = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseObj) {
                        try{
                            // check result
                            JSONObject resultObj = responseObj.getJSONObject("result");
                            JSONObject infoObj = resultObj.getJSONObject("info");

                            String status = infoObj.getString("status");
                            // Compared without regard to case, so "TRUE" and "true" both succeed.
                            // "false", or any other value, goes to the failure callback with the
                            // whole reply.
                            if (status.equalsIgnoreCase("true")) {

                                SLLog.info("External Ref Id to server");

                                if (that.delegate != null) that.delegate.externalRefIdSuccess(responseObj);
                            }
                            else {
                                SLLog.error("FAILED SERVER: External Ref Id to server");
                                if (that.delegate != null) that.delegate.externalRefIdFailure(responseObj);
                            }
                        }
                        catch (JSONException err) {
                            // bad JSON
                            SLLog.error("Error parsing external ref id JSON");
                            // A malformed reply is reported the same way as a network error.
                            if (that.delegate != null) that.delegate.externalRefConnectionFailure();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("FAILED CONNECTION: External Ref Id to server");
                        if (that.delegate != null) that.delegate.externalRefConnectionFailure();
                    }
                }
        );
        SLServerComm.getInstance().registerVolleyRequest(command);
    }

}
