/*
 * Keeps per-session ski statistics in a local SQLite database made of three tables: groups,
 * completed objects and persons, with child rows linked to a group by GUID_GROUP. A lazily created
 * singleton owns one BriteDatabaseWrapper, and every query, insert, update and delete goes through
 * it. Read methods load groups with their child rows, and loading all groups also deletes empty
 * groups that are not current. incrementStats is called again and again with a stats increment: it
 * adds the increment to the group's totals and follows the ski object currently being travelled,
 * inserting it once a completion rule is met and updating it after that; the fields holding this
 * state persist between calls until newGroupStarted resets them. Unsaved groups are sent through
 * the server's group-add call, with this manager as delegate so each success marks its group
 * saved, and restoreStats rebuilds groups from a JSON archive.
 */
package com.dranoren.slandroidplatform.datamgr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.SqlBrite;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.db.BriteDatabaseWrapper;
import com.dranoren.slandroidplatform.db.DbOpenHelper;
import com.dranoren.slandroidplatform.modelForDB.SkiCompleted;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidplatform.modelForDB.SkiPerson;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLSkiCompletedGroupAdd;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortData;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that also acts as the delegate of the server group-add request, so upload results come
 * back to setGroupSavedToServer.
 */
public class SLSkiSeasonMgr implements SLSkiCompletedGroupAdd.SLSkiCompletedGroupAddDelegate {
    /**
     * Created by the first getInstance call and reused for the life of the process.
     */
    private static SLSkiSeasonMgr smpInstance = null;


    /**
     * One tracking update handed to incrementStats, which may set verticalFeetToAdd to zero in
     * place, so the caller's instance can change during the call.
     */
    public static class SLSkiSeasonStatsIncrement {
        public Date created;

        /**
         * Deltas: incrementStats adds these to the stored group totals and, for most tracked
         * object types, to the current object's totals.
         */
        public float linearMilesToAdd;
        public float verticalFeetToAdd;
        public float durationHoursToAdd;

        /**
         * runAveSpeedMPH replaces the tracked object's average speed, while aveSpeedMPH,
         * maxAltitudeInFeet and the slopes replace the group's stored values rather than being
         * added.
         */
        public float runAveSpeedMPH;
        public float aveSpeedMPH;
        public float maxAltitudeInFeet;

        /**
         * curSpeedMPH is used only together with confidence, to nudge the stored maximum speeds
         * upward by a weighted blend.
         */
        public float curSpeedMPH;
        public float maxSlope;
        public float aveSlope;

        public float curLatitude;
        public float curLongitude;
        public float curAltitude;
        public float confidence;

        public String curSkiObjectGuid;        // set if on ski object, empty if not on ski object
        public int curSkiObjectPercent;        // % of the way through the ski object


    }

    /**
     * Filled from the insert's return value and used as the key in "ID = ?" updates; it is read
     * only while mSkiObjectWasAdded is true.
     */
    private long mCurSkiObjectId = -1;          // ID of the ski object in the DB, -1 if not saved.
    /**
     * In-memory record of the object currently travelled; each incrementStats call replaces it
     * with a new instance holding the summed stats, and it is null when nothing is tracked.
     */
    private SkiCompleted mpCurSkiObject = null;
    /**
     * Compared when a new object is entered: if it matches, no new record is started, so one pass
     * is not counted twice.
     */
    private String mpLastCompletedSkiObjectGuid="";  // guid of the last completed object, so it is not started again right away
    private boolean mSkiObjectWasAdded = false;     // true if the real object was added to the db
    private int mSkiObjectStartPercentage = 0;      // % of the way through at the time of adding, so we can detect progress.
    private Date mCurSkiObjectStartDate = null;     // time the current timed object was entered



    /**
     * Every table access in this class goes through getBriteDatabase() on this wrapper.
     */
    private final BriteDatabaseWrapper db;

    /**
     * The SqlBrite logger discards all messages; the database helper takes its context from
     * SLAndroidPlatform.getApplication().
     */
    private SLSkiSeasonMgr() {
        SqlBrite.Logger logger = new SqlBrite.Logger() {
            @Override
            public void log(String message) {
            }};

        SqlBrite sqlBrite = SqlBrite.create(logger);

        db = new BriteDatabaseWrapper(sqlBrite, new DbOpenHelper(SLAndroidPlatform.getApplication()));
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static SLSkiSeasonMgr getInstance() {
        if (smpInstance == null) {
            smpInstance = new SLSkiSeasonMgr();
        }
        return smpInstance;
    }


    /**
     * Passing no filters returns every group, with the same empty-group cleanup as the filtered
     * variant.
     */
    public List<SkiGroup> getAllGroupsFromDB() {
        return getAllGroupsFromDBWithFilters(null, null, null);
    }


    /**
     * Builds the WHERE clause from optional filters, skipping any that is null or empty; the
     * resort filter is also skipped for the out-of-resort guid (case ignored), so that guid
     * returns groups of all resorts. Dates are compared as strings, with the start inclusive and
     * the end exclusive. Example: dateStart "S" and resortGuid "R" give "GUID_RESORT = ? AND
     * CREATED_DATE >= ?" with args [R, S].
     */
    public List<SkiGroup> getAllGroupsFromDBWithFilters(String dateStart, String dateEnd, String resortGuid) {

        String selection = "";
        List<String> args = new ArrayList<>();

        // apply resort filter
        if (resortGuid != null &&
                !resortGuid.isEmpty() &&
                !SLGuid.getOutofResortGuid().equalsIgnoreCase(resortGuid)) {
            // Each condition adds its placeholder and its argument together, so the args list
            // stays in the same order as the "?" marks.
            selection += "GUID_RESORT = ?";
            args.add(resortGuid);
        }

        if (dateStart != null &&
                !dateStart.isEmpty()) {
            // " AND " is inserted only after an earlier condition, so a lone date filter yields no
            // leading conjunction.
            if (!selection.isEmpty()) {
                selection += " AND ";
            }

            selection += "CREATED_DATE >= ?";
            args.add(dateStart);
        }

        if (dateEnd != null &&
                !dateEnd.isEmpty()) {
            if (!selection.isEmpty()) {
                selection += " AND ";
            }

            selection += "CREATED_DATE < ?";
            args.add(dateEnd);
        }


        String qry =
                "SELECT * FROM TABLE_SKI_GROUP_MODEL";

        // With no active filter the plain SELECT returns every group row.
        if (!selection.isEmpty()) {
            qry += " WHERE " + selection;
        }

        List<SkiGroup> grpList = new ArrayList<>();

        // The args array order matches the placeholder order built above.
        Cursor groups = db.getBriteDatabase().query(qry, args.toArray(new String[0]));
        while (groups.moveToNext()) {
            // For each row the group's completed objects are loaded; that count decides whether
            // the group is kept, filled or deleted.
            SkiGroup group = SkiGroup.create(groups);


            // Keep the group if it is the current one, or if it has completed segments.
            // Empty groups are deleted.
            List<SkiCompleted> completedInSkiGroupList = SLSkiSeasonMgr.getInstance().getCompletedInSkiGroup(group);
            int numCompleted = completedInSkiGroupList.size();


            // This read has a side effect: an empty group is kept only if it is the current group
            // in SLDataMgr; otherwise its row is deleted here.
            if (numCompleted == 0) {
                if (SLDataMgr.getInstance().getCurGroup() != null &&
                        SLDataMgr.getInstance().getCurGroup().guid.isEqual(group.guid())) {
                    // it is not empty, because it is the current group!
                    grpList.add(group);
                } else {
                    // database cleaner
                    db.getBriteDatabase().delete("TABLE_SKI_GROUP_MODEL", "GUID = ?", group.guid());
                    // The group's person rows go too, so no persons remain for a deleted group.
                    db.getBriteDatabase().delete("TABLE_SKI_PERSON_MODEL", "GUID_GROUP = ?", group.guid());
                    SLLog.info("Removing empty DB::SkiGroup: " + group.guid());
                }

                // continue skips the add below, so a current empty group is added exactly once and
                // without completedObjectsList or personList set.
                continue;
            } else {
                // Non-empty groups get both child lists attached before being returned.
                group.completedObjectsList = completedInSkiGroupList;
                group.personList =  SLSkiSeasonMgr.getInstance().getPersonsInSkiGroup(group);
            }


            grpList.add(group);
        }
        // The cursor is closed only after the loop, so the deletes above run while it is still
        // open.
        groups.close();

        return grpList;
    }

    /**
     * Returns bare group rows: no child lists and no deletion of empty groups.
     */
    public List<SkiGroup> getAllGroupsFromDBWithoutSubEntities() {
        return getAllGroupsFromDBWithoutSubEntitiesWithFilters(null);
    }


    /**
     * Applies only the resort filter, with the same null, empty and out-of-resort rules as the
     * filtered variant above; rows are returned as stored.
     */
    public List<SkiGroup> getAllGroupsFromDBWithoutSubEntitiesWithFilters(String resortGuid) {

        String selection = "";
        List<String> args = new ArrayList<>();

        // apply resort filter
        if (resortGuid != null &&
                !resortGuid.isEmpty() &&
                !SLGuid.getOutofResortGuid().equalsIgnoreCase(resortGuid)) {
            selection += "GUID_RESORT = ?";
            args.add(resortGuid);
        }

        String qry =
                "SELECT * FROM TABLE_SKI_GROUP_MODEL";

        if (!selection.isEmpty()) {
            qry += " WHERE " + selection;
        }
        List<SkiGroup> grpList = new ArrayList<>();

        Cursor groups = db.getBriteDatabase().query(qry, args.toArray(new String[0]));
        while (groups.moveToNext()) {
            SkiGroup group = SkiGroup.create(groups);
            grpList.add(group);
        }
        groups.close();

        return grpList;
    }

    /**
     * These getters return the totals stored on the group row; nothing is recomputed from its
     * completed rows.
     */
    public double getTotalLinearMiles(SkiGroup group) {
        return group.linearDistance();
    }

    public double getTotalVerticalFeet(SkiGroup group) {
        return group.vertDistance();
    }

    public double getTotalDurationHours(SkiGroup group) {
        return group.duration();
    }

    public double getTotalMaxSpeedMPH(SkiGroup group) {
        return group.maxSpeed();
    }

    public double getTotalAveSpeedMPH(SkiGroup group) {
        return group.avgSpeed();
    }


    /**
     * Returns every completed row of the group in the order the query yields them, since the SQL
     * has no ORDER BY.
     */
    public List<SkiCompleted> getCompletedInSkiGroup(SkiGroup skiGroup) {
        Cursor completedRows = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_COMPLETED_MODEL " +
                "WHERE GUID_GROUP = ?",
                skiGroup.guid());
        ArrayList<SkiCompleted> skiObjects = new ArrayList<>();
        while (completedRows.moveToNext()) {
            SkiCompleted group = SkiCompleted.create(completedRows);
            skiObjects.add(group);
        }
        completedRows.close();
        return skiObjects;
    }

    /**
     * Counts through the cursor's getCount, so no SkiCompleted objects are built.
     */
    public int numCompletedInSkiGroup(SkiGroup skiGroup) {
        Cursor completedRows = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_COMPLETED_MODEL " +
                        "WHERE GUID_GROUP = ?",
                skiGroup.guid());
        int num = completedRows.getCount();
        completedRows.close();

        return num;
    }

    /**
     * Type 1 rows are counted in SQL, with the type passed as the string "1".
     */
    public int numLiftsInSkiGroup(SkiGroup skiGroup) {
        Cursor completedRows = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_COMPLETED_MODEL " +
                        "WHERE GUID_GROUP = ? AND TYPE = ?",
                skiGroup.guid(), "1");
        int num = completedRows.getCount();

        completedRows.close();
        return num;
    }

    /**
     * The SQL already limits rows to type 1, so the type check in the loop keeps the same rows.
     */
    public List<SkiCompleted> getLiftsInSkiGroup(SkiGroup skiGroup) {
        Cursor completedRows = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_COMPLETED_MODEL " +
                        "WHERE GUID_GROUP = ? AND TYPE = ?",
                skiGroup.guid(), "1");
        ArrayList<SkiCompleted> skiObjects = new ArrayList<>();

        while (completedRows.moveToNext()) {
            SkiCompleted skiComp = SkiCompleted.create(completedRows);
            if (skiComp.type() == 1) {
                skiObjects.add(skiComp);
            }
        }
        completedRows.close();
        return skiObjects;
    }

    /**
     * Run types (2, 7, 8 and 10) are filtered in Java, so every completed row of the group is
     * parsed just to count; keep this set the same as in getRunsInSkiGroup.
     */
    public int numRunsInSkiGroup(SkiGroup skiGroup) {
        Cursor completedRows = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_COMPLETED_MODEL " +
                        "WHERE GUID_GROUP = ?",
                skiGroup.guid());
        int num =0;

        while (completedRows.moveToNext()) {
            SkiCompleted skiComp = SkiCompleted.create(completedRows);
            if ((skiComp.type() == 2 || skiComp.type() == 7 || skiComp.type() == 8 || skiComp.type() == 10)) {
                num++;
            }
        }
        completedRows.close();


        return num;
    }

    /**
     * Same run type set as numRunsInSkiGroup, returned as objects.
     */
    public List<SkiCompleted> getRunsInSkiGroup(SkiGroup skiGroup) {
        Cursor completedRows = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_COMPLETED_MODEL " +
                        "WHERE GUID_GROUP = ?",
                skiGroup.guid());
        ArrayList<SkiCompleted> skiObjects = new ArrayList<>();
        while (completedRows.moveToNext()) {
            SkiCompleted skiComp = SkiCompleted.create(completedRows);
            if ((skiComp.type() == 2 || skiComp.type() == 7 || skiComp.type() == 8 || skiComp.type() == 10)) {
                skiObjects.add(skiComp);
            }
        }
        completedRows.close();
        return skiObjects;
    }

    /**
     * Counts person rows through getCount without building SkiPerson objects.
     */
    public int numPersonsInSkiGroup(SkiGroup skiGroup) {
        Cursor personRows = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_PERSON_MODEL " +
                        "WHERE GUID_GROUP = ?",
                skiGroup.guid());
        int num =personRows.getCount();
        personRows.close();

        return num;
    }

    /**
     * Returns all person rows linked to the group.
     */
    public List<SkiPerson> getPersonsInSkiGroup(SkiGroup skiGroup) {
        Cursor personRows = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_PERSON_MODEL " +
                        "WHERE GUID_GROUP = ?",
                skiGroup.guid());
        ArrayList<SkiPerson> personObjs = new ArrayList<>();
        while (personRows.moveToNext()) {
            SkiPerson per = SkiPerson.create(personRows);
            personObjs.add(per);
        }

        personRows.close();
        return personObjs;
    }


    // Note: use this method ONLY for the demo version.
    public void addDemoObject(final String easyOnGuid) {
        // to find the ski group:
        SLGroup         pGroup          = SLDataMgr.getInstance().getCurGroup();
        // Needs both a current group and a current resort; if either is missing it logs and adds
        // nothing.
        SLResortData    pResort         = SLResortList.getInstance().curResort;

        if (pGroup == null ||
                pResort == null) {
            SLLog.error("No active group for addDemoObject");
            return;
        }


        // The object must exist in the current resort's data, because its name, type and
        // difficulty come from there.
        SLDataInfo      pInfo           = pResort.getObjectByGuid(easyOnGuid);
        if (pInfo == null) {
            SLLog.error("Invalid object guid or addDemoObject: " + easyOnGuid);
            return;
        }

        // findGroupInDB inserts the group row if it is missing, so seasonGroupGuid always names a
        // stored group.
        SkiGroup br_group = findGroupInDB(pGroup);
        String seasonGroupGuid = br_group.guid();

        // Math.random() is in [0,1), so the result covers 2 up to but not including 8 minutes in
        // hours; e.g. 0.5 gives 5 minutes, or about 0.0833 h.
        double durHour      = ((Math.random() * 6.0) + 2.0) / 60.0;   // 2 min to 8 min
        double aveMPH       = 0.0f;

        double linearMiles  = (Math.random() * 1.0) + 0.3; // 0.3 to 1.3 miles
        double vertFeet     = 0.0f;
        double maxSpeed     = 0.0f;

        // Only types 2, 7, 3 and 10 get vertical, a maximum speed and an average speed; other
        // types are stored with these at zero. Example: 0.9 miles over 0.0833 h gives an average
        // of about 10.8 mph.
        if (pInfo.dataType == 2 ||
            pInfo.dataType == 7 ||
            pInfo.dataType == 3 ||
            pInfo.dataType == 10) {

            // these types also get vertical, speed and average speed
            vertFeet     = 200.0 + (Math.random() * 600.0);    // 200 - 800 ft
            maxSpeed     = 20.0+ (Math.random() * 20.0);       // 20 - 40 mph
            // durHour is at least 2/60, so this division never divides by zero.
            aveMPH       = linearMiles / durHour;
        }


        // Timestamp in the server's format; the random UUID becomes the row's device key.
        String sCreated = SLTimeUtil.currentTimeAsServer();

        String devicedbKey = UUID.randomUUID().toString();


        // The last two values, the slopes, are stored as zero for demo objects.
        SkiCompleted obj = SkiCompleted.create(
                pInfo.guid.guid,
                seasonGroupGuid,
                sCreated,
                devicedbKey,
                pInfo.name,
                pInfo.dataType,
                pInfo.dataDifficulty,
                aveMPH,
                durHour,
                linearMiles,
                vertFeet,
                maxSpeed,
                0.0,
                0.0);


        db.getBriteDatabase().insert("TABLE_SKI_COMPLETED_MODEL", obj.marshal());


        // update the parent summary
        double summaryMaxSpeed = br_group.maxSpeed();
        // The group keeps the larger of its stored maximum and this object's maximum speed.
        if (maxSpeed > summaryMaxSpeed) {
            summaryMaxSpeed = maxSpeed;
        }


        // Rebuilds the group row: duration and distances are summed, while the average speed is
        // replaced by this object's value. Max altitude and the slopes are written as zero, and
        // the final flag, which setGroupSavedToServer sets to 1, is 0 here, so the group is
        // uploaded again on the next sync.
        SkiGroup grp = SkiGroup.create(
                seasonGroupGuid,
                pResort.guid,
                br_group.createdDate(),
                aveMPH,
                br_group.duration() + durHour,
                br_group.linearDistance() + linearMiles,
                br_group.vertDistance() + vertFeet,
                0.0,
                summaryMaxSpeed,
                0.0,
                0.0,
                0);


        // Overwrites the existing group row matched by GUID.
        db.getBriteDatabase().update("TABLE_SKI_GROUP_MODEL", grp.marshal(), "GUID = ?", seasonGroupGuid);

        SLLog.info("Added demo object to season db: " + pInfo.name);
    }







    /**
     * Gives callers direct access to the same database wrapper this manager uses.
     */
    public BriteDatabaseWrapper getDBWrapper() {
        return db;
    }


    /**
     * Find-or-create: returns the stored row for the SLGroup's guid, or inserts a zeroed row built
     * from its guid, resort and created date. synchronized so two calls on this instance cannot
     * both insert the same guid.
     */
    public synchronized SkiGroup findGroupInDB(SLGroup group) {
        Cursor groups = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_GROUP_MODEL WHERE GUID = ?", group.guid.guid);

        // Only the first matching row is used.
        if (groups.getCount() > 0 && groups.moveToFirst()) {
            // we already have it!
            SkiGroup foundGroup = SkiGroup.create(groups);
            groups.close();
            return foundGroup;
        }

        groups.close();

        // not yet in DB, so insert it
        SkiGroup skiGroup = SkiGroup.create(
                group.guid.guid,
                group.resortGuid.guid,
                group.created,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0);

        // The new row starts with zero totals and the unsaved flag, and the in-memory object
        // inserted here is returned.
        db.getBriteDatabase().insert("TABLE_SKI_GROUP_MODEL", skiGroup.marshal());
        return skiGroup;
    }


    /**
     * Lookup only: returns null when no row matches and, unlike findGroupInDB, never inserts.
     */
    public synchronized SkiGroup findGroupInDBByGuid(String skiguid) {
        Cursor groups = db.getBriteDatabase().query("SELECT * FROM TABLE_SKI_GROUP_MODEL WHERE GUID = ?", skiguid);

        if (groups.getCount() > 0) {
            // we already have it!
            if (groups.moveToFirst()) {
                SkiGroup foundGroup = SkiGroup.create(groups);
                groups.close();
                return foundGroup;
            }

            groups.close();
        } else {
            groups.close();
            return null;
        }

        return null;
    }




    /**
     * Applies one tracking update in three ordered steps. First it decides whether the skier is
     * still on the tracked object, inserting it once its completion rule is met, or starts
     * tracking a new object; this step may zero incr.verticalFeetToAdd, which is why it must come
     * before the totals. Then it blends the group's maximum speed and rewrites the group row.
     * Finally it folds the update into the tracked object, updates that row if it was already
     * inserted, and hands both to the replay manager. incr.curSkiObjectGuid must not be null, as
     * isEmpty is called on it.
     */
    public void incrementStats(SkiGroup group, SLSkiSeasonStatsIncrement incr) {
        // Unless the blend below applies, the group's stored maximum speed is kept unchanged.
        double newSysMaxSpeed = group.maxSpeed();


        // note this code block must go before the calculation below
        if (mpCurSkiObject != null &&
                !incr.curSkiObjectGuid.isEmpty() &&
                mpCurSkiObject.guidObject().equals(incr.curSkiObjectGuid)) {

            // we are already on the same object we were on before
            // so update it

            SLResortData pResort = SLResortList.getInstance().curResort;



            // The tracked object is looked up again on every call so that its type and difficulty
            // rules apply.
            SLDataInfo pInfo = pResort.getObjectByGuid(incr.curSkiObjectGuid);

            // is it already in the database?
            if (!mSkiObjectWasAdded) {
                // if a bump is finished:
                if (pInfo.dataType == 10) {
                    // if we are a certain number of points away - then trigger it!
                    if (incr.curSkiObjectPercent - mSkiObjectStartPercentage >= 4 ||
                            mSkiObjectStartPercentage - incr.curSkiObjectPercent >= 4) {

                        // For type 10 the record is saved after moving at least 4 percentage
                        // points either way from the starting percent; e.g. a start at 50 triggers
                        // at 54 or at 46. The flag is set first so this insert happens once per
                        // tracked object, and later calls only update.
                        mSkiObjectWasAdded = true;

                        // The returned row id keys later updates, and recording the guid stops an
                        // immediate re-entry from starting a second record.
                        mCurSkiObjectId = db.getBriteDatabase().insert("TABLE_SKI_COMPLETED_MODEL", mpCurSkiObject.marshal());
                        mpLastCompletedSkiObjectGuid = mpCurSkiObject.guidObject();

                        SLLog.info("Saved DB:SkiObject: " + pInfo.name);

                        // Listeners are notified with the object's guid once per saved object.
                        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_USER_OBJECT_COMPLETED(pInfo.guid.guid));

                    }
                }
                // if a helmet was taken:
                else if (pInfo.dataType == 8) {
                    // difficulty 3 or 4 - 3 seconds within it.
                    if (pInfo.dataDifficulty == 3 || pInfo.dataDifficulty == 4) {
                        // Seconds since the object was entered; mCurSkiObjectStartDate is set
                        // whenever a type 8 object of difficulty 3 or 4 starts being tracked.
                        // Example: entered 3200 ms ago gives 3.2 s, which is saved.
                        final float duration = (new Date().getTime() -
                                mCurSkiObjectStartDate.getTime()) / 1000.0f;
                        // if still in range after 3 sec:
                        if (duration >= 3.0f ) {
                            mSkiObjectWasAdded = true;

                            mCurSkiObjectId = db.getBriteDatabase().insert("TABLE_SKI_COMPLETED_MODEL", mpCurSkiObject.marshal());
                            mpLastCompletedSkiObjectGuid = mpCurSkiObject.guidObject();

                            SLLog.info("Saved DB:SkiObject: " + pInfo.name);
                            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_USER_OBJECT_COMPLETED(pInfo.guid.guid));

                        } else {
                            // still waiting
                        }
                    }
                }
                // if far enough through the object
                else if (incr.curSkiObjectPercent - mSkiObjectStartPercentage >= 30 ) {
                        // Types 1, 2 and 7 reach this rule and are saved after at least 30 points
                        // of forward progress; e.g. a start at 10 triggers at 40.
                        mSkiObjectWasAdded = true;

                        mCurSkiObjectId = db.getBriteDatabase().insert("TABLE_SKI_COMPLETED_MODEL", mpCurSkiObject.marshal());
                        mpLastCompletedSkiObjectGuid = mpCurSkiObject.guidObject();

                        SLLog.info("Saved DB:SkiObject: " + pInfo.name);

                        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_USER_OBJECT_COMPLETED(pInfo.guid.guid));

                }
                else {
                    // two way lifts can also be completed going backwards.
                    if (pInfo != null && pInfo.dataType == 1 && pInfo.twoWay == true && (mSkiObjectStartPercentage - incr.curSkiObjectPercent) >= 30)  {
                        // A two-way type 1 object is also saved after 30 points of backward
                        // progress; e.g. a start at 80 triggers at 50.
                        mSkiObjectWasAdded = true;

                        mCurSkiObjectId = db.getBriteDatabase().insert("TABLE_SKI_COMPLETED_MODEL", mpCurSkiObject.marshal());
                        mpLastCompletedSkiObjectGuid = mpCurSkiObject.guidObject();

                        SLLog.info("Saved DB:SkiObject: " + pInfo.name);

                        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_USER_OBJECT_COMPLETED(pInfo.guid.guid));

                    }
                }
            }

            // two way lift?  do not use the vertical
            if (pInfo.dataType == 1 && pInfo.twoWay == true) {
                // Zeroing the increment here keeps this vertical out of both the group totals and
                // the object's totals computed below.
                incr.verticalFeetToAdd = 0;
            } else if (pInfo.dataType == 6 || pInfo.dataType == 5 || pInfo.dataType == 4 || pInfo.dataType == 0) {
                incr.verticalFeetToAdd = 0;
            } else {
                // use the vertical
            }

        } else {
            // No - we need a NEW object

            mpCurSkiObject = null;
            // Leaving or changing objects resets tracking; mCurSkiObjectId is left as is because
            // it is read only after a new insert sets it.
            mSkiObjectStartPercentage = 0;
            mSkiObjectWasAdded = false;

            // An empty guid means the skier is on no object, so nothing new is tracked.
            if (!incr.curSkiObjectGuid.isEmpty()) {
                SLResortData pResort = SLResortList.getInstance().curResort;

                // A missing object, or the guid just completed, starts no new record.
                SLDataInfo pInfo = pResort.getObjectByGuid(incr.curSkiObjectGuid);

                if (pInfo != null &&
                        (mpLastCompletedSkiObjectGuid == null ||
                                !mpLastCompletedSkiObjectGuid.equals(pInfo.guid.guid))) {
                    // never completes
                    if (pInfo.dataType == 6 || pInfo.dataType == 5 || pInfo.dataType == 4 || pInfo.dataType == 0) {
                        // Types 6, 5, 4 and 0 are never tracked and add no vertical.
                        incr.verticalFeetToAdd = 0f;
                    } else if (pInfo.dataType == 3 || pInfo.dataType == 9) {
                        // not tracked as an object
                    } else if (pInfo.dataType == 8) {
                        // Only difficulties 3 and 4 of type 8 are tracked; other difficulties of
                        // this type leave mpCurSkiObject null.
                        if (pInfo.dataDifficulty == 3 || pInfo.dataDifficulty == 4) {
                            // need to track duration for helmet
                            String sCreated = SLTimeUtil.currentTimeAsServer();
                            String devicedbKey = UUID.randomUUID().toString();

                            // The record exists only in memory until a completion rule inserts it.
                            mpCurSkiObject = SkiCompleted.createEmpty(
                                pInfo.guid.guid,
                                group.guid(),
                                sCreated,
                                devicedbKey,
                                pInfo.name,
                                pInfo.dataType,
                                pInfo.dataDifficulty);

                            // Starting percent and entry time are the baselines for the completion
                            // checks on later calls.
                            mSkiObjectStartPercentage = incr.curSkiObjectPercent;
                            mCurSkiObjectStartDate = new Date();
                            mSkiObjectWasAdded = false;
                        }
                    } else {
                        // Types 2, 7, 10 and 1 are tracked; any type not handled in this chain is
                        // logged as unknown and not tracked.
                        if (pInfo.dataType == 2 || pInfo.dataType == 7 || pInfo.dataType == 10 || pInfo.dataType == 1) {

                            String sCreated = SLTimeUtil.currentTimeAsServer();
                            String devicedbKey = UUID.randomUUID().toString();

                            mpCurSkiObject = SkiCompleted.createEmpty(
                                    pInfo.guid.guid,
                                    group.guid(),
                                    sCreated,
                                    devicedbKey,
                                    pInfo.name,
                                    pInfo.dataType,
                                    pInfo.dataDifficulty);
                            // Baseline that the 4-point and 30-point progress rules are measured
                            // from.
                            mSkiObjectStartPercentage = incr.curSkiObjectPercent;
                            mSkiObjectWasAdded = false;

                            // A two-way lift adds no vertical even on the call where it is
                            // entered.
                            if (pInfo.dataType == 1 && pInfo.twoWay == true) {
                                // do not add the vert feet if the lift is two way
                                incr.verticalFeetToAdd = 0f;
                            }

                        } else {
                            // Nothing is tracked for this object, so later calls while on it also
                            // reach this branch.
                            SLLog.error("Unknown object type SLSkiSeasonMgr::incrementStats");
                        }
                    }
                }
            }
        }

        // do the below, for current speed, regardless of what ski object type

        // only use the current speed IF
        //    - confidence is high AND
        //    - current speed is close to or above the current max
        if (incr.confidence > 0.61f && incr.curSpeedMPH > (group.maxSpeed() - 0.1)) {
            // The current speed is used only when confidence exceeds 0.61 and the speed is above
            // max minus 0.1; its weight is a tenth of the confidence. Example: max 30, current 40,
            // confidence 0.8 gives weight 0.08 and 30*0.92 + 40*0.08 = 30.8.
            double weightNew = incr.confidence * .10;
            double weightOrig = 1.0 - weightNew;

            newSysMaxSpeed =   group.maxSpeed() * weightOrig + (incr.curSpeedMPH * weightNew);
        } else {
            // do not use the current speed - low confidence
        }

        // The deltas are added to the group totals; average speed, max altitude and slopes come
        // straight from the increment, and the final 0 marks the group unsaved again.
        SkiGroup sgob = SkiGroup.create(group.guid(),
                group.guidResort(),
                group.createdDate(),
                incr.aveSpeedMPH,
                (incr.durationHoursToAdd + group.duration()),
                (incr.linearMilesToAdd + group.linearDistance()),
                (incr.verticalFeetToAdd + group.vertDistance()),
                incr.maxAltitudeInFeet,
                newSysMaxSpeed,
                incr.maxSlope,
                incr.aveSlope,
                0);

        // The group row is rewritten on every call, whether or not an object is being tracked.
        db.getBriteDatabase().update("TABLE_SKI_GROUP_MODEL", sgob.marshal(), "GUID = ?", group.guid());


        // add up the current object stats as well:
        double maxSpeed = 0.0;

        if (mpCurSkiObject != null) {
            // Starts from the object's stored maximum so low-confidence updates leave it
            // unchanged.
            maxSpeed = mpCurSkiObject.maxSpeed();
            if (incr.confidence > 0.61f && incr.curSpeedMPH > (mpCurSkiObject.maxSpeed() - 0.1)) {
                double weightNew = incr.confidence * .10;
                double weightOrig = 1.0 - weightNew;

                // Same weighted blend as for the group, applied to the object's own maximum.
                maxSpeed = mpCurSkiObject.maxSpeed() * weightOrig + incr.curSpeedMPH * weightNew;
            }

            double linearDistance = mpCurSkiObject.linearDistance();
            double vertDistance = mpCurSkiObject.vertDistance();

            // For types 1 and 4 - don't update the vert and linear distance - they are not counted.
            if (mpCurSkiObject.type() != 1 && mpCurSkiObject.type() != 4) {
                // Types 1 and 4 keep their distances; other tracked types add the deltas,
                // including any vertical zeroed above.
                linearDistance = mpCurSkiObject.linearDistance() + incr.linearMilesToAdd;
                vertDistance = mpCurSkiObject.vertDistance() + incr.verticalFeetToAdd;
            }

            // The record's created value is moved to now on every update, so it ends up holding
            // the time of the last update.
            String sCreatedCompleted = SLTimeUtil.currentTimeAsServer();

            // Duration accumulates, while the average speed and slopes are replaced by the
            // increment's values.
            mpCurSkiObject =
                    SkiCompleted.create(
                            mpCurSkiObject.guidObject(),
                            mpCurSkiObject.guidGroup(),
                            sCreatedCompleted,
                            mpCurSkiObject.deviceDbKey(),
                            mpCurSkiObject.name(),
                            mpCurSkiObject.type(),
                            mpCurSkiObject.difficulty(),
                            incr.runAveSpeedMPH,
                            incr.durationHoursToAdd + mpCurSkiObject.duration(),
                            linearDistance,
                            vertDistance,
                            maxSpeed,
                            incr.maxSlope,
                            incr.aveSlope);

            // only update the DB row once the object was saved
            if (mSkiObjectWasAdded) {
                // Before insertion the accumulated values live only in memory and are written in
                // full by the insert; after it, each call updates the row by its id.
                db.getBriteDatabase().update("TABLE_SKI_COMPLETED_MODEL", mpCurSkiObject.marshal(), "ID = ?", Long.toString(mCurSkiObjectId));
            }
        }

        // replay recording, with the ski completed object (current changes) and the ski group (totals)
        SLReplayMgr.getInstance().addReplayDataToStoredArray(incr, sgob, (float)maxSpeed);
    }


    /**
     * Clears all tracking state, including the last completed guid, so the same object can be
     * recorded again in a new group.
     */
    public void newGroupStarted() {
        mCurSkiObjectId = -1;
        mpCurSkiObject = null;
        mpLastCompletedSkiObjectGuid = "";
        mSkiObjectStartPercentage = 0;
        mSkiObjectWasAdded = false;


    }



    /**
     * Deletes only the group row; completed and person rows linked to its guid are not touched.
     */
    public void removeGroupFromDB(SkiGroup br_group) {
        db.getBriteDatabase().delete("TABLE_SKI_GROUP_MODEL", "GUID = ?", br_group.guid());
    }


    /**
     * Adds another person to a group. It skips the local user, matched by guid or by identical
     * first name, last name and email, and any person already linked to the group by guid or by
     * those same three fields. Comparisons are case-sensitive.
     */
    public void addUser(SkiGroup br_seasonGroup, String userGuid, String firstName, String lastName, String email) {
        // don't add if its the person themselves
        SLDataMgr dataMgr = SLDataMgr.getInstance();
        // The local user must be set, as its fields are read without a null check.
        SLUser userLocal = dataMgr.userLocal;


        if (userLocal.guid.isEqual(userGuid)) {
            return;
        }


        if (userLocal.firstName.equals(firstName) &&
                userLocal.lastName.equals(lastName) &&
                userLocal.email.equals(email)) {
            return;
        }


        // Scans the group's existing persons so duplicates are not inserted.
        Cursor groups = db.getBriteDatabase().query(
                "SELECT * FROM TABLE_SKI_PERSON_MODEL " +
                        "WHERE GUID_GROUP = ?",
                br_seasonGroup.guid());

        while (groups.moveToNext()) {
            SkiPerson existingPerson = SkiPerson.create(groups);

            if (existingPerson.guid().equals(userGuid)) {
                // this person was already added
                groups.close();
                return;
            }

            // if name and email already in the db, then don't add it again!
            if (existingPerson.firstName().equals(firstName) &&
                    existingPerson.lastName().equals(lastName) &&
                    existingPerson.email().equals(email)) {
                groups.close();
                return;
            }
        }

        groups.close();

        SkiPerson person =
                SkiPerson.create(
                        br_seasonGroup.guid(),
                        userGuid,
                        firstName,
                        lastName,
                        email);

        // CONFLICT_ABORT makes a constraint violation abort only this insert.
        db.getBriteDatabase().insert("TABLE_SKI_PERSON_MODEL", person.marshal(), SQLiteDatabase.CONFLICT_ABORT);
    }


    /**
     * Returns true at the first group that is unsaved, is not the active current group and has at
     * least one completed row. It goes through getAllGroupsFromDB, so empty non-current groups are
     * deleted as a side effect.
     */
    public boolean areGroupsNotSavedToServer() {
        List<SkiGroup> allGroups = SLSkiSeasonMgr.getInstance().getAllGroupsFromDB();
        for (SkiGroup group : allGroups) {
            if (group.savedToServer() == 0) {
                // make sure current group is not included:

                if (SLDataMgr.getInstance().getCurGroup() != null &&
                        SLDataMgr.getInstance().getCurGroup().getActive() &&
                        SLDataMgr.getInstance().getCurGroup().guid.isEqual(group.guid())) {
                    continue;
                }


                // Unsaved groups without completed rows do not count.
                List<SkiCompleted> completedInSkiGroupList = SLSkiSeasonMgr.getInstance().getCompletedInSkiGroup(group);
                if (completedInSkiGroupList.size() > 0) {
                    // if there are groups with no completed entries - don't count them
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Same selection rules as areGroupsNotSavedToServer, but collects every match; keep the two in
     * step.
     */
    private List<SkiGroup> groupsNotSavedToServer() {
        List<SkiGroup> allGroups = SLSkiSeasonMgr.getInstance().getAllGroupsFromDB();
        List<SkiGroup> notSaved = new ArrayList<>();

        for (SkiGroup group : allGroups) {
            if (group.savedToServer() == 0) {
                // make sure current group is not included:

                if (SLDataMgr.getInstance().getCurGroup() != null &&
                        SLDataMgr.getInstance().getCurGroup().getActive() &&
                        SLDataMgr.getInstance().getCurGroup().guid.isEqual(group.guid())) {
                    continue;
                }

                List<SkiCompleted> completedInSkiGroupList = SLSkiSeasonMgr.getInstance().getCompletedInSkiGroup(group);
                if (completedInSkiGroupList.size() > 0) {
                    notSaved.add(group);
                }
            }

        }

        return notSaved;
    }


    /**
     * Does nothing when the platform runs without a server or the local user has no guid. Pending
     * replay data is synced first, then one add request is sent per unsaved group.
     */
    public void syncUnsavedGroupsToServer() {
        if (SLAndroidPlatform.getInstance().isRunWithoutServer()) {
            return;
        }

        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            return;
        }

        // first handle - any hanging replay
        SLReplayMgr.getInstance().syncUnsavedReplayDataToServer();
        // Replay data is handled before the group uploads.
        SLReplayMgr.getInstance().syncUnrestoredReplayData();


        // set the internal class as a delegate, so on each success the ski season db can be updated itself
        SLServerComm.getInstance().skiGroupAdd.delegate = this;


        // The delegate is set before any request, so every success reaches setGroupSavedToServer.
        List<SkiGroup> unsaved = groupsNotSavedToServer();
        for (SkiGroup group : unsaved) {
            SLServerComm.getInstance().skiGroupAdd.doSkiCompletedGroupAdd(group);
        }
    }



    // set the ski group to be saved
    public void setGroupSavedToServer(String guid) {

        // Loads all groups, with the same empty-group cleanup, and matches the guid ignoring case;
        // the matching row is rewritten with the same values and the flag set to 1.
        List<SkiGroup> all = SLSkiSeasonMgr.getInstance().getAllGroupsFromDB();

        for (SkiGroup group : all) {

            if (group.guid().equalsIgnoreCase(guid)) {
                SkiGroup updatedGroup = SkiGroup.create(
                        group.guid(),
                        group.guidResort(),
                        group.createdDate(),
                        group.avgSpeed(),
                        group.duration(),
                        group.linearDistance(),
                        group.vertDistance(),
                        group.maxAltitude(),
                        group.maxSpeed(),
                        group.maxSlope(),
                        group.avgSlope(),
                        1);

                // Only the first match is updated; if none matches, an error is logged.
                db.getBriteDatabase().update("TABLE_SKI_GROUP_MODEL", updatedGroup.marshal(), "GUID = ?", group.guid());
                SLLog.info("SkiSeasonMgr: saved group to server: " + guid);
                return;
            }
        }

        SLLog.error("Cannot find SkiGroup for saved_to_server: " + guid);
    }



    /**
     * Success callback from the group-add request; the guid it passes selects the group to mark.
     */
    @Override
    public void skiCompletedGroupAddSuccess(String guid) {
        // when it is done, set 'saved to server' in the ski group:
        setGroupSavedToServer(guid);
    }

    /**
     * Failures leave the flag at 0, so the group is picked up again on the next sync.
     */
    @Override
    public void skiCompletedGroupAddFailure() {
        // no-op
    }

    /**
     * A connection failure likewise leaves the group unsaved for a later sync.
     */
    @Override
    public void skiCompletedGroupConnectionFailure() {
        // no-op
    }


    /**
     * A null where clause deletes every row of each table; replay data is removed as well.
     */
    public void deleteAllStats() {
        db.getBriteDatabase().delete("TABLE_SKI_GROUP_MODEL", null);
        db.getBriteDatabase().delete("TABLE_SKI_COMPLETED_MODEL", null);
        db.getBriteDatabase().delete("TABLE_SKI_PERSON_MODEL", null);

        // also delete the replay data:
        SLReplayMgr.getInstance().removeAllReplayData();

    }


    /**
     * For each archived group whose resort is known, the group row is inserted or overwritten with
     * the saved flag set to 1. Its completed objects and persons are then deleted and rebuilt from
     * the archive. Entries that are not JSON objects, or whose resort is unknown, are skipped.
     */
    public void restoreStats(JSONArray archivedStats) {
        // existing completed objects and persons of each restored group are replaced
        for (int i = 0; i < archivedStats.length();i++) {
            // optJSONObject returns null for an entry that is not an object, and that entry is
            // skipped.
            JSONObject group = archivedStats.optJSONObject(i);

            if (group != null) {
                String resortGuid = group.optString("resort_guid");
                // The resort's data is needed later to resolve each completed object's name, type
                // and difficulty.
                SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(resortGuid);
                if (resort == null) {
                    // invalid resort, can't do it.
                    continue;
                }

                String groupGuid = group.optString("guid");
                String createdDate = group.optString("created");
                // optDouble yields NaN for a missing or non-numeric key, and that value is stored
                // as is.
                double maxAltitude = group.optDouble("max_altitude");
                double maxSpeed = group.optDouble("max_speed");
                double aveSpeed = group.optDouble("ave_speed");
                double duration = group.optDouble("duration");
                double linearDistance = group.optDouble("linear_distance");
                double vertDistance = group.optDouble("vert_distance");

                // Slopes are not archived, so they are restored as zero; the final 1 marks the
                // group as already on the server.
                final SkiGroup dbGroup = SkiGroup.create(
                        groupGuid,
                        resortGuid,
                        createdDate,
                        aveSpeed,
                        duration,
                        linearDistance,
                        vertDistance,
                        maxAltitude,
                        maxSpeed,
                        0.0,
                        0.0,
                        1);

                // Existing rows are overwritten and missing ones inserted, keyed by guid.
                SkiGroup foundGroup = findGroupInDBByGuid(groupGuid);

                if (foundGroup == null) {
                    db.getBriteDatabase().insert("TABLE_SKI_GROUP_MODEL", dbGroup.marshal());

                } else {
                    db.getBriteDatabase().update("TABLE_SKI_GROUP_MODEL", dbGroup.marshal(), "GUID = ?", groupGuid);
                }



                // delete existing completed objects and persons of the group
                db.getBriteDatabase().delete("TABLE_SKI_COMPLETED_MODEL", "GUID_GROUP = ?", groupGuid);
                // Child rows are cleared first, so restoring replaces the group's objects and
                // persons rather than adding to them.
                db.getBriteDatabase().delete("TABLE_SKI_PERSON_MODEL", "GUID_GROUP = ?", groupGuid);

                // get the completed objects
                JSONArray completedObjects = group.optJSONArray("completed_objs");
                // A missing array makes optJSONArray return null, and the loop then does not run.
                for (int iObj = 0; completedObjects != null && iObj < completedObjects.length(); iObj++) {
                    JSONObject completedObj = completedObjects.optJSONObject(iObj);

                    String objGuid = completedObj.optString("obj_guid");
                    // Objects whose guid is not in the resort's data are dropped; name, type and
                    // difficulty come from the resort, not the archive.
                    SLDataInfo pInfo = resort.resortData.getObjectByGuid(objGuid);

                    if (pInfo != null) {
                        // add the completed object
                        String cCreated = completedObj.optString("created");

                        double maxObjSpeed = completedObj.optDouble("max_speed");
                        double objAveSpeed = completedObj.optDouble("ave_speed");
                        double objLinearDistance = completedObj.optDouble("linear_distance");
                        double objDuration = completedObj.optDouble("duration");
                        double objVertDistance = completedObj.optDouble("vert_distance");

                        // The archived device key is kept, so the restored row carries its
                        // original key.
                        String objDevicedbKey = completedObj.optString("devicedb_key");

                        SkiCompleted skiObject =
                            SkiCompleted.create(
                                    objGuid,
                                    groupGuid,
                                    cCreated,
                                    objDevicedbKey,
                                    pInfo.name,
                                    pInfo.dataType,
                                    pInfo.dataDifficulty,
                                    objAveSpeed,
                                    objDuration,
                                    objLinearDistance,
                                    objVertDistance,
                                    maxObjSpeed,
                                    0.0,
                                    0.0);

                        // Archived slopes are not read, so each restored object gets zero slopes.
                        db.getBriteDatabase().insert("TABLE_SKI_COMPLETED_MODEL", skiObject.marshal());


                    } else {
                        // object is invalid
                    }
                }

                // get the 'other persons'
                JSONArray persons = group.optJSONArray("completed_persons");
                // A missing persons array is skipped in the same way as the objects.
                for (int iPerson = 0; persons != null && iPerson < persons.length();iPerson++) {
                    JSONObject person = persons.optJSONObject(iPerson);

                    String personGuid = person.optString("user_guid");

                    String firstName = person.optString("firstname");
                    String lastName = person.optString("lastname");
                    String email = person.optString("email");


                    // Going through addUser drops the local user and any duplicate entries from
                    // the archive.
                    addUser(dbGroup, personGuid, firstName, lastName, email);
                }



            }

        }

        // Logged whenever the array is not empty, even if every group in it was skipped.
        if (archivedStats.length() > 0) {
            SLLog.info("Restored tracking stats data");
        }


    }


}
