/*
 * Sends two kinds of user-restore request to the server as JSON POSTs through Volley and reports
 * each outcome to an optional delegate. doUserRestoreCodeQuery posts the app guid, and
 * doUserRestoreActionQuery posts a restore code with the app guid. Both build their URL from the
 * local user's guid. Each response is checked for a status of "true" and goes to a success
 * callback or to queryFailure. A failed request goes to connectionFailure. The delegate is read
 * only when a response arrives, so it needs to be set by then for anything to be reported.
 */
package com.dranoren.slandroidplatform.servercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SLUserRestoreStatsQuery {
    /**
     * Left null, every callback below is skipped silently.
     */
    public SLUserRestoreStatsQueryDelegate delegate = null;

    /**
     * The success callbacks get different objects: queryCodeSuccess gets the whole response,
     * queryActionSuccess only its inner "result" object, while queryFailure always gets the whole
     * response.
     */
    public interface SLUserRestoreStatsQueryDelegate {
        void queryCodeSuccess(JSONObject result);
        void queryActionSuccess(JSONObject result);
        void connectionFailure();
        void queryFailure(JSONObject result, String errMessage);
    }

    /**
     * Package-private, so only classes in this package can create a query.
     */
    SLUserRestoreStatsQuery() {}

    public void doUserRestoreCodeQuery() {
        // The anonymous listeners read the delegate through this reference when the response
        // arrives, not when the request is built.
        final SLUserRestoreStatsQuery query = this;

        // Needs SLDataMgr's userLocal to be non-null, or building the URL throws a
        // NullPointerException before any request exists.
        String urlStr = SLServerURL.getInstance().userRestoreCodeQueryURL(SLDataMgr.getInstance().userLocal.guid);

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

        // The body becomes a JSON object with the single key app_guid.
        JSONObject jo = new JSONObject(params);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, urlStr, jo,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        try {                            
                            // Expects {"result": {"status": ...}}; a missing "result" or "status"
                            // throws JSONException and ends in the catch below, which reports the
                            // same generic message as a non-"true" status.
                            if (result.getJSONObject("result").getString("status").equalsIgnoreCase("true") ) {

                                if (query.delegate != null) {
                                    query.delegate.queryCodeSuccess(result);
                                }
                            }
                            else {                              
                                if (query.delegate != null) {
                                    query.delegate.queryFailure(result, SLAndroidPlatform.getApplication().getString(R.string.error_communicating));
                                }
                            }
                        }
                        catch(JSONException e) {
                            SLLog.error("SLUserRestoreQuery: Error parsing user restore email JSON");
                            e.printStackTrace();

                            if (query.delegate != null) {
                                query.delegate.queryFailure(result, SLAndroidPlatform.getApplication().getString(R.string.error_communicating));
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.info("SLUserRestoreQuery: success");

                        // Transport or HTTP errors land here with no JSON to pass on, so only
                        // connectionFailure is reported.
                        if (query.delegate != null) {
                            query.delegate.connectionFailure();
                        }
                    }
                });

        // Hands the finished request to SLServerComm; results reach the delegate only through the
        // listeners above.
        SLServerComm.getInstance().registerVolleyRequest(req);
    }

    public void doUserRestoreActionQuery(String code) {
        final SLUserRestoreStatsQuery query = this;

        String urlStr = SLServerURL.getInstance().userRestoreActionQueryURL(SLDataMgr.getInstance().userLocal.guid);
        Map<String, String> params = new HashMap<String, String>();
        params.put("restore_code", code);
        params.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

        JSONObject jo = new JSONObject(params);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, urlStr, jo,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        // Starts as the generic message so that the catch path reports it whenever
                        // the server's own message could not be read.
                        String errStr = SLAndroidPlatform.getApplication().getString(R.string.error_communicating);
                        try {
                            // Expects {"result": {"info": {"status": ..., "msg": ...}}}; on
                            // success the delegate receives this inner "result" object, not the
                            // whole response.
                            JSONObject r = result.getJSONObject("result");
                            JSONObject info = r.getJSONObject("info");

                            if (info.getString("status").equalsIgnoreCase("true") ) {
                                if (query.delegate != null) {
                                    query.delegate.queryActionSuccess(r);
                                }
                            }
                            else {
                                // The server's "msg" replaces the generic text; if "msg" is
                                // absent, getString throws first and the catch reports the generic
                                // text instead.
                                errStr = info.getString("msg");

                                if (query.delegate != null) {
                                    // Unlike the success path, the whole response is passed here.
                                    query.delegate.queryFailure(result, errStr);
                                }
                            }
                        }
                        catch(JSONException e) {
                            SLLog.error("SLUserRestoreQuery: Error parsing user restore email JSON");
                            e.printStackTrace();

                            if (query.delegate != null) {
                                query.delegate.queryFailure(result, errStr);
                            }
                        }

                    }
                },
                 new Response.ErrorListener() {
                     @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("SLUserRestoreQuery: Connection failed");

                        if (query.delegate != null) {
                            query.delegate.connectionFailure();
                        }
                    }
                });

        SLServerComm.getInstance().registerVolleyRequest(req);
    }
}
