/*
 * Sends entitlement "get" and "verify" requests for the local user, passes each successful result
 * object to SLJHBLETicketingMgr, and reports the outcome through a single delegate. Each request
 * returns without a callback if a precondition fails, and otherwise ends in exactly one of three
 * delegate callbacks: success, failure or connection failure.
 */
package com.dranoren.slandroidjacksonhole.appservercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidjacksonhole.evberel.SLJHBLETicketingMgr;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SLJHTicketingQuery {
    /**
     * Success and Failure callbacks receive the whole server response, while both
     * ConnectionFailure callbacks are always given null.
     */
    public interface SLJHTicketingQueryDelegate {
        void JHTicketingGetEntitlementQuerySuccess(JSONObject response);
        void JHTicketingGetEntitlementQueryFailure(JSONObject response);
        void JHTicketingGetEntitlementQueryConnectionFailure(JSONObject response);

        void JHTicketingVerifyEntitlementQuerySuccess(JSONObject response);
        void JHTicketingVerifyEntitlementQueryFailure(JSONObject response);
        void JHTicketingVerifyEntitlementQueryConnectionFailure(JSONObject response);
    }

    /**
     * One delegate is shared by both queries and read when a response arrives, not when the
     * request is sent, so changing it between the two moves the callback to the new delegate; null
     * drops callbacks silently.
     */
    public SLJHTicketingQueryDelegate delegate = null;

    SLJHTicketingQuery() {
    }

    /**
     * Returns with no delegate callback when running without a server, when there is no local user
     * guid, or when the app guid is empty, so a caller waiting on the delegate will not hear back
     * in those cases.
     */
    public void doJHTicketingGetEntitlementQuery(String entitlement_guid) {
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            return;
        }

        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            return;
        }
        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("No app guid set for token update");
            return;
        }

        String urlString = SLAppServerURL.getInstance().JHTicketingGetEntitlementQueryURL(SLDataMgr.getInstance().userLocal.guid);

        Map<String, String> pParms = new HashMap<String, String>();
        // The server receives a body of the form {"entitlement_guid": value}, and the user is
        // identified by the guid in the URL.
        pParms.put("entitlement_guid", entitlement_guid);

        JSONObject pJSONObject = new JSONObject(pParms);

        JsonObjectRequest jsonObReq = new JsonObjectRequest(Request.Method.POST, urlString, pJSONObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optJSONObject yields null when "result" is missing or is not an object, and that
                // case is reported as a failure.
                JSONObject pJSONResult = response.optJSONObject("result");
                if (pJSONResult == null) {
                    SLLog.error("JHTicketingGetEntitlementQuery Response failed");
                    if (delegate != null) {
                        delegate.JHTicketingGetEntitlementQueryFailure(response);
                    }
                    return;
                }
                // A missing status defaults to "", and any value other than a case-insensitive
                // "true" is reported as a failure.
                String resultStatus = pJSONResult.optString("status", "");
                if (resultStatus != null && resultStatus.equalsIgnoreCase("true")) {
                    // Only the inner result object is handed to the ticketing manager, and its
                    // boolean decides whether the delegate hears success or failure.
                    if (SLJHBLETicketingMgr.getInstance().processGetJSON(pJSONResult)) {
                        SLLog.debug("JHTicketingGetEntitlementQuery Response success");
                        if (delegate != null) {
                            delegate.JHTicketingGetEntitlementQuerySuccess(response);
                        }
                        return;
                    } else {
                        SLLog.error("JHTicketingGetEntitlementQuery Response failed");
                        if (delegate != null) {
                            delegate.JHTicketingGetEntitlementQueryFailure(response);
                        }
                        return;
                    }
                } else {
                    SLLog.error("JHTicketingGetEntitlementQuery Response failed");
                    if (delegate != null) {
                        delegate.JHTicketingGetEntitlementQueryFailure(response);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports network errors, timeouts and non-success HTTP statuses here, so
                // none of these reach the response-parsing path above.
                SLLog.error("JHTicketingGetEntitlementQuery Connection failed");
                if (delegate != null) {
                    delegate.JHTicketingGetEntitlementQueryConnectionFailure(null);
                }
            }
        });

        SLServerComm.getInstance().registerVolleyRequest(jsonObReq);
    }

    /**
     * Follows the same guards, body and three-way outcome as the get query, but uses the verify
     * URL, processVerifyJSON and the Verify callbacks.
     */
    public void doJHTicketingVerifyEntitlementQuery(String entitlement_guid) {
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            return;
        }

        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            return;
        }
        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("No app guid set for token update");
            return;
        }

        String urlString = SLAppServerURL.getInstance().JHTicketingVerifyEntitlementQueryURL(SLDataMgr.getInstance().userLocal.guid);

        Map<String, String> pParms = new HashMap<String, String>();
        pParms.put("entitlement_guid", entitlement_guid);

        JSONObject pJSONObject = new JSONObject(pParms);

        JsonObjectRequest jsonObReq = new JsonObjectRequest(Request.Method.POST, urlString, pJSONObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject pJSONResult = response.optJSONObject("result");
                if (pJSONResult == null) {
                    SLLog.error("JHTicketingVerifyEntitlementQuery Response failed");
                    if (delegate != null) {
                        delegate.JHTicketingVerifyEntitlementQueryFailure(response);
                    }
                    return;
                }
                String resultStatus = pJSONResult.optString("status", "");
                if (resultStatus != null && resultStatus.equalsIgnoreCase("true")) {
                    // The verify result object goes to processVerifyJSON, whose boolean selects
                    // the Verify success or failure callback.
                    if (SLJHBLETicketingMgr.getInstance().processVerifyJSON(pJSONResult)) {
                        SLLog.debug("JHTicketingVerifyEntitlementQuery Response success");
                        if (delegate != null) {
                            delegate.JHTicketingVerifyEntitlementQuerySuccess(response);
                        }
                        return;
                    } else {
                        SLLog.error("JHTicketingVerifyEntitlementQuery Response failed");
                        if (delegate != null) {
                            delegate.JHTicketingVerifyEntitlementQueryFailure(response);
                        }
                        return;
                    }
                } else {
                    SLLog.error("JHTicketingVerifyEntitlementQuery Response failed");
                    if (delegate != null) {
                        delegate.JHTicketingVerifyEntitlementQueryFailure(response);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As with the get query, the delegate receives null because no response body is
                // available on a connection failure.
                SLLog.error("JHTicketingVerifyEntitlementQuery Connection failed");
                if (delegate != null) {
                    delegate.JHTicketingVerifyEntitlementQueryConnectionFailure(null);
                }
            }
        });

        SLServerComm.getInstance().registerVolleyRequest(jsonObReq);
    }
}
