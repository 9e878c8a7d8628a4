/*
 * Polls the server for the state of the current group and merges the reply into local data.
 * doGroupQuery checks the server, app and user preconditions and, for an active current group,
 * posts a request whose reply goes to processGroup. processGroup updates the group fields and runs
 * each group_users entry through processGroupUser, which applies that user's location via
 * processGroupUserLocation. It then either adopts the server's message id or feeds new messages
 * through processMessageArray and processMessage. mQueryInProgress is set before a request and
 * cleared on each reply or network error, so only one query runs at a time, and group and message
 * changes are announced on the default EventBus.
 */
package com.dranoren.slandroidplatform.servercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SLGroupQuery {
    /**
     * Set once a reply carrying a group object has been parsed and never reset, so haveGroupQuery
     * stays true from then on.
     */
    private boolean mGotFirstQuery = false;
    /**
     * Also refreshed when the current group is found to be inactive; a network error leaves it
     * unchanged.
     */
    public Date lastGroupQueryDate = new Date();       // this is the last time we did a group query (could have had an error)
    /**
     * Guards against overlapping requests: it is set just before a request is registered and
     * cleared by the error listener, by the end of processGroup, and by processGroup's early
     * return for an unknown resort.
     */
    private boolean mQueryInProgress = false;
    /**
     * Consumed by the next processGroup that reaches a known group, which then clears draw
     * interpolation once.
     */
    private boolean mClearInterpolation = false;

    SLGroupQuery() {

    }


    /**
     * Requests an interpolation reset along with the query. If a query is already in flight,
     * doGroupQuery returns early but the flag stays set, so the in-flight reply performs the
     * reset.
     */
    public void doGroupQueryEnterForeground()
    {
        mClearInterpolation = true;
        doGroupQuery();
    }


    public boolean haveGroupQuery() {
        return mGotFirstQuery;
    }

    /**
     * The guards run in order, and each returns silently except the missing app guid, which is
     * logged. With no current group nothing is sent, and with an inactive one only the query date
     * is refreshed. Once the guards pass, the queued location and lift-wait adds are retried
     * whatever the group state, so this call also drives those queues.
     */
    public void doGroupQuery() {
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            // there is a setting to allow operation without server
            return;
        }
        if (mQueryInProgress) {           // don't do another  query if a query is still in process
            return;
        }
        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("No app guid set for group query");
            return;
        }
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            // we don't have a user guid set yet
            return;
        }

        {
            SLGroup lookFor = SLDataMgr.getInstance().getCurGroup();
            if (lookFor != null) {
                SLGroup group = lookFor;
                if (group.getActive()) {

                    // Set before the request is registered, so a second call made before the reply
                    // arrives is ignored.
                    mQueryInProgress = true;
                    doGroupQueryConnection(group.guid.guid);
                } else {
                    lastGroupQueryDate = new Date();  // we've determined the group is not actively there anymore
                    mQueryInProgress = false;
                }

            }
        }
        SLServerComm.getInstance().locationAdd.retryAdd();
        SLServerComm.getInstance().liftWaitDataAdd.retryAdd();
    }

    // starts a background query of a group
    private void doGroupQueryConnection(String guid) {

        SLGroup group = SLDataMgr.getInstance().getGroupByGuid(guid);
        // Captured so the anonymous listeners can reach this instance's fields and processGroup.
        final SLGroupQuery that = this;

        String urlStr = SLServerURL.getInstance().groupViewURL(guid);

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);
        hashMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);

        // A negative id means no message position is known yet, so the message parameter is
        // omitted; otherwise the current id is sent as a US-formatted integer.
        if (group.messageId >= 0) {
            hashMap.put("message", String.format(Locale.US, "%d", group.messageId));
        }
        JSONObject jsObj = new JSONObject(hashMap);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlStr, jsObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        that.processGroup(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Only the flag is cleared: lastGroupQueryDate and the group state keep
                        // their values, and the next doGroupQuery call may send again.
                        that.mQueryInProgress = false;
                    }
                });

        SLServerComm.getInstance().registerVolleyRequest(jsonObjectRequest);
    }

    /**
     * Handles two reply shapes. A group object is merged into the matching local group; a result
     * object whose status is false names a group to drop. A group guid not held locally only
     * updates the date and the first-query flag. JSON errors are logged, and the in-progress flag
     * is still cleared at the end.
     */
    private void processGroup(JSONObject response) {
        lastGroupQueryDate = new Date();  // we got back a response from the server

        JSONObject result = response.optJSONObject("group");
        if (result != null) {
            JSONObject group = result;

            try {
                mGotFirstQuery = true;
                String guid = group.getString("guid");
                SLLog.info("GroupView: " + guid);

                SLGroup gp = SLDataMgr.getInstance().getGroupByGuid(guid);
                if (gp != null) {
                    boolean firstQuery = false;
                    int active = group.getInt("active");
                    int duration = group.getInt("duration");
                    String saveGuid = group.getString("guid");
                    String created = group.getString("created");
                    String cancelledGuid = group.getString("cancelled_guid");

                    gp.duration = duration;
                    // Captured before the server value is applied, so a change in either direction
                    // posts one status event.
                    boolean currActive = gp.getActive();
                    // When the server reports 0, the local state is recomputed first; setActive
                    // then applies the server value, with any positive number meaning active.
                    if (active == 0) {
                        gp.computeActiveState();  // note we update local state
                    }
                    // we need to check the guid, created, cancelledUserGuid from startTime, message if things need to be changed (shouldn't change)
                    gp.setActive((active > 0));
                    if (currActive != gp.getActive()) {
                        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_STATUS_UPDATE());
                    }
                    // Applied only the first time a non-empty cancelling guid arrives, because
                    // cancelledUserGuid stays set afterwards. It forces the group inactive and
                    // posts another status event.
                    if (gp.cancelledUserGuid == null && cancelledGuid != null && !cancelledGuid.isEmpty()) {
                        gp.cancelledUserGuid = cancelledGuid;
                        gp.setActive(false);
                        SLUser cancelUser = gp.getUserByGuid(cancelledGuid);
                        if (cancelUser != null) {
                            String cancelStr = String.format("%s has ended the group", cancelUser.firstName);
                        }
                        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_STATUS_UPDATE());
                    }


                    gp.guid.guid = saveGuid;


                    // A null created value means no reply has been merged into this group before,
                    // so resort setup and saving of the open group happen only on this first
                    // reply.
                    if (gp.created == null) {
                        firstQuery = true;  // first query for this group
                    }

                    gp.created = created;
                    if (firstQuery) {
                        // this group is not setup yet

                        String resortGuid = group.getString("resort_guid");

                        {
                            // An unknown resort drops the current group. The flag is cleared here
                            // because the return skips the reset at the end of the method.
                            if (SLResortList.getInstance().getResortByGuid(resortGuid) == null) {
                                SLDataMgr.getInstance().removeCurGroup();

                                mQueryInProgress = false;
                                return;
                            }
                        }

                        // Switches resorts only when none is selected or the guid differs,
                        // compared without regard to case.
                        if (SLResortList.getInstance().curResort == null || !SLResortList.getInstance().curResort.guid.equalsIgnoreCase(resortGuid)) {
                            SLResortList.getInstance().setCurResortByGuid(resortGuid);
                        }

                        // Stores the group's guid, resort guid, created string and duration
                        // through SLAppPrefs.
                        SLAppPrefs.getInstance().setTheOpenGroup(gp.guid.guid, gp.resortGuid.guid, gp.created, gp.duration);

                    }

                    // A missing array leaves the member list unchanged; each entry is merged or
                    // added by processGroupUser.
                    JSONArray groupUsers = group.optJSONArray("group_users");
                    if (groupUsers != null) {
                        // there are group users to process
                        for (int i = 0; i < groupUsers.length(); i++) {
                            JSONObject usr = groupUsers.getJSONObject(i);
                            processGroupUser(gp, usr);
                        }
                    }
                    // Posted after members are merged, even when no group_users array was present.
                    EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_SERVER_GROUP_UPDATE());

                    if (mClearInterpolation) {
                        mClearInterpolation = false;
                        SLDataMgr.getInstance().clearDrawInterpolation();

                    }

                    // A negative local id marks the first reply: the server's current id is
                    // adopted and any messages array is skipped, so earlier messages are not
                    // added. Later replies pass the array on, and processMessage moves the id
                    // forward.
                    int messageId = group.getInt("message_id");
                    if (gp.messageId < 0) {
                        // this is the first query
                        gp.messageId = messageId;
                    } else {
                        JSONArray messageArray = group.optJSONArray("messages");
                        if (messageArray != null) {
                            processMessageArray(gp, messageArray);
                        }
                    }

                    // processGroupUser reads this flag, so it is cleared only after the members of
                    // this reply have been handled.
                    gp.firstQuery = false;
                }
            } catch (JSONException e) {
                SLLog.error("Error parsing group query JSON");
            }
        } else {
            // Error shape: a status of false, in any case, logs errorStr and calls removeCurGroup
            // if the returned guid matches a known group.
            result = response.optJSONObject("result");
            if (result != null) {
                try {
                    String status = result.getString("status");
                    if (status.compareToIgnoreCase("false") == 0) {
                        String errStr = result.getString("errorStr");
                        int errId = result.getInt("errorId");
                        SLLog.error(errStr);
                        String guid = result.getString("guid");

                        {
                            SLGroup lookFor = SLDataMgr.getInstance().getGroupByGuid(guid);
                            if (lookFor != null) {
                                SLDataMgr.getInstance().removeCurGroup();
                            }
                        }


                    }
                } catch (JSONException e) {
                    SLLog.error("Error processing group info");
                }

            }

        }
        // Reached on every path except the unknown-resort return, which clears the flag itself.
        mQueryInProgress = false;
    }

    // a background update for a group user (this user may or may not be the local user) has ended
    private void processGroupUser(SLGroup group, JSONObject usr)
    {

        if (usr == null)
            return;

        try {
            String guid = usr.getString("user_guid");
            // check if this is a local user
            if (SLDataMgr.getInstance().userLocal.guid.isEqual(guid)) {
                // this is the local user
                String modified = usr.getString("modified");
                SLDataMgr.getInstance().userLocal.hitServerStr = modified;

                JSONObject location = usr.optJSONObject("Location");
                if (location != null) {
                    // there is an locationAdd update for this user
                    int inResort = location.length();
                }


                return;
            }

            String display = usr.getString("display");
            String lastName = usr.getString("lastname");
            String email = usr.getString("email");
            int userStatus = usr.getInt("status");
            String modified = usr.getString("modified");
            // Stays empty when the key is absent or JSON null; an empty guid skips the profile
            // photo query.
            String profilePhotoGuid = "";
            if (usr.has("profile_photo_ref_guid")) {
                if (!usr.isNull("profile_photo_ref_guid")) {
                    profilePhotoGuid = usr.getString("profile_photo_ref_guid");
                }
            }



            SLUser foundUser = group.getUserByGuid(guid);
            if (foundUser == null) {
                // this is a user we're not tracking already in the group
                foundUser = new SLUser();
                foundUser.guid.guid = guid;
                foundUser.isBot = false;
                foundUser.firstName = display;
                foundUser.lastName = lastName;
                foundUser.email = email;
                foundUser.profilePhotoRefGuid.guid = profilePhotoGuid;
                foundUser.retrieveUserImage();   // tries to pick up a previously stored local copy of the image if any
                if (profilePhotoGuid.length() > 0) {
                    SLServerComm.getInstance().profilePhotoQuery.doQuery(guid);
                }
                foundUser.hitServerStr = modified;
                foundUser.status = userStatus;
                group.addUser(foundUser);


                // they are new so add a new record to matching group in the database
                SkiGroup skiGroup = SLSkiSeasonMgr.getInstance().findGroupInDB(group);
                SLSkiSeasonMgr.getInstance().addUser(skiGroup, guid, display, lastName, email);

                if (!group.firstQuery && foundUser.status != 10) {
                    // we are not the initial group query and the user is not introducing; nothing is done here yet
                    if (foundUser.status != 10) {
                        // TODO for now not dealing with groupActive
                    }
                }
            } else {
                // they may have push some updated info to us
                if (!display.equalsIgnoreCase(foundUser.firstName) ||
                        !lastName.equalsIgnoreCase(foundUser.lastName) ||
                        !email.equalsIgnoreCase(foundUser.email) ||
                        !profilePhotoGuid.equalsIgnoreCase(foundUser.profilePhotoRefGuid.guid)) {
                    foundUser.firstName = display;
                    foundUser.lastName = lastName;
                    foundUser.email = email;
                    foundUser.profilePhotoRefGuid.guid = profilePhotoGuid;
                    foundUser.retrieveUserImage();  // tries to pick up a previously stored local copy of the image if any
                    if (profilePhotoGuid.length() > 0) {
                        SLServerComm.getInstance().profilePhotoQuery.doQuery(guid);
                    }
                }

                foundUser.hitServerStr = modified;
                // Status changes are applied only to non-bot users; bot users keep their status.
                if (!foundUser.isBot) {
                    if (foundUser.status != userStatus) {
                        // status has changed
                        foundUser.status = userStatus;
                        if (foundUser.status != 10 && foundUser.status != 11 && foundUser.status != 12) {
                            // TODO for now not dealing with groupActive
                        }
                    }
                }
            }

            // Any non-empty user object is passed on, so the location fields are read from the
            // user entry itself. A missing field is caught and logged inside
            // processGroupUserLocation.
            if (usr != null && usr.length() != 0) {
                processGroupUserLocation(foundUser, usr);
            }
        }
        catch (JSONException e) {
            SLLog.error("Error parsing group user query JSON");
        }

    }

    /**
     * Nothing is applied without a current resort. The position is the sum of the whole and
     * decimal parts: latitude 46 and latitude_dec 0.25 give 46.25. An object guid not found in the
     * current resort is replaced by the resort's inResort guid with data type 5. A missing key
     * throws before the user is changed.
     */
    private void processGroupUserLocation(SLUser user, JSONObject gpUserLocation)
    {
        if (gpUserLocation == null)
            return;
        if (SLResortList.getInstance().curResort == null)
            return;

        try {

            String guid = gpUserLocation.getString("obj_guid");
            int percentage = gpUserLocation.getInt("percentage");
            String modified = gpUserLocation.getString("modified");
            double latitude = gpUserLocation.getDouble("latitude");
            double latitudeDec = gpUserLocation.getDouble("latitude_dec");
            double longitude = gpUserLocation.getDouble("longitude");
            double longitudeDec = gpUserLocation.getDouble("longitude_dec");

            latitude += latitudeDec;
            longitude += longitudeDec;

            SLDataInfo obj;
            int dataType;
            if ((obj =SLResortList.getInstance().curResort.getObjectByGuid(guid)) != null)
            {
                dataType = obj.dataType;
            }
            else
            {
                // unknown object, so place the user in the resort as a whole
                guid = SLResortList.getInstance().curResort.inResort.guid.guid;
                dataType = 5;
            }
            user.setLocationInfoWithGPS(guid, dataType, percentage, latitude, longitude);
            // Marked valid and stamped with the server's modified time only after
            // setLocationInfoWithGPS has been called.
            user.userLocation.valid = true;
            user.userLocation.modifiedDate = SLTimeUtil.serverStringToDate(modified);
        }
        catch (JSONException e) {
            SLLog.error("Error parsing group userLocation query JSON");
        }
    }



    /**
     * Hands each entry and its id to processMessage in array order. A JSON error stops the loop,
     * leaving earlier entries applied.
     */
    private void processMessageArray(SLGroup group, JSONArray messageArray) {
        if (messageArray == null || messageArray.length() <= 0) {
            return;
        }

        try {
            for (int i = 0; i<messageArray.length(); i++) {
                JSONObject messageObj = messageArray.getJSONObject(i);
                int messageId = messageObj.getInt("id");
                processMessage(group, messageId, messageObj);
            }
        }
        catch (JSONException e) {
            SLLog.error("Error parsing group messageArray query JSON");
        }
    }

    /**
     * Tracks the group's last seen message id. Id 0 resets it to 0; a negative local id adopts the
     * incoming id without showing the message; an id equal to the current one is skipped.
     * Otherwise the id advances before anything else, and a message from another known member is
     * added as a bubble.
     */
    private void processMessage(SLGroup group, int messageIdIn, JSONObject messageObj)
    {
        if (messageIdIn == 0)
        {
            group.messageId = 0;
            return;
        }

        if (messageObj == null)
        {
            return;
        }

        try {
            int messageId = messageObj.getInt("id");
            String userGuid = messageObj.getString("user_guid");
            String message = messageObj.getString("message");
            String created = messageObj.getString("created");
            int                    messageType = messageObj.getInt("message_type");


            if (group.messageId < 0) {
                // first one so just update the index and exit
                group.messageId = messageId;
                return;
            }

            if (group.messageId == messageId) {
                // already have this message
                return;
            }

            // important we update this now before we handle the message because clients can get multiple message calls at same time
            group.messageId = messageId;
            if (SLDataMgr.getInstance().userLocal.guid.isEqual(userGuid)) {
                // sent by our local user, don't  process message
                return;
            }

            SLUser msgUser = group.getUserByGuid(userGuid);

            if (msgUser != null) {
                // they are in this group so it is ok to process message
                String nsMessage = null;
                SLGroup.SLGroupMsg msg = new SLGroup.SLGroupMsg();


                // Types above 1, or a null text, are shown as a placeholder string instead of
                // their content.
                if (messageType > 1 || message == null)
                    nsMessage = "<unknown message>";
                else
                    nsMessage = message;

                msg.msg = nsMessage;
                msg.aux = msgUser.firstName;
                msg.userGuid = userGuid;
                msg.timestamp = SLTimeUtil.serverStringToDate(created);
                msg.type = SLGroup.BubbleType.BubbleTypeSomeoneElse;

                group.addGroupMessage(msg);

            }

            // Posted for each new id not sent by the local user, including senders who are not in
            // the group and whose message was not added.
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_SERVER_MESSAGE_TRIGGER());

        }
        catch (JSONException e) {
            SLLog.error("Error parsing group message query JSON");
        }




    }
}
