/*
 * Uploads a finished ski group, with its completed runs and its members, to the server one POST at
 * a time from a FIFO queue of groups. doSkiCompletedGroupAdd queues a group unless a group with
 * the same guid is already queued, ignoring case. When no request is in flight, it sends the head
 * of the queue. The response handler removes the matching group, notifies the delegate and calls
 * retryAdd to send the next one. mDoingQuery is the in-flight flag these paths share. If the
 * no-server mode is on, or the local user guid or app guid is missing, the group is reported as
 * added at once and is never queued.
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
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.modelForDB.SkiCompleted;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidplatform.modelForDB.SkiPerson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SLSkiCompletedGroupAdd {

/*** LIFECYCLE ************************************************************/

    public SLSkiCompletedGroupAdd() {}
    
    /**
     * The connection-failure callback covers network errors, and the add-failure callback covers a
     * response that cannot be parsed. The success callback receives the guid the server returned,
     * or the local group guid on the early-return paths.
     */
    public interface SLSkiCompletedGroupAddDelegate {
        public void skiCompletedGroupConnectionFailure();
        public void skiCompletedGroupAddFailure();
        public void skiCompletedGroupAddSuccess(String skilynxGroupID);
    }
    /**
     * Optional. Every call site checks it for null before notifying.
     */
    public SLSkiCompletedGroupAddDelegate delegate =null;


/*** PUBLIC INTERFACE ****************************************************/

    public void clearList() {
        // Empties the queue but leaves mDoingQuery alone. A request already in flight still
        // completes, its handler finds no entry to remove, and retryAdd then has nothing to send.
        mpSkiGroupObjs.clear();
    }
    
    public void doSkiCompletedGroupAdd(SkiGroup skiGroup) {
        // Reports success immediately without queuing or sending, so the caller proceeds as if the
        // upload happened.
        if(SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            if(delegate != null) {
                delegate.skiCompletedGroupAddSuccess(skiGroup.guid());
            }
            return;
        }
        // As with the no-server case, the caller receives success and nothing is queued, so this
        // group is not sent later.
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            SLLog.error("No local user guid set for completed group add");
            if(delegate != null) {
                delegate.skiCompletedGroupAddSuccess(skiGroup.guid());
            }
            return;
        }
        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("No app guid set for completed group add");
            if(delegate != null) {
                delegate.skiCompletedGroupAddSuccess(skiGroup.guid());
            }
            return;
        }

        // A linear scan over the whole queue. Guids compare without case, so "AB12" and "ab12"
        // count as the same group: the earlier entry and its SkiGroup object stay queued, and the
        // new object is dropped.
        boolean groupAlreadyQueued = false;
        for(int i=0; i<mpSkiGroupObjs.size(); i++) {
            ClSkiCompletedGroupAddObj mSkiGroupObjs = mpSkiGroupObjs.get(i);
            if(mSkiGroupObjs.group.guid().equalsIgnoreCase(skiGroup.guid())) {
                groupAlreadyQueued = true;
            }
        }
            
        if(!groupAlreadyQueued) {
            ClSkiCompletedGroupAddObj obj = new ClSkiCompletedGroupAddObj();
            obj.group       = skiGroup;

            mpSkiGroupObjs.add(obj);
        }
        
        // A request is outstanding, so the new group waits. The response handler's retryAdd sends
        // it once the groups ahead of it have been removed.
        if(mDoingQuery) {
            return;
        }
        
        // Always sends the head of the queue
        doServerCall(mpSkiGroupObjs.get(0).group);
    }

    /**
     * Sends the head only when no request is in flight and the queue is non-empty. Errors and
     * parse failures leave the group queued, so this is how such a group is sent again.
     */
    public void retryAdd() {
        /* Retry an add of a skiGroup if not already processing */
        if (!mDoingQuery && (mpSkiGroupObjs.size() != 0)) {
            doServerCall(mpSkiGroupObjs.get(0).group);
        }
    }


    /*** PRIVATE *************************************************************/


    private boolean mDoingQuery = false;

    /**
     * Reads the group's runs, members and totals when the request is sent rather than when it was
     * queued, so later changes to the stored data are included.
     */
    private void doServerCall(final SkiGroup skiGroup) {
        String requestURL = SLServerURL.getInstance().skiCompletedGroupAddURL();

        JSONArray completed= new JSONArray();
        // Each run becomes an object of string values. Numbers use Locale.US so the decimal
        // separator is always ".", and "%f" gives six decimals, so 12.5 becomes "12.500000".
        List<SkiCompleted> skiCompletedList = SLSkiSeasonMgr.getInstance().getCompletedInSkiGroup(skiGroup);
        for(SkiCompleted skiCompleted : skiCompletedList) {
            HashMap<String,String> rhMap = new HashMap<String, String>();
            rhMap.put("devicedb_key", skiCompleted.deviceDbKey());
            rhMap.put("obj_guid", skiCompleted.guidObject());
            rhMap.put("name", skiCompleted.name());
            rhMap.put("type", String.format(Locale.US, "%d", skiCompleted.type()));
            rhMap.put("difficulty", String.format(Locale.US, "%d", skiCompleted.difficulty()));
            rhMap.put("ave_speed", String.format(Locale.US, "%f", skiCompleted.avgSpeed()));
            rhMap.put("duration", String.format(Locale.US, "%f", skiCompleted.duration()));
            rhMap.put("linear_distance", String.format(Locale.US, "%f", skiCompleted.linearDistance()));
            rhMap.put("max_speed", String.format(Locale.US, "%f", skiCompleted.maxSpeed()));
            rhMap.put("vert_distance", String.format(Locale.US, "%f", skiCompleted.vertDistance()));
            rhMap.put("created", skiCompleted.createdDate());
            completed.put(new JSONObject(rhMap));
        }

        // Each member becomes an object holding name, email and guid.
        JSONArray persons = new JSONArray();
        List<SkiPerson> skiPersonList = SLSkiSeasonMgr.getInstance().getPersonsInSkiGroup(skiGroup);
        for(SkiPerson skiPerson : skiPersonList) {
            HashMap<String,String> rhMap = new HashMap<String, String>();
            rhMap.put("firstname", skiPerson.firstName());
            rhMap.put("lastname", skiPerson.lastName());
            rhMap.put("email", skiPerson.email());
            rhMap.put("user_guid", skiPerson.guid());
            persons.put(new JSONObject(rhMap));
        }

        // Top-level totals for the group. user_guid comes from the local user guid that was
        // checked at entry.
        HashMap<String,String> rhMap = new HashMap<String, String>();
        rhMap.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
        rhMap.put("group_guid", skiGroup.guid());
        rhMap.put("linear_miles", String.format(Locale.US, "%f", skiGroup.linearDistance()));
        rhMap.put("max_vel", String.format(Locale.US, "%f", skiGroup.maxSpeed()));
        rhMap.put("ave_vel", String.format(Locale.US, "%f", skiGroup.avgSpeed()));
        rhMap.put("duration", String.format(Locale.US, "%f", skiGroup.duration()));
        rhMap.put("vert_feet", String.format(Locale.US, "%f", skiGroup.vertDistance()));
        rhMap.put("max_altitude", String.format(Locale.US, "%f", skiGroup.maxAltitude()));
        rhMap.put("created", skiGroup.createdDate());
        rhMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

        // The map holds only strings, so the two arrays are added to the JSON object after it is
        // built.
        final JSONObject jsonBody = new JSONObject(rhMap);
        try {
            jsonBody.put("completed", completed);
            jsonBody.put("persons", persons);
        } catch (JSONException e) {
        }

        // Inside the anonymous listener, this refers to the listener, so the outer instance is
        // captured here for the later retryAdd call.
        final SLSkiCompletedGroupAdd that = this;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, requestURL, jsonBody,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Cleared first, so both retryAdd and any add started from the delegate can
                    // send immediately.
                    mDoingQuery = false;

                    // Stays empty if parsing fails before the guid is read. The trailing retryAdd
                    // is then skipped, and the group waits for an outside retryAdd.
                    String skilynxGroupID = "";
                    try {
                        JSONObject groupObj = response.getJSONObject("ski_group");
                        skilynxGroupID = groupObj.getString("guid");
                        // A group leaves the queue only when the returned guid matches a queued
                        // group's guid. Otherwise it stays at the head and retryAdd sends it again.
                        // It leaves before the delegate runs, so an add started there sends the
                        // next group and not this one again.
                        //remove group from queue
                        for(int i=0; i<mpSkiGroupObjs.size(); i++) {
                            ClSkiCompletedGroupAddObj skiGroupObj = mpSkiGroupObjs.get(i);
                            if(skiGroupObj.group.guid().equalsIgnoreCase(skilynxGroupID)) {
                                mpSkiGroupObjs.remove(i);
                                break;
                            }
                        }
                        // Passes on the server's guid, which may differ in case from the queued
                        // one. For example, queued "ab12" and returned "AB12" still matches and is
                        // removed, and the delegate receives "AB12".
                        if(delegate != null) {
                            delegate.skiCompletedGroupAddSuccess(skilynxGroupID);
                        }
                    } catch (JSONException e) {
                        // The group remains at the head of the queue, so a later retryAdd sends it
                        // again.
                        SLLog.error("Error parsing skiGroupAdd JSON");
                        if(delegate != null) {
                            delegate.skiCompletedGroupAddFailure();
                        }
                    }

                    // Sends the next queued group, if any. If the queue is now empty, retryAdd
                    // does nothing.
                    if (!skilynxGroupID.isEmpty()) {
                        that.retryAdd();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The group stays queued and there is no automatic retry. The caller decides
                    // when to call retryAdd.
                    mDoingQuery = false;
                    if(delegate != null) {
                        delegate.skiCompletedGroupConnectionFailure();
                    }

                    SLLog.error("Server connection failed doSkiGroupAdd");
                }
            });
        // Raised before the request is handed to registerVolleyRequest, so the flag is already set
        // by the time either callback clears it.
        mDoingQuery = true;

        SLServerComm.getInstance().registerVolleyRequest(req);
    }

    /**
     * A queue entry, holding only the group to send.
     */
    private static class ClSkiCompletedGroupAddObj {
        SkiGroup      group;
    }
    /**
     * The upload queue in insertion order. Index 0 is always the group that is sent.
     */
    private ArrayList<ClSkiCompletedGroupAddObj> mpSkiGroupObjs = new ArrayList<ClSkiCompletedGroupAddObj>();
}
