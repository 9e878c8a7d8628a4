/*
 * Asks the server to add the local user to an existing group identified by its guid, and reports
 * the result to the delegate. If the app is in no-server mode, or the local user or app guid is
 * missing, doJoinGroup only logs and returns. Otherwise it POSTs user_guid and app_guid to the
 * join URL and parses the "group" object from the reply. Both listeners call the delegate with no
 * null check, so it must be set before the reply arrives.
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

public class SLGroupJoin {
	/**
	 * Package-private, so only classes in servercomm can create a joiner.
	 */
	SLGroupJoin() {
		delegate = null;
	}
	
	public interface SLGroupJoinDelegate {
		/**
		 * The third argument receives the flag derived from cancelled_guid, not a separate server
		 * field.
		 */
		void joinSuccess(String guid, int active, int activeUserAvailable, int duration, String resortGuid, String createdDate);
		void joinFailure(String pGuid, String pErrStr);
		void connectionFailure(String pGuid);
	}
	
	public SLGroupJoinDelegate delegate;

	public void doJoinGroup(final String pCurGuidJoin) {
		if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
			SLLog.error("Running without servers for group join");
			return;
		}

		// A valid local user is required
		if (false == SLDataMgr.getInstance().userLocal.guid.exists()) {
			SLLog.error("No local user guid set for group join");
			return;
		}

		if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
			SLLog.error("No app guid set for group join");
			return;
		}

		String slURLstr = SLServerURL.getInstance().groupJoinURL(pCurGuidJoin);
		final SLGroupJoin that = this;

		HashMap<String,String> jsonParams = new HashMap<>();
		jsonParams.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
		jsonParams.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

		JSONObject jsonObj = new JSONObject(jsonParams);
		
		JsonObjectRequest jsObjRequest = new JsonObjectRequest
				(Request.Method.POST, slURLstr, jsonObj, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						try {
							JSONObject group = arg0.getJSONObject("group");

							String guid = group.getString("guid");
							int active = group.getInt("active");
							int duration = group.getInt("duration");
							String created = group.getString("created");
							String resort_guid_joined = group.getString("resort_guid");
							// The key must be present even when it holds an empty string; if it is
							// missing, getString throws and the join is reported as joinFailure.
							String cancelled_guid = group.getString("cancelled_guid");

							// An empty cancelled_guid gives 0 and any other text gives 1.
							int cancelled = 0;
							if ((cancelled_guid != null) && (!cancelled_guid.isEmpty())) {
								cancelled = 1;
							}

							// The arguments are passed in a different order from the parse order:
							// active, cancelled flag, duration, resort guid, then created.
							that.delegate.joinSuccess(guid, active, cancelled, duration, resort_guid_joined, created);
						}
						catch (JSONException ex) {
							SLLog.error("Error parsing group join JSON");

							// Parse failures report the requested guid with a localized message
							// from the app's string resources.
							that.delegate.joinFailure(pCurGuidJoin, SLAndroidPlatform.getApplication().getString(R.string.failed_to_join_session));
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						SLLog.error("Connection failure joining group");
						// Network failures use a separate callback that carries only the requested
						// guid, with no message.
						that.delegate.connectionFailure(pCurGuidJoin);
					}
				});
		
		SLServerComm.getInstance().registerVolleyRequest(jsObjRequest);
	}
	
}
