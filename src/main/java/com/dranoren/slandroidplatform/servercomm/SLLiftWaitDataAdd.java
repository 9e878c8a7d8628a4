/*
 * Queues lift wait-time reports and sends them to the server one at a time in FIFO order.
 * doLiftDataAdd appends an entry stamped with the current resort, user and time, then sends the
 * head of the queue unless a call is in flight. A successful reply removes the head and sends the
 * next entry. A failed reply keeps the head queued until retryAdd runs again, which
 * SLGroupQuery.doGroupQuery triggers.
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
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class SLLiftWaitDataAdd {
    /**
     * One pending report. created is captured when the report is queued, so a retried entry keeps
     * its original time.
     */
    private static class ClLiftWaitDataObj {
        String objGuid;
        String resortGuid;
        String userGuid;
        int waitTimeSec;
        String created ;


    }

    private boolean mIsDisabled = false;
    /**
     * True while a request is outstanding; it is set before the request is registered, so at most
     * one request is sent at a time.
     */
    private boolean mDoingQuery = false;
    /**
     * The head is the entry being sent or next to send; it is removed only on a successful reply.
     */
    private ArrayList<ClLiftWaitDataObj> mpSkiLiftDataObjs = new ArrayList<>();


    // queues a lift wait time entry and sends it if no server call is in progress
    public void doLiftDataAdd(String objGuid, int waitTimeSec)
    {
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            // there is a setting to allow operation without server
            return ;
        }

        if (mIsDisabled)
            return;

        if (SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("No app guid set for lift data add");
            return ;
        }
        // Without a user guid, the queue is emptied and the new report is dropped.
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            // we don't have a user guid set yet
            mpSkiLiftDataObjs.clear();
            return ;
        }

        // Without a current resort, the report is dropped and the queue is left as it is.
        if (SLResortList.getInstance().curResort == null)
            return;

        String resortGuid = SLResortList.getInstance().curResort.guid;
        ClLiftWaitDataObj liftWaitDataObj = new ClLiftWaitDataObj();

        liftWaitDataObj.objGuid = objGuid;
        liftWaitDataObj.resortGuid = resortGuid;
        liftWaitDataObj.userGuid = SLDataMgr.getInstance().userLocal.guid.guid;
        liftWaitDataObj.waitTimeSec = waitTimeSec;
        liftWaitDataObj.created = SLTimeUtil.currentTimeAsServer();

        mpSkiLiftDataObjs.add(liftWaitDataObj);

        if (mDoingQuery)
            return; // don't start because we have one in progress

        // Example: A, queued while idle, is sent at once; B, queued while A is in flight, waits;
        // A's success removes A, and retryAdd then sends B.
        ClLiftWaitDataObj liftWaitDataObjUse = mpSkiLiftDataObjs.get(0);
        doServerCall(liftWaitDataObjUse.objGuid, liftWaitDataObjUse.resortGuid, liftWaitDataObjUse.userGuid, liftWaitDataObjUse.waitTimeSec, liftWaitDataObjUse.created);

    }



    private void doServerCall(String objGuid, final String resortGuid, final String userGuid, int waitTimeSec, final String created)
    {

        String urlStr = SLServerURL.getInstance().liftDataAddURL();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("obj_guid", objGuid);
        hashMap.put("resort_guid", resortGuid);
        hashMap.put("user_guid", userGuid);
        hashMap.put("wait_time", String.format(Locale.US, "%d",waitTimeSec));
        hashMap.put("created", created);
        hashMap.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
        JSONObject jsObj = new JSONObject(hashMap);

        final SLLiftWaitDataAdd that = this;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlStr, jsObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        that.mDoingQuery = false;
                        // Removes the head, which is the entry that was sent, since only index 0
                        // is ever sent.
                        if (mpSkiLiftDataObjs.size() > 0)
                           mpSkiLiftDataObjs.remove(0);
                        that.retryAdd();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        that.mDoingQuery = false;
                        // the entry stays queued and is sent again on the next retry
                    }
                });
        mDoingQuery = true;
        SLServerComm.getInstance().registerVolleyRequest(jsonObjectRequest);

    }

    // sends the next queued entry if no server call is in progress
    public void retryAdd()
    {
        if (mDoingQuery)
            return;
        if (mpSkiLiftDataObjs.size() == 0)
            return;

        ClLiftWaitDataObj liftWaitDataObjUse = mpSkiLiftDataObjs.get(0);
        doServerCall(liftWaitDataObjUse.objGuid, liftWaitDataObjUse.resortGuid, liftWaitDataObjUse.userGuid, liftWaitDataObjUse.waitTimeSec, liftWaitDataObjUse.created);

    }

    /**
     * Empties the queue and makes later doLiftDataAdd calls return early; this class has no call
     * that turns collection back on.
     */
    public void disableWaitTimeCollection() {
        mIsDisabled = true;
        mpSkiLiftDataObjs.clear();
    }
}
