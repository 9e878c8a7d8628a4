/*
 * Asks the server whether a group guid is valid to join and reports the outcome through a
 * delegate. doValidGroup posts the app guid to the group's valid URL. A parsed group reply calls
 * validGroupSuccess, an unparseable reply calls validGroupFailure with a localized message, and a
 * network error calls validGroupConnectionFailure.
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

import org.json.JSONException;
import org.json.JSONObject;

public class SLGroupValid {

    /**
     * When a delegate is set, each sent request ends in one of these callbacks.
     */
    public interface SLGroupValidDelegate {

        public void validGroupSuccess(String guid, int active, int duration, String resortGuid, String created);
        public void validGroupFailure(String guidJoin, String errStr);
        public void validGroupConnectionFailure(String guidJoin);
    }

    /**
     * Read when the reply arrives, not when the request is sent; if it is null then, the result is
     * dropped.
     */
    public SLGroupValidDelegate delegate = null;


    SLGroupValid() {

    }

    /**
     * If running without a server, or if the local user guid or app guid is missing, the problem
     * is logged and no callback is made, so a caller waiting on the delegate gets no answer.
     */
    public void doValidGroup(final String pCurGuidJoin)
    {
        final SLGroupValid that = this;

        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            // there is a setting to allow operation without server
            SLLog.error("Running without servers for group join");
            return;
        }
        if (!SLDataMgr.getInstance().userLocal.guid.exists())
        {
            SLLog.error("No local user guid set for group join");
            return;
        }

        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("No app guid set for group join");
            return;
        }

        String urlStr = SLServerURL.getInstance().groupValidURL(pCurGuidJoin);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
        JSONObject jsObj = new JSONObject(hashMap);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlStr, jsObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // parse out the group information (including active status)

                        try {
                            // Any missing field throws and turns the reply into validGroupFailure,
                            // which carries the requested guid rather than one taken from the
                            // reply.
                            JSONObject group = response.getJSONObject("group");
                            String guid = group.getString("guid");
                            int active = group.getInt("active");
                            int duration = group.getInt("duration");
                            String created = group.getString("created");
                            String resort_guid = group.getString("resort_guid");
                            if (that.delegate != null) {
                                that.delegate.validGroupSuccess(guid, active, duration, resort_guid,created);
                            }

                        } catch (JSONException e) {
                            SLLog.error("Error parsing group valid JSON");

                            if (that.delegate != null) {
                                that.delegate.validGroupFailure(pCurGuidJoin,
                                        SLAndroidPlatform.getApplication().getString(R.string.failed_to_validate_session));
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SLLog.error("Connection failure validating group");
                        if (that.delegate != null) {
                            that.delegate.validGroupConnectionFailure(pCurGuidJoin);
                        }
                    }
                });
        SLServerComm.getInstance().registerVolleyRequest(jsonObjectRequest);
    }
}
