package com.dranoren.slandroidplatform.servercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends a group chat message of the local user to the current group. The caller has already added
 * the message locally, so the response is not used. Other members receive it through the messages
 * of the group query.
 */
public class SLMessageUpdate {

	public void doMessageUpdate(String message) {
		// No server when in offline mode
		if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
			return;
		}

		// Make sure we have the app guid
		if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
			SLLog.error("No app guid set for message update");
			return;
		}

		// A valid local user is required
		if (false == SLDataMgr.getInstance().userLocal.guid.exists()) {
			SLLog.error("No local user guid set for message update");
			return;
		}

		// The message goes to the current group
		SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
		if (curGroup == null) {
			SLLog.error("No current group for message update");
			return;
		}

		String slURLstr = SLServerURL.getInstance().messageAddURL();

		HashMap<String,String> jsonParams = new HashMap<>();
		jsonParams.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
		jsonParams.put("group_guid", curGroup.guid.guid);
		jsonParams.put("message", message);
		jsonParams.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

		JSONObject jsonObj = new JSONObject(jsonParams);

		JsonObjectRequest jsObjRequest = new JsonObjectRequest
				(Request.Method.POST, slURLstr, jsonObj, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						// Nothing to do, the message is already shown locally
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						SLLog.error("Server connection failed doMessageUpdate");
					}
				});

		SLServerComm.getInstance().registerVolleyRequest(jsObjRequest);
	}
}
