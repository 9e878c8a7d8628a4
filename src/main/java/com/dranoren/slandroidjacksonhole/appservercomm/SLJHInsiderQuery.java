/*
 * Fetches a user's season lift-ride history from the server, caches the raw response in app
 * preferences, and turns it into per-day records plus current-season totals. The constructor
 * replays the cached response through processJSON, so stats exist before any network call;
 * doJHInsiderQuery (directly or via scheduleJHInsiderQuery's one-second delay) posts the request,
 * and a response is saved only if the same processJSON accepts it. processJSON replaces the day
 * list and season counters and posts SL_EVENT_JH_INSIDER_UPDATE.
 * getStatsResultsScannedOnlyCurrentSeason returns those counters, getStatsResultsMerged folds the
 * days into a caller's season data, and clearStats resets everything and overwrites the cache.
 */
package com.dranoren.slandroidjacksonhole.appservercomm;

import android.os.Handler;
import android.preference.PreferenceManager;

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
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay.SLSkiSeasonData;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay.SLSkiSeasonDay;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay.SLSkiSeasonFilter;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay.SLSkiSeasonGroup;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay.SLSkiSeasonObject;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SLJHInsiderQuery {
    /**
     * Ride count for one lift guid on one day, taken straight from a "lifts" entry.
     */
    public static class SLJHInsiderLift {
        public String liftGuid;
        public int numLiftRides;
    }

    /**
     * One day of activity; created is that day at 10:00 in the app timezone, and the totals cover
     * every lift of the day whether or not it falls in the current season.
     */
    public static class SLJHInsiderDay {
        public ArrayList<SLJHInsiderLift> liftArray;
        public int totalNumLiftRides;
        public int totalNumTramRides;
        public Date created;
    }

    /**
     * Posted after each successful parse, including the constructor's replay of cached data; it
     * carries no payload, so listeners read state back from this object.
     */
    public static class SL_EVENT_JH_INSIDER_UPDATE {
        public SL_EVENT_JH_INSIDER_UPDATE() {
        }
    }

    /**
     * Preference key under which the last accepted server response is stored as a JSON string.
     */
    private static final String kUserJHInsiderFile = "jh_insider_data";
    public boolean useScanOnly = false;
    /**
     * Set by cancelJHInsiderQuery and consumed by the next scheduled run, so one cancel skips
     * exactly one run; if nothing is pending, the flag stays set and swallows the next scheduled
     * query.
     */
    private boolean mCancelQuery = false;

    /**
     * Replaced with a new list on each parse and on clearStats rather than cleared, so a list
     * obtained earlier from getScanData keeps its old contents.
     */
    private ArrayList<SLJHInsiderDay> mpScanData = new ArrayList<SLJHInsiderDay>();

    public static class SLJHStatsResults {
        public int numLiftRides;
        public int numTramRides;
        public int numDaysOnMountain;
    }

    /**
     * Season counters count only days inside SLSkiSeasonFilter.currentSeasonInstance() at the time
     * of the last parse.
     */
    private int mSeasonNumLiftRides = 0;
    private int mSeasonNumTramRides = 0;
    private int mSeasonNumDaysOnMountain = 0;

    SLJHInsiderQuery() {
        JSONObject jsonData = loadJHInsiderData(kUserJHInsiderFile);
        if (jsonData != null) {
            processJSON(jsonData);
        }

        PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());
        // Registration relies on the @Subscribe method at the end of this class; as the instance
        // is created once through SLAppServerComm, it is registered once.
        EventBus.getDefault().register(this);
    }

    public ArrayList<SLJHInsiderDay> getScanData() {
        return mpScanData;
    }

    /**
     * Returns null for a missing, empty, "{}" or unparsable stored string, and the constructor
     * then leaves the stats at zero.
     */
    private JSONObject loadJHInsiderData(String pref_key) {
        JSONObject pJSONObject = null;

        String jsonString = SLAppPrefs.getInstance().loadPreferenceString(pref_key);
        if (jsonString == null || jsonString.isEmpty() || jsonString.equalsIgnoreCase("{}")) {
            return null;
        }

        try {
            pJSONObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        SLLog.debug("JHInsider Data loaded: " + pref_key);

        return pJSONObject;
    }

    private void saveJHInsiderData(JSONObject pJSONObject, String pref_key) {
        SLAppPrefs.getInstance().savePreferenceString(pref_key, pJSONObject.toString());
        SLLog.debug("JHInsider Data saved: " + pref_key);
    }

    public void scheduleJHInsiderQuery() {

        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread; the runnable then runs on that
        // thread.
        Handler handler = new Handler();
        Runnable enrollServer = new Runnable() {
            @Override
            public void run() {
                // Clearing the flag here means a cancel only affects the run that was pending when
                // it was issued.
                if (mCancelQuery) {
                    mCancelQuery = false;
                    return;
                }

                doJHInsiderQuery();
            }
        };

        // The query runs after one second, giving a cancelJHInsiderQuery call in that window a
        // chance to stop it.
        handler.postDelayed(enrollServer, 1000);
    }

    public void cancelJHInsiderQuery() {
        mCancelQuery = true;
    }

    /**
     * Resets the counters and day list and overwrites the cached response, so a later constructor
     * does not restore old data.
     */
    public void clearStats() {
        mSeasonNumLiftRides = 0;
        mSeasonNumTramRides = 0;
        mSeasonNumDaysOnMountain = 0;

        mpScanData = new ArrayList<SLJHInsiderDay>();

        JSONObject pJSONObject = null;
        try {
            pJSONObject = new JSONObject();
            // The saved object has "result" as a string, so a later processJSON fails at
            // getJSONObject("result") with a JSONException and leaves the stats empty.
            pJSONObject.put("result", "false");
            saveJHInsiderData(pJSONObject, kUserJHInsiderFile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without any request or event when running without a server, when there is no local
     * user guid, when the app guid is empty (logged), or when no external reference id is stored
     * yet.
     */
    public void doJHInsiderQuery() {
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
        if (SLAndroidResortInfoPrefs.getInstance().getExternalRefId().isEmpty()) {
            return;
        }

        String urlString = SLAppServerURL.getInstance().JHInsiderQueryURL(SLDataMgr.getInstance().userLocal.guid);

        Map<String, String> pParms = new HashMap<String, String>();

        // The request body is an empty JSON object; the user is identified only by the guid in the
        // URL.
        JSONObject pJSONObject = new JSONObject(pParms);

        JsonObjectRequest jsonObReq = new JsonObjectRequest(Request.Method.POST, urlString, pJSONObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Only responses that processJSON accepts are cached, so a failed or malformed
                // response never replaces the stored one.
                if (processJSON(response)) {
                    saveJHInsiderData(response, kUserJHInsiderFile);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A connection failure only logs; the previous stats and cache stay in place and
                // no update event is posted.
                SLLog.error("JHInsiderQuery Connection failed!");
            }
        });

        SLServerComm.getInstance().registerVolleyRequest(jsonObReq);
    }

    /**
     * Appends a fixed 10:00:00 time to a yyyy-MM-dd day string and parses it in the app timezone;
     * on a parse failure it logs the exception and returns null.
     */
    private Date dateFromJHDay(String jhDay) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone(SLAppInfo.getInstance().appTimezone));

        String jhTimestamp = jhDay + " 10:00:00";
        Date date = null;
        try {
            date = dateFormat.parse(jhTimestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Expects result.status, result.external_ref_id and result.season, an array of days each with
     * "date" and "lifts" entries carrying "lift_guid" and "count"; any missing key throws
     * JSONException and returns false. Counters and the day list are reset before the loop, so an
     * exception partway through leaves partial data and posts no event.
     */
    private boolean processJSON(JSONObject pJSONObj) {
        try {
            JSONObject pJSONResult = pJSONObj.getJSONObject("result");
            String resultStatus = pJSONResult.getString("status");
            if (!resultStatus.equalsIgnoreCase("true")) {
                SLLog.error("FAILED SERVER: JHInsiderQuery");
                return false;
            }

            String external_ref_id = pJSONResult.getString("external_ref_id");
            // An empty id from the server does not clear a stored one; a non-empty id replaces it,
            // which also enables later doJHInsiderQuery calls.
            if (!external_ref_id.isEmpty()) {
                SLAndroidResortInfoPrefs.getInstance().setExternalRefId(external_ref_id);
            }

            JSONArray pJSONSeason = pJSONResult.getJSONArray("season");

            if (pJSONSeason != null) {
                mSeasonNumDaysOnMountain = 0;
                mSeasonNumLiftRides = 0;
                mSeasonNumTramRides = 0;
                mpScanData = new ArrayList<SLJHInsiderDay>();

                SLSkiSeasonFilter filter = SLSkiSeasonFilter.currentSeasonInstance();

                for (int i = 0; i < pJSONSeason.length(); i++) {
                    JSONObject pJSONDay = pJSONSeason.getJSONObject(i);
                    JSONArray pJSONLifts = pJSONDay.getJSONArray("lifts");
                    // Days with no lifts are skipped completely: they are neither counted as days
                    // on the mountain nor added to mpScanData.
                    if (pJSONLifts == null) continue;
                    if (pJSONLifts.length() <= 0) continue;

                    String jhDate = pJSONDay.getString("date");

                    SLJHInsiderDay insiderDay = new SLJHInsiderDay();
                    insiderDay.created = dateFromJHDay(jhDate);
                    
                    // The day counts toward the season totals only if it falls in the
                    // current-season filter, but it is stored in mpScanData either way;
                    // getStatsResultsMerged applies its own filter.
                    if (filter.dateInFilter(SLTimeUtil.dateToServerString(insiderDay.created))) {
                        mSeasonNumDaysOnMountain++;
                    }

                    insiderDay.liftArray = new ArrayList<SLJHInsiderLift>();

                    int jhNumLiftRides = 0;
                    int jhNumTramRides = 0;
                    for (int x = 0; x < pJSONLifts.length(); x++) {

                        JSONObject pJSONLift = pJSONLifts.getJSONObject(x);
                        String jhLiftGuidStr = pJSONLift.getString("lift_guid");
                        int jhNumLiftRidesLift = pJSONLift.getInt("count");

                        if (filter.dateInFilter(SLTimeUtil.dateToServerString(insiderDay.created))) {
                            mSeasonNumLiftRides += jhNumLiftRidesLift;
                        }
                        // Per-day totals include every lift whatever the season. For example, an
                        // in-season day with lift A at 3 and the matched guid below at 2 adds 5
                        // lift rides, 2 tram rides and 1 day.
                        jhNumLiftRides += jhNumLiftRidesLift;

                        // Rides on this one lift guid, compared case-insensitively, are counted as
                        // tram rides in addition to being counted as lift rides.
                        if (jhLiftGuidStr.equalsIgnoreCase("392fb3ab-cbc3-446c-898e-4a990cc9e453")) {
                            if (filter.dateInFilter(SLTimeUtil.dateToServerString(insiderDay.created))) {
                                mSeasonNumTramRides += jhNumLiftRidesLift;
                            }
                            jhNumTramRides += jhNumLiftRidesLift;
                        }

                        SLJHInsiderLift liftsActivity = new SLJHInsiderLift();
                        liftsActivity.liftGuid = jhLiftGuidStr;
                        liftsActivity.numLiftRides = jhNumLiftRidesLift;

                        insiderDay.liftArray.add(liftsActivity);
                    }

                    insiderDay.totalNumLiftRides = jhNumLiftRides;
                    insiderDay.totalNumTramRides = jhNumTramRides;

                    mpScanData.add(insiderDay);
                }
            }

            // Posted only when every entry parsed; the constructor's replay posts it too, during
            // construction.
            EventBus.getDefault().post(new SL_EVENT_JH_INSIDER_UPDATE());

            SLLog.info("JHInsiderQuery success");
        } catch (JSONException e) {
            SLLog.error("Error parsing JHInsiderQuery JSON");
            return false;
        }

        return true;
    }

    /**
     * Returns a new object holding the counters from the last successful parse, so callers cannot
     * change the stored totals through it.
     */
    public SLJHStatsResults getStatsResultsScannedOnlyCurrentSeason() {
        SLJHStatsResults result = new SLJHStatsResults();
        result.numTramRides = mSeasonNumTramRides;
        result.numLiftRides = mSeasonNumLiftRides;
        result.numDaysOnMountain = mSeasonNumDaysOnMountain;
        return result;
    }

    /**
     * Merges the Insider days into the caller's season and mutates it in place: for each Insider
     * day in the filter that falls on the same yyyy-MM-dd (app timezone) as a season day, it adds
     * lift objects for the Insider rides the season day lacks, raising both the day's and the
     * season's numLifts. Days returned are unmatched Insider days plus every season day; lift
     * rides are the unmatched Insider totals plus each season day's numLifts after the top-up.
     */
    public SLJHStatsResults getStatsResultsMerged(SLSkiSeasonData season, SLSkiSeasonFilter filter) {
        ArrayList<SLSkiSeasonDay> dayList = SLSkiSeasonDisplay.getInstance().dayArrayFromSeason(season);
        SLJHStatsResults results = new SLJHStatsResults();
        results.numTramRides = 0;
        results.numLiftRides = 0;
        results.numDaysOnMountain = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone(SLAppInfo.getInstance().appTimezone));
        // One Calendar is reused to format both Insider and season dates, so each use calls
        // setTime first.
        Calendar serverCal = Calendar.getInstance();

        // Holds the last looked-up resort and refreshes it only when a matched season day has a
        // different resort guid, so consecutive days at the same resort need a single lookup.
        SLResortListEntry cachedResort = null;
        for (SLJHInsiderDay day : mpScanData) {
            if (!filter.dateInFilter(SLTimeUtil.dateToServerString(day.created))) continue;

            serverCal.setTime(day.created);
            String dateStr = sdf.format(serverCal.getTime());

            boolean addToInsightsOnly = true;
            for (SLSkiSeasonDay seasonDay : dayList) {
                serverCal.setTime(seasonDay.created);
                String dateStrSeason = sdf.format(serverCal.getTime());

                if (dateStr.equalsIgnoreCase(dateStrSeason)) {
                    addToInsightsOnly = false;

                    if (cachedResort == null || !cachedResort.guid.isEqual(seasonDay.resortGuid)) {
                        cachedResort = SLResortList.getInstance().getResortByGuid(seasonDay.resortGuid);
                    }

                    for (SLJHInsiderLift jhInsiderLiftData : day.liftArray) {
                        // If the Insider data has 5 rides on a lift and the season day's groups
                        // already hold 3, one object with numTimes 2 is added; if they hold 6,
                        // nothing is added and no negative count is applied.
                        int maxLiftsForLiftId = jhInsiderLiftData.numLiftRides;

                        int numLiftsForLiftId = 0;

                        for (SLSkiSeasonGroup group : seasonDay.skiSeasonGroups) {
                            numLiftsForLiftId += group.getCountOfObjectByGuid(jhInsiderLiftData.liftGuid);
                        }

                        // Add only the Insider rides not already present in the season day
                        int numLiftsRemainingForLiftId = maxLiftsForLiftId - numLiftsForLiftId;
                        if (numLiftsRemainingForLiftId > 0) {
                            SLSkiSeasonObject liftObject = new SLSkiSeasonObject();
                            liftObject.guid = jhInsiderLiftData.liftGuid;
                            SLDataInfo liftInfo = cachedResort.resortData.getLiftByGuid(liftObject.guid);
                            if (liftInfo != null) {
                                liftObject.name = liftInfo.name;
                            } else {
                                liftObject.name = "???";
                            }
                            liftObject.type = 1;
                            liftObject.numTimes = numLiftsRemainingForLiftId;
                            liftObject.created = seasonDay.created;
                            liftObject.resortName = seasonDay.resortName;
                            liftObject.resortGuid = seasonDay.resortGuid;
                            // New objects always go into the first group, so every matched season
                            // day must have at least one group or get(0) throws.
                            SLSkiSeasonGroup actionGroup = seasonDay.skiSeasonGroups.get(0);
                            actionGroup.skiSeasonObjects.add(liftObject);
                            seasonDay.numLifts += numLiftsRemainingForLiftId;
                            season.numLifts += numLiftsRemainingForLiftId;
                        }
                    }
                }
            }

            // Matched days are already counted through dayList below. Only unmatched Insider days
            // add their own day and lift ride counts here; tram rides come from every Insider day.
            if (addToInsightsOnly) {
                // Only unmatched days add their totals here, because matched days are counted
                // through dayList below, where they already include the rides added above.
                results.numDaysOnMountain++;
                results.numLiftRides += day.totalNumLiftRides;
            }
            results.numTramRides += day.totalNumTramRides;
        }

        // Season days are counted whether or not they fall inside filter; the filter only limits
        // which Insider days are merged or counted.
        for (SLSkiSeasonDay seasonDay : dayList) {
            results.numDaysOnMountain++;
            results.numLiftRides += seasonDay.numLifts;
        }

        return results;
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_APP_TO_FOREGROUND event) {
    }
}
