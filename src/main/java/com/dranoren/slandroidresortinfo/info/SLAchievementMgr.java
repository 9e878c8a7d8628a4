/*
 * Keeps the user's achievement definitions, their saved progress, and a flag that marks when that
 * progress must be uploaded, as one JSON document that is written to a file in app storage.
 * Nothing runs until appSupportAchievementsAndMedals loads the file and registers for EventBus
 * events; before that, queries return empty lists, zero or null. processJson builds the
 * achievement objects from resort info, sending type 1 entries to SLMedalMgr, and
 * onResortInfoUpdate copies saved per-guid state into them. Location and completed-object events
 * advance steps; trigger events only set mSaveAchievementSaveData, which a later handler turns
 * into a save-to-server value of 1 and a call to saveAchievements. saveAchievements writes the
 * file and starts the upload, and achievementDataAddSuccess clears the flag and records when that
 * upload began.
 */
package com.dranoren.slandroidresortinfo.info;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidresortinfo.R;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.resortservercomm.SLAchievementDataAdd;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerComm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SLAchievementMgr implements SLAchievementDataAdd.SLAchievementDataAddDelegate {
    /**
     * Created on the first getInstance call and kept for the life of the process; every caller
     * shares this one instance and its state.
     */
    static SLAchievementMgr spSingleton;
    public static SLAchievementMgr getInstance() {
        if(spSingleton == null) {
            spSingleton = new SLAchievementMgr();
        }
        return spSingleton;
    }

    /**
     * Achievements start disabled, and mpAchievementArray and mpAchievementSaveData stay null
     * until appSupportAchievementsAndMedals runs, which is why most public methods check
     * mAppSupportsAchievements first.
     */
    private SLAchievementMgr() {
        mAppSupportsAchievements = false;
    }

    /**
     * Builds the path of an "SLAchievements" folder under the app's internal files directory and
     * creates it with mkdirs if it is absent. A failed mkdirs is only logged and the path is still
     * returned, so the later file read or write reports its own error.
     */
    private static String getPrivateDocsDir() {
        String docs = SLAndroidPlatform.getApplication().getFilesDir().getAbsolutePath()+ File.separator+"SLAchievements";

        // create path if needed
        File pathFile = new File(docs);
        if (!pathFile.exists() ) {
            boolean created = pathFile.mkdirs();
            if( !created ) {
                SLLog.error("Unable to create achievements data path: "+docs);
            }
        }
        return docs;
    }
    /**
     * Server-format time captured just before an upload is requested; on success it becomes the
     * stored last-save-to-server timestamp, so the record shows when the upload started, not when
     * it finished.
     */
    private String mSaveToServerTimestamp = "";
    private boolean mAppSupportsAchievements;
    /**
     * Call this once: a second call would re-register the same subscriber, which EventBus rejects
     * with an exception. Registering last means no event handler can run before the save document
     * is loaded, and setting the delegate routes upload results back to achievementDataAddSuccess.
     */
    public void appSupportAchievementsAndMedals() {
        mAppSupportsAchievements = true;
        SLLog.info("App supports achievements and medals");
        // Called only for its side effect of creating the storage folder; the returned path is not
        // needed here.
        getPrivateDocsDir();
        mpAchievementArray = new ArrayList<SLAchievementObj>();
        SLResortServerComm.getInstance().achievementDataAdd.delegate = this;
        loadAchievements();
        EventBus.getDefault().register(this);
    }
    private ArrayList<SLAchievementObj> mpAchievementArray;
    /**
     * Status 2 counts as active, and status 1 also counts in dev mode. An incomplete achievement
     * is listed only when the filter covers all seasons or the current season. A completed one is
     * listed when its completedTimestamp falls inside the filter's date range.
     */
    public ArrayList<SLAchievementObj> getAchievementArrayToShow(SLSkiSeasonDisplay.SLSkiSeasonFilter pFilter) {
        ArrayList<SLAchievementObj> pArray = new ArrayList<SLAchievementObj>();
        if( !mAppSupportsAchievements ) {
            return pArray;
        }
        for (SLAchievementObj pObj : mpAchievementArray) {
            boolean active = pObj.active == 2;
            if( SLAndroidResortInfo.getInstance().devMode ) {
                active = (pObj.active == 2) || (pObj.active == 1);
            }
            if( active ) {
                if (!pObj.completed && (pFilter.allSeasons || pFilter.currentSeason)) {
                    pArray.add(pObj);
                } else if(pFilter.dateInFilter(pObj.completedTimestamp))  {
                    pArray.add(pObj);
                }
            }
        }
        return pArray;
    }
    /**
     * Matches on the calendar day at the resort, not the exact instant: each date goes to a server
     * string and then to a dashed resort-time string. Two completions at different hours of the
     * same resort-local day therefore give equal strings and both match.
     */
    public ArrayList<SLAchievementObj> getCompletedAchievementArrayFromDate(Date pSrcDate, String resortTimeZoneLabel) {
        String srcDateString = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.dateToServerString(pSrcDate), resortTimeZoneLabel);
        ArrayList<SLAchievementObj> pArray = new ArrayList<SLAchievementObj>();
        for (SLAchievementObj pObj : mpAchievementArray) {
            if( pObj.completed ) {
                String achDateString = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.dateToServerString(pObj.completedTimestamp), resortTimeZoneLabel);
                if (achDateString.equalsIgnoreCase(srcDateString))
                    pArray.add(pObj);
            }
        }
        return pArray;
    }
    /**
     * Open means active by the same status rule as the list, not completed and not in progress, so
     * it is the complement of numOfInProgressAchievements among incomplete achievements.
     * Incomplete achievements are counted only for all-season or current-season filters.
     */
    public int numOfOpenAchievements(SLSkiSeasonDisplay.SLSkiSeasonFilter pFilter) {
        int count = 0;
        if( !mAppSupportsAchievements ) {
            return count;
        }
        if( pFilter.allSeasons || pFilter.currentSeason  ) {
            for (SLAchievementObj pObj : mpAchievementArray) {
                boolean active = pObj.active == 2;
                if( SLAndroidResortInfo.getInstance().devMode ) {
                    active = (pObj.active == 2) || (pObj.active == 1);
                }
                if( active ) {
                    if (!pObj.completed && !pObj.inProgress() )
                        ++count;
                }
            }
        }
        return count;
    }

    public int numOfInProgressAchievements(SLSkiSeasonDisplay.SLSkiSeasonFilter pFilter) {
        int count = 0;
        if( !mAppSupportsAchievements ) {
            return count;
        }
        if( pFilter.allSeasons || pFilter.currentSeason ) {
            for (SLAchievementObj pObj : mpAchievementArray) {
                boolean active = pObj.active == 2;
                if( SLAndroidResortInfo.getInstance().devMode ) {
                    active = (pObj.active == 2) || (pObj.active == 1);
                }
                if( active ) {
                    if (!pObj.completed && pObj.inProgress() )
                        ++count;
                }
            }
        }
        return count;
    }
    /**
     * Unlike the open and in-progress counts, this one ignores the active status and counts any
     * completed achievement whose completion time passes the filter.
     */
    public int numOfCompletedAchievements(SLSkiSeasonDisplay.SLSkiSeasonFilter pFilter) {
        int count = 0;
        if( !mAppSupportsAchievements ) {
            return count;
        }
        for (SLAchievementObj pObj : mpAchievementArray) {
            if (pObj.completed && pFilter.dateInFilter(pObj.completedTimestamp))
                ++count;
        }
        return count;
    }
    /**
     * Linear, case-insensitive search by guid; returns null when achievements are disabled or no
     * guid matches.
     */
    public SLAchievementObj getAchievementByGuid(String pGuid) {
        SLAchievementObj pObj = null;
        if( !mAppSupportsAchievements ) {
            return pObj;
        }
        for (int i=0; i<mpAchievementArray.size(); ++i) {
            pObj = mpAchievementArray.get(i);
            if( pObj.guid.equalsIgnoreCase(pGuid) )
                return pObj;
        }
        // Needed because after the loop pObj still refers to the last element checked, which would
        // otherwise be returned for a guid that was not found.
        pObj = null;
        return pObj;
    }

    /**
     * Fills the template placeholders shared by achievements and medals. Unit words follow the
     * imperial preference (any value above 0 means feet and miles). The same pValue fills the
     * vertical, distance and plain-number placeholders, so only the ones present in the text
     * matter; for example, 12000 under {{value}} becomes "12,000" in an English locale.
     */
    private String replaceStringWithValue( String pText, int pValue, String pTargetText) {
        String pValueText;
        if( SLAppPrefs.getInstance().getImperialUnits() > 0 ) {
            pText = pText.replace("{{vert_units}}", SLAndroidPlatform.getApplication().getString(R.string.feet));
            pText = pText.replace("{{dist_units}}", SLAndroidPlatform.getApplication().getString(R.string.miles));
        } else {
            pText = pText.replace("{{vert_units}}", SLAndroidPlatform.getApplication().getString(R.string.metres));
            pText = pText.replace("{{dist_units}}", SLAndroidPlatform.getApplication().getString(R.string.km));
        }
        pText = pText.replace("{{vert_value}}", SLUnitUtil.verticalFeetToStringNoUnits((float)pValue));
        pText = pText.replace("{{dist_value}}", SLUnitUtil.distanceMilesToStringNoUnits((float)pValue));
        pText = pText.replace("{{value}}", NumberFormat.getIntegerInstance().format(pValue));
        pText = pText.replace("{{timestamp}}", pTargetText);
        pValueText = pText;
        return pValueText;
    }
    /**
     * Achievements have no extra placeholders, so this only applies the shared replacements.
     */
    public String replaceAchievementStringWithValue( SLAchievementObj pObj, String pText, int pValue, String pTargetText) {
        String pValueText;
        pValueText = this.replaceStringWithValue(pText, pValue, pTargetText);
        return pValueText;
    }
    /**
     * The medal's completion target is substituted after the shared replacements, using the same
     * integer grouping as {{value}}.
     */
    public String replaceMedalStringWithValue( SLMedalObj pObj, String pText, int pValue, String pTargetText) {
        String pValueText;
        pValueText = this.replaceStringWithValue(pText, pValue, pTargetText);
        pValueText = pValueText.replace("{{target}}", NumberFormat.getIntegerInstance().format(pObj.getCompletionTarget()));
        return pValueText;
    }

    /**
     * The whole persisted document: version, save-to-server flag, last upload timestamp, an
     * achievements dictionary keyed by guid and a medals dictionary. The same object is written to
     * disk, handed out by getAchievementSaveData and replaced by restoreStats.
     */
    private JSONObject mpAchievementSaveData;

    private final static String kSLPlatformAchievementsVersionKey = "kSLPlatformAchievementsVersion";
    private final static String kSLPlatformAchievementsSaveToServerKey = "kSLPlatformAchievementsSaveToServer";
    private final static String kSLPlatformAchievementsLastSaveToServerTimestampKey = "kSLPlatformAchievementsLastSaveToServerTimestamp";
    private final static String kSLPlatformAchievementsDictionary = "kSLPlatformAchievementsDictionary";
    private final static String kSLPlatformMedalsDictionary = "kSLPlatformMedalsDictionary";

    private final static String kAchievementsDataFilename = "sl_achievements_data.json";

    /**
     * Replaces everything with a fresh default document whose dictionaries are empty and whose
     * flag is 0, clears the medals, and writes that empty state over the file. Because the array
     * is emptied first, saveAchievements adds no entries; the list is rebuilt only when
     * processJson runs again.
     */
    public void deleteAllAchievementsAndMedals() {
        if( !mAppSupportsAchievements ) {
            return;
        }
        mpAchievementArray = new ArrayList<SLAchievementObj>();
        mSaveToServerTimestamp = "";
        mpAchievementSaveData = new JSONObject();
        try {
            mpAchievementSaveData.put(kSLPlatformAchievementsVersionKey, 1);
            mpAchievementSaveData.put(kSLPlatformAchievementsSaveToServerKey, 0);
            mpAchievementSaveData.put(kSLPlatformAchievementsLastSaveToServerTimestampKey, "1970-01-01 00:00:01");
            JSONObject dictionary = new JSONObject();
            mpAchievementSaveData.put(kSLPlatformAchievementsDictionary, dictionary);
            dictionary = new JSONObject();
            mpAchievementSaveData.put(kSLPlatformMedalsDictionary, dictionary);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SLMedalMgr.getInstance().deleteAllMedals();
        saveAchievements();
        SLResortInfoMgr.getInstance().getResortInfo();
        SLLog.info("Deleted all achievements and medals");        
    }

    /**
     * Pending-save flag, set by the trigger events and restoreStats. Every handler that consumes
     * it sets the document's save-to-server key to 1 before saving, which is what makes
     * saveAchievements start an upload.
     */
    private boolean mSaveAchievementSaveData;
    @org.greenrobot.eventbus.Subscribe
    public void onEnteringForeground(SLMessageEvents.SL_EVENT_APP_TO_FOREGROUND pEvent) {
        if( !mAppSupportsAchievements ) {
            return;
        }
        SLMedalMgr.getInstance().enteringForeground();
        boolean updatedData = false;
        for (SLAchievementObj pObj : mpAchievementArray) {
            if (pObj.checkIfTimedOut()) {
                updatedData = true;
            }
        }
        if( updatedData || mSaveAchievementSaveData )  {
            mSaveAchievementSaveData = false;
            try {
                mpAchievementSaveData.put(kSLPlatformAchievementsSaveToServerKey, 1);
            } catch (JSONException e) {
            }
            saveAchievements();
        }
    }
    /**
     * Returns true at the first completed achievement in range; only if none is found does the
     * answer come from the medal manager.
     */
    public boolean completedAchievementOrMedalInTimePeriod(SLSkiSeasonDisplay.SLSkiSeasonFilter pFilter) {
        if( !mAppSupportsAchievements ) {
            return false;
        }
        for (SLAchievementObj pObj : mpAchievementArray) {
            if (pObj.completed && pFilter.dateInFilter(pObj.completedTimestamp)) {
                return true;
            }
        }
        return SLMedalMgr.getInstance().completedMedalInTimePeriod(pFilter);
    }

    @Override
    public void achievementDataAddSuccess() {
        try {
            // update timestamp
            mpAchievementSaveData.put(kSLPlatformAchievementsSaveToServerKey, 0);
            mpAchievementSaveData.put(kSLPlatformAchievementsLastSaveToServerTimestampKey, mSaveToServerTimestamp);
        } catch (JSONException e1) {
        }
        if( mSaveAchievementSaveData )  {
            mSaveAchievementSaveData = false;
            try {
                mpAchievementSaveData.put(kSLPlatformAchievementsSaveToServerKey, 1);
            } catch (JSONException e) {
            }
        }
        saveAchievements();
    }
    @Override
    public void achievementDataAddConnectionFailure() {
    }
    @Override
    public void achievementDataAddFailure(JSONObject pStatus) {
    }

    @org.greenrobot.eventbus.Subscribe
    public void onLocationUpdate(SLMessageEvents.SL_EVENT_LOCATION_ALWAYS_UPDATE pEvent) {
        if( !mAppSupportsAchievements ) {
            return;
        }
        if(SLDataMgr.getInstance().getCurGroup() == null) {
            return;
        }
        String resortGuid = SLDataMgr.getInstance().getCurGroup().resortGuid.guid;

        for (SLAchievementObj pObj : mpAchievementArray) {
            if( SLAndroidResortInfo.getInstance().devMode ) {
                if( ((pObj.active == 2) || (pObj.active == 1)) && !pObj.completed)
                    pObj.doStepsLocationChanged(resortGuid);
            } else {
                if( (pObj.active == 2) && !pObj.completed)
                    pObj.doStepsLocationChanged(resortGuid);
            }
        }
        activateSaveWithServer();
    }
    @org.greenrobot.eventbus.Subscribe
    public void onCompletedObj(SLMessageEvents.SL_EVENT_USER_OBJECT_COMPLETED pEvent) {
        if( !mAppSupportsAchievements ) {
            return;
        }
        if(SLDataMgr.getInstance().getCurGroup() == null) {
            SLLog.error("No current group for SLAchievementMgr::onCompletedObj: "+pEvent.objGuid);
            return;
        }
        String resortGuid = SLDataMgr.getInstance().getCurGroup().resortGuid.guid;

        SLResortListEntry pResort = SLResortList.getInstance().getResortByGuid(resortGuid);
        if( pResort == null) {
            SLLog.error("No resort to find achievement object guid: "+resortGuid);
            return;
        }
        SLDataInfo pObjInfo = pResort.resortData.getObjectByGuid(pEvent.objGuid);
        if( pObjInfo == null) {
            SLLog.error("No SLDataInfo for achievement object guid: "+pEvent.objGuid);
            return;
        }
        SLLog.info("SLAchievementMgr::completedObjEvent: "+pObjInfo.name+": "+pEvent.objGuid);

        for (SLAchievementObj pObj : mpAchievementArray) {
            if( SLAndroidResortInfo.getInstance().devMode ) {
                if( ((pObj.active == 2) || (pObj.active == 1)) && !pObj.completed)
                    pObj.doStepsCompletedObj(pObjInfo, resortGuid);
            } else {
                if( (pObj.active == 2) && !pObj.completed)
                    pObj.doStepsCompletedObj(pObjInfo, resortGuid);
            }
        }
        activateSaveWithServer();
    }
    @org.greenrobot.eventbus.Subscribe
    public void onAchievementTrigger(SLAndroidResortInfoMessageEvents.SL_EVENT_ACHIEVEMENT_TRIGGER pEvent) {
        // Trigger handlers only mark a save as pending; the write and upload happen in the next
        // handler that consumes the flag.
        mSaveAchievementSaveData = true;
    }
    @org.greenrobot.eventbus.Subscribe
    public void onMedalTrigger(SLAndroidResortInfoMessageEvents.SL_EVENT_MEDAL_TRIGGER pEvent) {
        mSaveAchievementSaveData = true;
    }
    @org.greenrobot.eventbus.Subscribe
    public void onAchievementStepTrigger(SLAndroidResortInfoMessageEvents.SL_EVENT_ACHIEVEMENT_STEP_TRIGGER pEvent) {
        mSaveAchievementSaveData = true;
    }

    /**
     * Consumes the pending flag, marks the document for upload and saves; with no pending flag it
     * does nothing.
     */
    private void activateSaveWithServer() {
        if( mSaveAchievementSaveData )  {
            mSaveAchievementSaveData = false;
            try {
                mpAchievementSaveData.put(kSLPlatformAchievementsSaveToServerKey, 1);
            } catch (JSONException e) {
            }
            saveAchievements();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResortInfoUpdate(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO pEvent) {
        if( !mAppSupportsAchievements ) {
            return;
        }
        JSONObject dictionary = mpAchievementSaveData.optJSONObject(kSLPlatformAchievementsDictionary);
        if( dictionary == null ) {
            SLLog.error("No Achievement dictionary");
            return;
        }
        JSONObject entry;

        for (SLAchievementObj pObj : mpAchievementArray) {
            entry = dictionary.optJSONObject(pObj.guid);
            if( entry != null )  {
                pObj.loadState(entry);
                if (pObj.checkIfTimedOut()) {
                    mSaveAchievementSaveData = true;
                }
            }
        }
        dictionary = mpAchievementSaveData.optJSONObject(kSLPlatformMedalsDictionary);
        if( dictionary == null ) {
            SLLog.error("No Medal dictionary");
            return;
        }
        SLMedalMgr.getInstance().loadMedals(dictionary);

        SLLog.debug("Achievement state loaded from in-memory JSON object");
        if (mpAchievementSaveData.optInt(kSLPlatformAchievementsSaveToServerKey, 0) > 0) {
            mSaveAchievementSaveData = true;
        }
        if( mSaveAchievementSaveData )  {
            mSaveAchievementSaveData = false;
            try {
                mpAchievementSaveData.put(kSLPlatformAchievementsSaveToServerKey, 1);
            } catch (JSONException e) {
            }
            saveAchievements();
        }
    }
    /**
     * Returns the live document, not a copy, and only while an upload is pending (key above 0);
     * otherwise null.
     */
    public JSONObject getAchievementSaveData() {
        if( !mAppSupportsAchievements ) {
            return null;
        }
        if (mpAchievementSaveData.optInt(kSLPlatformAchievementsSaveToServerKey, 0) > 0) {
            return mpAchievementSaveData;
        }
        return null;
    }

    /**
     * Rebuilds the achievements dictionary from each object's saveState, removing an entry when
     * saveState returns null, and lets the medal manager write its own dictionary. It then writes
     * the file, and finally starts an upload when the key is above 0. Entries whose guid is not in
     * the array are left as they are. If either dictionary is missing, it returns before writing,
     * so a document that failed to load never overwrites the file.
     */
    private void saveAchievements() {
        JSONObject dictionary;
        JSONObject entry;

        String docs = getPrivateDocsDir();
        String path = docs + File.separator + kAchievementsDataFilename;

        try {
            dictionary = mpAchievementSaveData.optJSONObject(kSLPlatformAchievementsDictionary);
            if (dictionary == null) {
                SLLog.error("No Achievement dictionary");
                return;
            }
            for (SLAchievementObj pObj : mpAchievementArray) {
                entry = pObj.saveState();
                if (entry != null) {
                    dictionary.put(pObj.guid, entry);
                } else {
                    entry = dictionary.optJSONObject(pObj.guid);
                    if (entry != null) {
                        dictionary.remove(pObj.guid);
                    }
                }
            }
            dictionary = mpAchievementSaveData.optJSONObject(kSLPlatformMedalsDictionary);
            if (dictionary == null) {
                SLLog.error("No Medal dictionary");
                return;
            }
            SLMedalMgr.getInstance().saveMedals(dictionary);
        } catch (JSONException e) {
            SLLog.error("Invalid Achievement Data to save");
            return;
        }

        try {
            String data = mpAchievementSaveData.toString();

            File file = new File(docs, kAchievementsDataFilename);
            // FileWriter replaces any existing file contents, and the finally block closes the
            // writer even when write throws.
            FileWriter fWriter = new FileWriter(file);
            BufferedWriter writer = new BufferedWriter(fWriter);
            try {
                writer.write(data);
            } finally {
                writer.close();
            }
        } catch ( IOException e ) {
            SLLog.error("Unable to save achievement data: "+kAchievementsDataFilename);
            return;
        }

        SLLog.debug("Achievement data saved: "+kAchievementsDataFilename);

        // initiate save to server
        if (mpAchievementSaveData.optInt(kSLPlatformAchievementsSaveToServerKey, 0) > 0) {
            // Without a local user guid no upload is sent, but the key stays at 1, so a later save
            // tries again.
            if (SLDataMgr.getInstance().userLocal.guid.exists()) {
                // Captured before the request so that achievementDataAddSuccess records the time
                // this upload was started.
                mSaveToServerTimestamp = SLTimeUtil.currentTimeAsServer();
                SLResortServerComm.getInstance().achievementDataAdd.doAchievementDataAdd();
            }
        }
    }
    /**
     * With no file, it starts from the default document (version 1, flag 0, empty dictionaries).
     * Otherwise it memory-maps the whole file, decodes it with the platform default charset, and
     * adopts it only if it parses, has version 0 or 1 and has both dictionaries. An empty
     * last-upload timestamp is then replaced with the default value.
     */
    private void loadAchievements() {
        JSONObject json;

        String docs = getPrivateDocsDir();
        String path = docs + File.separator + kAchievementsDataFilename;

        File file = new File(path);
        if (!file.exists()) {
            mpAchievementSaveData = new JSONObject();
            try {
                mpAchievementSaveData.put(kSLPlatformAchievementsVersionKey, 1);
                mpAchievementSaveData.put(kSLPlatformAchievementsSaveToServerKey, 0);
                mpAchievementSaveData.put(kSLPlatformAchievementsLastSaveToServerTimestampKey, "1970-01-01 00:00:01");
                JSONObject dictionary = new JSONObject();
                mpAchievementSaveData.put(kSLPlatformAchievementsDictionary, dictionary);
                dictionary = new JSONObject();
                mpAchievementSaveData.put(kSLPlatformMedalsDictionary, dictionary);
            } catch (JSONException e1) {
            }

            SLLog.info("WARN: No achievement save data found");
            return;
        }

        // Stays empty, without dictionaries, unless the file below loads, so nothing is written
        // over it or uploaded.
        mpAchievementSaveData = new JSONObject();
        StringBuffer buffer = null;
        try {
            FileInputStream stream = new FileInputStream(file);
            try {
                FileChannel channel = stream.getChannel();
                MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
                buffer = new StringBuffer(Charset.defaultCharset().decode(byteBuffer).toString());
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            SLLog.error("Invalid achievement save data: " + kAchievementsDataFilename);
            return;
        }
        if (buffer == null) {
            SLLog.error("Invalid achievement save data: " + kAchievementsDataFilename);
            return;
        }
        try {
            json = new JSONObject(buffer.toString());
        } catch (JSONException e) {
            SLLog.error("Unable to parse achievement data: " + kAchievementsDataFilename);
            return;
        }
        // A missing version key defaults to -1 and is rejected; version 0 is accepted here,
        // whereas restoreStats rejects it.
        int version = json.optInt(kSLPlatformAchievementsVersionKey,-1);
        if( version < 0 || version > 1 ) {
            SLLog.error("Achievement save data version number from future: " + kAchievementsDataFilename);
            return;
        }
        JSONObject dictionary = json.optJSONObject(kSLPlatformAchievementsDictionary);
        if( dictionary == null ) {
            SLLog.error("Achievement save data missing achievements dictionary: " + kAchievementsDataFilename);
            return;
        }
        dictionary = json.optJSONObject(kSLPlatformMedalsDictionary);
        if( dictionary == null ) {
            SLLog.error("Achievement save data missing medals dictionary: " + kAchievementsDataFilename);
            return;
        }

        mpAchievementSaveData = json;
        String timestamp = mpAchievementSaveData.optString(kSLPlatformAchievementsLastSaveToServerTimestampKey,"");
        if( timestamp == null || timestamp.isEmpty() ) {
            try {
                mpAchievementSaveData.put(kSLPlatformAchievementsLastSaveToServerTimestampKey, "1970-01-01 00:00:01");
            } catch (JSONException e) { }
        }

        SLLog.info("Achievement data loaded: " + path);
    }
    /**
     * Requires a version of 1 (a missing key reads as 0), but fills in missing dictionaries
     * instead of rejecting the data. The caller's object itself becomes the save document, so
     * later changes write into it. The pending flag is then set so the update below saves the data
     * and starts an upload.
     */
    public void restoreStats( JSONObject pContents ) {
        if( !mAppSupportsAchievements ) {
            return;
        }
        int version = pContents.optInt(kSLPlatformAchievementsVersionKey,0);
        if( version == 0 ) {
            SLLog.error("Achievement restore data has no version number");
            return;
        }
        if( version > 1 ) {
            SLLog.error("Achievement restore data version number from future");
            return;
        }
        JSONObject dictionary = pContents.optJSONObject(kSLPlatformAchievementsDictionary);
        if( dictionary == null ) {
            dictionary = new JSONObject();
            try {
                pContents.put(kSLPlatformAchievementsDictionary, dictionary);
            } catch (JSONException e) {
            }
        }
        dictionary = pContents.optJSONObject(kSLPlatformMedalsDictionary);
        if( dictionary == null ) {
            dictionary = new JSONObject();
            try {
                pContents.put(kSLPlatformMedalsDictionary, dictionary);
            } catch (JSONException e) {
            }
        }

        mpAchievementSaveData = pContents;
        String timestamp = mpAchievementSaveData.optString(kSLPlatformAchievementsLastSaveToServerTimestampKey,"");
        if( timestamp == null || timestamp.isEmpty() ) {
            try {
                mpAchievementSaveData.put(kSLPlatformAchievementsLastSaveToServerTimestampKey, "1970-01-01 00:00:01");
            } catch (JSONException e) { }
        }

        SLLog.info("Restored achievement/medal data");
        mSaveAchievementSaveData = true;
        SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO pInfo = new SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO();
        // A direct call rather than an EventBus post, so the restored state is applied to the
        // objects and saved before this method returns.
        onResortInfoUpdate(pInfo);      // updates state, and saves it
    }

    /**
     * Rebuilds the achievement list from resort info: type 1 entries go to the medal manager and
     * type 2 entries become achievement objects. An existing object with the same guid is reused,
     * because mpAchievementArray is replaced only at the end, so its in-memory progress survives.
     * Achievements missing from the new list are dropped.
     */
    public void processJson( List<SLResortInfo.AchievementInfoObj> pAchievementList ) {
        if( !mAppSupportsAchievements ) {
            return;
        }
        ArrayList<SLAchievementObj> pNewAchievementArray = new ArrayList<SLAchievementObj>();
        for (int i=0; i<pAchievementList.size(); ++i) {
            SLResortInfo.AchievementInfoObj pInfo = pAchievementList.get(i);
            // entries with active == 1 are only included in dev mode
            boolean include = pInfo.active != 1;
            if( SLAndroidResortInfo.getInstance().devMode ) {
                include = true;
            }

            if( include ) {
                if( pInfo.type == 1 ) {
                    SLMedalMgr.getInstance().processJson( pInfo );
                } else if( pInfo.type == 2 ) {
                    String guid = pInfo.guid;
                    SLAchievementObj pObj = getAchievementByGuid(guid);
                    if (pObj == null) {
                        pObj = new SLAchievementObj();
                        pObj.guid = guid;
                    }
                    pNewAchievementArray.add(pObj);
                    String name = pInfo.title;
                    String nameFR = pInfo.titleFR;
                    String resortGuid = pInfo.resortGuid;
                    int timePeriod = pInfo.timePeriod;
                    int type = pInfo.completeType;
                    String briefDesc = pInfo.description;
                    String briefDescFR = pInfo.descriptionFR;
                    String image = pInfo.imageUrl;
                    String achievedText = pInfo.completedText;
                    String achievedTextFR = pInfo.completedTextFR;
                    String notificationText = pInfo.notificationText;
                    String notificationTextFR = pInfo.notificationTextFR;
                    String stepsJson = pInfo.steps;

                    JSONArray stepsArray = null;
                    try {
                        // Text that is not a valid JSON array throws, which leaves stepsArray null
                        // and sends the entry to the removal branch below.
                        stepsArray = new JSONArray(stepsJson);
                    } catch (JSONException e) { }

                    if (stepsArray == null) {
                        SLLog.error("Invalid achievement Json steps: " + guid + ": " + name);
                        // we can't process it, so clean up
                        pNewAchievementArray.remove(pObj);
                    } else {
                        // All fields are refreshed on reused objects too, so edited titles, texts
                        // or status on the server replace the old values.
                        pObj.active = pInfo.active;

                        pObj.setTitleText(name, nameFR);
                        pObj.resortGuid = resortGuid;
                        pObj.setDescriptionText(briefDesc, briefDescFR);
                        pObj.completeType = type;

                        pObj.setCompletedMsgText(achievedText, achievedTextFR);
                        pObj.setNotificationMsgText(notificationText, notificationTextFR);

                        pObj.imageURL = image;
                        pObj.timePeriod = timePeriod;
                        // An achievement whose steps cannot be processed is removed from the new
                        // list, even if it existed before.
                        boolean processed = pObj.processJsonSteps(stepsArray);
                        if (!processed) {
                            pNewAchievementArray.remove(pObj);
                        }
                    }
                } else {
                    SLLog.error("Unknown achievement type: "+pInfo.guid+": "+pInfo.type);
                }
            }
        }
        mpAchievementArray = pNewAchievementArray;  // in case one was removed
    }

}
