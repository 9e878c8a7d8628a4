/*
 * Creates ski groups either locally or on the server, and tells the server when the local user
 * leaves the current group. doGroupAddNoServer works only in no-server mode: it makes a random
 * short guid, stores a new SLGroup through SLDataMgr and returns that group's local id. doGroupAdd
 * works only with a server: it checks the local user, app guid and resort, then POSTs a JSON body
 * through Volley. processGroupAdd parses the reply into an SLGroup, stores it and reports to the
 * delegate. The delegate field is read when results arrive, so a caller must assign it before the
 * reply comes back to hear the outcome.
 */
package com.dranoren.slandroidplatform.servercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SLGroupAdd {
	public SLGroupAdd() {
		delegate = null;
	}
	
	/**
	 * groupAddSuccess receives the local group id from SLGroup, not the server's guid.
	 */
	public interface SLGroupAddDelegate {
		void groupAddSuccess(int pKey);
		void groupAddFailure();
	}
	
	public SLGroupAddDelegate delegate;


	// Random 8 character id with a hyphen after the fourth character
	private String make_short_guid() {
		String guidStr = "";
		
		// 34 symbols, so each character is one of 34 values and a guid has 34^8 possible values.
		String hex_digits = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";  // NOTE: No I or O !!
		int max_hex_digits = hex_digits.length();

		for (int i = 0; i < 8; i++) {
			// Inserts the hyphen before the fifth random character, so the result is nine
			// characters long, shaped like "3K7Q-ZA02".
			if ((i) == 4) {
				guidStr += "-";
			}
			// Math.random() is in [0, 1), so the product is in [0, 34) and the cast gives 0 to 33.
			// The modulo only guards the range. For example, 0.5 gives 17, which is 'H'.
			int digIndex = (int)(Math.random() * max_hex_digits) % max_hex_digits;
			String newchar = Character.toString(hex_digits.charAt(digIndex));
			guidStr += newchar;
		}

		return(guidStr);
	}
	
	/**
	 * Returns 0 when not in no-server mode or when the resort guid is unknown; otherwise returns
	 * the new group's local id. No delegate callback is made either way.
	 */
	public int doGroupAddNoServer(String pGuidResort) {
		if (!SLAndroidPlatform.getInstance().isRunWithoutServer()) {
			SLLog.error("Not running without server connection for group add");
			return 0;
		}
		
		if (null == SLResortList.getInstance().getResortByGuid(pGuidResort)) {
			SLLog.error("Invalid resort guid for group add no server");
			return 0;
		}
		// The resort becomes current before the group is created, so later code sees the resort
		// this group belongs to.
		SLResortList.getInstance().setCurResortByGuid(pGuidResort);

		String stGuid = make_short_guid();

		SLGroup newGroup = new SLGroup();
		newGroup.duration = -1; // Until we know when it completes
		newGroup.guid.guid = stGuid;
		newGroup.resortGuid.guid = pGuidResort;
		newGroup.created = SLTimeUtil.currentTimeAsServer();	//	TODO: Check time output format

		SLDataMgr.getInstance().addGroup(newGroup);
		SLLog.info("Created local group: "+stGuid);

		return newGroup.getLocalGroupId();
	}

	// Entry point to create a group on the server
	public void doGroupAdd(int pGroupDuration, final String pGuidResort) {
		if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
			SLLog.error("Running without server connection for group add");
			return;
		}

		// A valid local user is required
		if (false == SLDataMgr.getInstance().userLocal.guid.exists()) {
			SLLog.error("No local user guid set for group add");
			if (delegate != null) {
				delegate.groupAddFailure();
			}
			return;
		}

		// These early failures notify the delegate but post no EventBus event, unlike the network
		// and parse failures below. The no-server check above notifies no one.
		if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
			SLLog.error("No app guid set for group add");

			if (delegate != null) {
				delegate.groupAddFailure();
			}
			return;
		}

		// Make sure we have a valid resort guid
		if (null == SLResortList.getInstance().getResortByGuid(pGuidResort)) {
			SLLog.error("Invalid resort guid for group add");
			if (delegate != null) {
				delegate.groupAddFailure();
			}
			return;
		}

		String slURLstr = SLServerURL.getInstance().groupCreateURL();
		// Gives the anonymous Volley listeners a named reference to this object, so they can reach
		// processGroupAdd and the delegate field.
		final SLGroupAdd that = this;

		HashMap<String,String> jsonParams = new HashMap<>();
		jsonParams.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
		// The map holds strings, so every value is sent as a JSON string, e.g. a duration of 120
		// becomes "120". Locale.US keeps the digits ASCII whatever the device locale is.
		jsonParams.put("duration", String.format(Locale.US, "%d", pGroupDuration));
		jsonParams.put("resort_guid", pGuidResort);
		jsonParams.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

		JSONObject jsonObj = new JSONObject(jsonParams);
		
		JsonObjectRequest jsObjRequest = new JsonObjectRequest
				(Request.Method.POST, slURLstr, jsonObj, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				that.processGroupAdd(arg0);					
			}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						SLLog.error("FAILED CONNECTION: GroupAdd");

						EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_CREATE_FAILED());

						if (that.delegate != null) {
							that.delegate.groupAddFailure();
						}
					}
				});
		
		// The request is sent only after it is registered here. doGroupAdd returns at once, and
		// the outcome arrives later through one of the two listeners.
		SLServerComm.getInstance().registerVolleyRequest(jsObjRequest);
	}


	/**
	 * Tells the server that the local user leaves the current group, after sending a final
	 * location update. It returns silently in no-server mode. The server's reply is ignored, and
	 * no delegate is told the result.
	 */
	public void doGroupLeave() {
		if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
			return;
		}

		// A valid local user is required
		if (false == SLDataMgr.getInstance().userLocal.guid.exists()) {
			SLLog.error("No local user guid set");

			return;
		}
		
		if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
			SLLog.error("No app guid set");
			return;
		}


		// Nothing is sent when there is no current group.
		SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();

		if (curGroup != null) {
			// Send the final location before leaving the group
			SLDataMgr.getInstance().userLocal.finalSendLocationToServer();
			String slURLstr = SLServerURL.getInstance().groupLeaveURL(curGroup.guid.guid);

			HashMap<String,String> jsonParams = new HashMap<>();
			jsonParams.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
			jsonParams.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

			JSONObject jsonObj = new JSONObject(jsonParams);
			
			JsonObjectRequest jsObjRequest = new JsonObjectRequest
					(Request.Method.POST, slURLstr, jsonObj, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject arg0) {
							
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							SLLog.error("FAILED CONNECTION: GroupLeave");
						}
					});

            SLServerComm.getInstance().registerVolleyRequest(jsObjRequest);
		}
	}


	/**
	 * The reply must contain a "group" object with guid, resort_guid, active, duration and
	 * created. A missing key throws JSONException and takes the failure path.
	 */
	private void processGroupAdd(JSONObject pJSON) {

		JSONObject groupJSON = pJSON.optJSONObject("group");

		if (null != groupJSON) {

			try {
				String stGuid = groupJSON.getString("guid");
				String stResortGuid = groupJSON.getString("resort_guid");
				
				// Make sure we have a valid resort guid!
				if (null == SLResortList.getInstance().getResortByGuid(stResortGuid)) {
					// An unknown resort fails the add before any group is stored or the current
					// resort changes.
					SLLog.error("Group Add fail: no resort data: " + stResortGuid);

					EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_CREATE_FAILED());

					if (delegate != null) {
						delegate.groupAddFailure();
					}
					return;
				}
				SLResortList.getInstance().setCurResortByGuid(stResortGuid);

				int currentActive = groupJSON.getInt("active");
				int iDur = groupJSON.getInt("duration");

				String stCreated = groupJSON.getString("created");
				// TODO: Verify this is a valid date format

				// Create the local group part
				SLGroup newGroup = new SLGroup();
				newGroup.duration = iDur;
				// Any positive active value counts as active, e.g. 2 gives true and 0 gives false.
				newGroup.setActive(currentActive > 0);
				newGroup.guid.guid = stGuid;
				newGroup.created = stCreated;
				newGroup.resortGuid.guid = stResortGuid;

				// The local id is read only after the group has been handed to SLDataMgr.
				SLDataMgr.getInstance().addGroup(newGroup);

				if (delegate != null) {
					delegate.groupAddSuccess(newGroup.getLocalGroupId());
				}
			}
			catch (JSONException e) {
				SLLog.error("Error parsing group add JSON");

				EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_CREATE_FAILED());

				if (delegate != null) {
					delegate.groupAddFailure();
				}
			}
		}
		else {
			// Only this path, a reply with no "group" object, also removes the current group from
			// SLDataMgr.
			SLLog.error("Group Add fail from server");

			SLDataMgr.getInstance().removeCurGroup();

			EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_CREATE_FAILED());

			if (delegate != null) {
				delegate.groupAddFailure();
			}

		}
	}

}
