/*
 * Gathers in-app notifications from three lists: a global list set by setNotificationList, a user
 * list added on the device, and a server list fetched by doUserNotificationQuery. The singleton's
 * constructor reloads the user and server lists from stored preferences through
 * processNotificationArray, which drops entries older than ten days. Each change to either list is
 * written back by saveNotificationData. getNotifications merges all three lists, filters by the
 * requested types and sorts newest first. The stored form is a JSON array of objects that each
 * wrap the fields under the key "SLNotificationObj", the shape that saveNotificationData writes
 * and processNotificationArray reads.
 */
package com.dranoren.slandroidresortinfo.info;

import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.resortservercomm.SLNotificationQuery;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerComm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SLNotificationMgr {

    /**
     * Type IDs. getNotifications filters only types 1 to 3, and any other value, including
     * eNotificationUnknown, is always returned.
     */
    public static final int eNotificationUnknown = 0;
    public static final int eNotificationWeather = 1;
    public static final int eNotificationResortInfo = 2;
    public static final int eNotificationMarketing = 3;
    public static final int eNotificationMax = 4;

    private static final String kUserNotificationFile = "user_notifications_data";
    private static final String kServerNotificationFile = "server_notifications_data";

    /**
     * An immutable notification entry. created is kept as its original string and serves as the
     * sort key.
     */
    static public class SLNotificationMgrObj
    {
        public final int type;
        public final String title;
        public final String msg;
        public final String url;
        public final String imageUrl;
        public final String created;

        public SLNotificationMgrObj(int typeVal, String titleStr, String msgStr, String urlStr, String imageStr, String createdStr)
        {
            type = typeVal;
            title = titleStr;
            msg = msgStr;
            url = urlStr;
            // A null image becomes an empty string, so saving always writes a string for
            // image_url.
            if (imageStr == null)
            {
                imageUrl = "";
            }
            else
            {
                imageUrl = imageStr;
            }
            created = createdStr;
        }
    }

    private ArrayList<SLNotificationMgrObj> mpGlobalNotifications = new ArrayList<>();
    private ArrayList<SLNotificationMgrObj> mpUserGeneratedNotifications;
    private ArrayList<SLNotificationMgrObj> mpServerGeneratedNotifications;

    private static SLNotificationMgr smpInstance = null;
    /**
     * Built on first use, which is when both stored lists are loaded and pruned by age.
     */
    public static SLNotificationMgr getInstance()
    {
        if (smpInstance == null)
        {
            smpInstance = new SLNotificationMgr();
        }

        return smpInstance;
    }

    private SLNotificationMgr() {
        String dataStr = SLAppPrefs.getInstance().loadPreferenceString(kUserNotificationFile);
        // Missing, empty or "[]" data gives an empty list without parsing. Malformed JSON is
        // printed and also gives an empty list.
        if ((dataStr != null) && dataStr.isEmpty() == false && dataStr.equalsIgnoreCase("[]") == false) {
            try {
                JSONArray referenceIDArray = new JSONArray(dataStr);
                mpUserGeneratedNotifications = processNotificationArray(referenceIDArray);
            } catch (JSONException e) {
                e.printStackTrace();
                mpUserGeneratedNotifications = new ArrayList<SLNotificationMgrObj>();
            }
        }
        else
        {
            mpUserGeneratedNotifications = new ArrayList<SLNotificationMgrObj>();
        }

        dataStr = SLAppPrefs.getInstance().loadPreferenceString(kServerNotificationFile);
        if ((dataStr != null) && dataStr.isEmpty() == false && dataStr.equalsIgnoreCase("[]") == false) {
            try {
                JSONArray referenceIDArray = new JSONArray(dataStr);
                mpServerGeneratedNotifications = processNotificationArray(referenceIDArray);
            } catch (JSONException e) {
                e.printStackTrace();
                mpServerGeneratedNotifications = new ArrayList<SLNotificationMgrObj>();
            }
        }
        else
        {
            mpServerGeneratedNotifications = new ArrayList<SLNotificationMgrObj>();
        }
    }

    /**
     * Rewrites the whole list to one preference key. If building the JSON throws, nothing is
     * saved, because the write comes after the loop.
     */
    private void saveNotificationData(ArrayList<SLNotificationMgrObj> dataList, String fileStr)
    {
        JSONArray mArray = new JSONArray();
        try {
            for (SLNotificationMgrObj nObj : dataList)
            {
                JSONObject nInnerObj = new JSONObject();
                nInnerObj.put("type_id", nObj.type);
                nInnerObj.put("title", nObj.title);
                nInnerObj.put("message", nObj.msg);
                nInnerObj.put("url", nObj.url);
                nInnerObj.put("image_url", nObj.imageUrl);
                nInnerObj.put("created", nObj.created);

                JSONObject nObj_holder = new JSONObject();
                nObj_holder.put("SLNotificationObj", nInnerObj);

                mArray.put(nObj_holder);
            }

            SLAppPrefs.getInstance().savePreferenceString(fileStr, mArray.toString());

            SLLog.info("Data saved: " + fileStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The global list is rebuilt by setNotificationList and is never stored. It only appears here
     * while it is held in memory.
     */
    public ArrayList<SLNotificationMgrObj> getNotifications(boolean wantWeather, boolean wantResortInfo, boolean wantMarketing) {

        // Sized for the worst case, where no entry is filtered out.
        ArrayList<SLNotificationMgrObj> result = new ArrayList<>(mpGlobalNotifications.size() + mpUserGeneratedNotifications.size() + mpServerGeneratedNotifications.size());

        List<ArrayList<SLNotificationMgrObj>> handleSet = new ArrayList<>();
        handleSet.add(mpGlobalNotifications);
        handleSet.add(mpUserGeneratedNotifications);
        handleSet.add(mpServerGeneratedNotifications);

        for (ArrayList<SLNotificationMgrObj> curArray : handleSet) {
            for (SLNotificationMgrObj pObj : curArray) {
                if (pObj.type == eNotificationWeather)
                {
                    if (wantWeather) {
                        result.add(pObj);
                    }
                }
                else if (pObj.type == eNotificationResortInfo)
                {
                    if (wantResortInfo) {
                        result.add(pObj);
                    }
                }
                else if (pObj.type == eNotificationMarketing)
                {
                    if (wantMarketing) {
                        result.add(pObj);
                    }
                }
                else
                {
                    result.add(pObj);
                }
            }
        }

        // newest first
        class CustomComparator implements Comparator<SLNotificationMgrObj> {
            @Override
            public int compare(SLNotificationMgrObj o1, SLNotificationMgrObj o2) {
                // Compares the created strings in reverse. This follows time order only when every
                // created string uses the same fixed-width format with the largest field first.
                return o2.created.compareTo(o1.created);
            }
        }
        CustomComparator comparator = new CustomComparator();
        Collections.sort(result, comparator);

        return result;
    }

    /**
     * The whole user list is saved after each add. A new entry is pruned by age only on the next
     * construction.
     */
    public void addDeviceNotification(SLNotificationMgrObj obj)
    {
        mpUserGeneratedNotifications.add(obj);
        saveNotificationData(mpUserGeneratedNotifications, kUserNotificationFile);
    }

    private ArrayList<SLNotificationMgrObj> processNotificationArray(JSONArray mArray)
    {
        ArrayList<SLNotificationMgrObj> result = new ArrayList<SLNotificationMgrObj>();

        for(int i = 0; i < mArray.length(); i++){
            // Entries that are not objects, or that lack the "SLNotificationObj" wrapper, are
            // skipped without error.
            JSONObject holderObj = mArray.optJSONObject(i);
            if (holderObj != null)
            {
                JSONObject pObj = holderObj.optJSONObject("SLNotificationObj");
                if (pObj != null)
                {
                    String cdate = pObj.optString("created");

                    Date resultDate = SLTimeUtil.serverStringToDate(cdate);
                    double startTime = resultDate.getTime() / 1000.0;
                    double curTime = System.currentTimeMillis() / 1000.0;

                    // checkVal is the age in seconds, now minus created. A 3-day-old entry gives
                    // 259200 and is kept, while an 11-day-old entry gives 950400 and exceeds the
                    // 864000 limit. Future dates give negative ages and are kept.
                    double checkVal = startTime - curTime;
                    checkVal *= -1;

                    // remove if > 10 days old
                    if (checkVal < 10 * 24 * 60 * 60) {
                        // A missing type falls back to resort info.
                        int type = pObj.optInt("type_id", SLNotificationMgr.eNotificationResortInfo);
                        String title = pObj.optString("title", "");
                        String msg = pObj.optString("message", "");
                        String url = pObj.optString("url", "");
                        String imgUrl = pObj.optString("image_url", "");

                        SLNotificationMgrObj nObj = new SLNotificationMgrObj(type, title, msg, url, imgUrl, cdate);
                        result.add(nObj);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Replaces the global list in memory only. A null list clears it.
     */
    public void setNotificationList(List<SLNotificationObj> pList)
    {
        mpGlobalNotifications = new ArrayList<>();

        if (pList != null) {
            for (SLNotificationObj pObj : pList) {
                SLNotificationMgrObj nObj = new SLNotificationMgrObj(pObj.type, pObj.title, pObj.message, pObj.url, pObj.image_url, pObj.created);

                mpGlobalNotifications.add(nObj);
            }
        }
    }

    public void doUserNotificationQuery()
    {
        SLNotificationQuery.SLNotificationQueryHandler notificationHandler = new SLNotificationQuery.SLNotificationQueryHandler()
        {
            @Override
            public void querySuccess(JSONObject result)
            {
                // A response with the array replaces and stores the server list, pruned by age.
                // Without the array, only the in-memory list is cleared and the stored copy is
                // left as it was. The update event is posted in both cases.
                JSONArray notificationsArray = result.optJSONArray("notifications");
                if (notificationsArray != null) {
                    mpServerGeneratedNotifications = processNotificationArray(notificationsArray);
                    saveNotificationData(mpServerGeneratedNotifications, kServerNotificationFile);
                }
                else
                {
                    mpServerGeneratedNotifications = new ArrayList<SLNotificationMgrObj>();
                }

                EventBus.getDefault().post(new SLAndroidResortInfoMessageEvents.DATA_SERVER_NOTIFICATION_USER_UPDATE());
            }

            // On query or connection failure, no list changes and no event is posted.
            @Override
            public void queryFailure()
            {
            }

            @Override
            public void connectionFailure()
            {
            }
        };

        SLResortServerComm.getInstance().notificationQuery.doUserQuery(notificationHandler);
    }
}
