/*
 * Answers lift and trail status queries against the status data held by the SLResortInfoMgr
 * singleton, read at call time. Every query first checks isResortInfoValid and whether the list it
 * reads is null, and in either case returns an empty list, null or zero. Lift counts join each
 * live status entry with static lift data looked up through SLResortList, and leave out shuttles
 * and lifts whose static record is missing or hidden. Trail counts do not walk trail entries; they
 * add up per-resort totals from statusList.
 */
package com.dranoren.slandroidresortinfo.info;

import com.dranoren.slandroidplatform.skiinfo.SLLiftInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortData;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the singleton reference, so every answer reflects whatever SLResortInfoMgr
 * holds at the moment of the call.
 */
public class SLLiftTrailStatusMgr {
    private static SLLiftTrailStatusMgr smpInstance = null;

    /**
     * Creates the instance on first use and returns that same instance on every later call.
     */
    public static SLLiftTrailStatusMgr getInstance() {
        if (smpInstance == null) {
            smpInstance = new SLLiftTrailStatusMgr();
        }

        return smpInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private SLLiftTrailStatusMgr() {

    }

    // RESORT INFO LIFT STATUS ACCESSOR HELPERS

    public List<SLLiftStatusObj> getAllLiftStatus() {
        // Returning a fresh empty list instead of null lets callers iterate the result without a
        // null check.
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList == null) {
            return new ArrayList<SLLiftStatusObj>();
        }

        // This is the same list object stored in resortInfo.info, not a copy, so changes made by a
        // caller reach the shared data.
        return SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList;
    }

    /**
     * Builds a new list of the entries whose resortGUID matches case-insensitively, in feed order;
     * a null resortGUID argument matches nothing and yields an empty list.
     */
    public List<SLLiftStatusObj> getAllLiftStatusByResort(String resortGUID) {
        ArrayList<SLLiftStatusObj> liftStatusList = new ArrayList<SLLiftStatusObj>();

        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList == null) {
            return liftStatusList;
        }

        for (SLLiftStatusObj liftObj : SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList) {
            if (liftObj.resortGUID.equalsIgnoreCase(resortGUID)) {
                liftStatusList.add(liftObj);
            }
        }

        return liftStatusList;
    }

    /**
     * Returns the first entry whose objGUID matches case-insensitively, or null when there is no
     * match or the data is invalid.
     */
    public SLLiftStatusObj getLiftStatus(String liftGuid) {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList == null) {
            return null;
        }

        for (SLLiftStatusObj liftObj : SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList) {
            if (liftObj.objGUID.equalsIgnoreCase(liftGuid)) {
                return liftObj;
            }
        }

        return null;
    }

    public int numOpenLiftsByResortGuid(String resortGuid) {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList == null) {
            return 0;
        }

        // currentResortGuid and currentResort cache the last resort lookup. Starting from "" and
        // null forces a lookup for the first counted lift. The cache test uses case-sensitive
        // equals, so a GUID spelled in different case triggers a fresh lookup. After a failed
        // lookup currentResort stays null, so the lookup is repeated for each later lift.
        String currentResortGuid = "";
        SLResortData currentResort = null;
        SLLiftInfo staticLiftInfo = null;

        int count = 0;

        for (SLLiftStatusObj liftStatusObj : SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList) {
            if (liftStatusObj.resortGUID.equalsIgnoreCase(resortGuid)) {
                // Shuttles never count as lifts, whatever their status.
                if (liftStatusObj.type != SLLiftStatusObj.LiftType.SHUTTLE.getValue()) {
                    if (currentResort == null || !(currentResortGuid.equals(liftStatusObj.resortGUID))) {
                        currentResortGuid = liftStatusObj.resortGUID;

                        SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(currentResortGuid);
                        if (resort != null) {
                            currentResort = resort.resortData;
                        } else {
                            currentResort = null;
                        }
                    }

                    if (currentResort != null) {
                        staticLiftInfo = currentResort.getLiftByGuid(liftStatusObj.objGUID);
                        // A lift with no static record, or one whose static record is hidden, is
                        // skipped even when the feed reports it open.
                        if (staticLiftInfo != null && staticLiftInfo.hidden == false) {
                            // Example: lift A open, lift B open but hidden, shuttle C open and
                            // lift D closed give a count of 1.
                            if (liftStatusObj.status == SLLiftStatusObj.LiftStatus.OPEN.getValue()) {
                                ++count;
                            }
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * Uses the same join and filters as numOpenLiftsByResortGuid, but counts a different set of
     * statuses.
     */
    public int numScheduledLiftsByResortGuid(String resortGuid) {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList == null) {
            return 0;
        }

        String currentResortGuid = "";
        SLResortData currentResort = null;
        SLLiftInfo staticLiftInfo = null;

        int count = 0;

        for (SLLiftStatusObj liftStatusObj : SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList) {
            if (liftStatusObj.resortGUID.equalsIgnoreCase(resortGuid)) {
                if (liftStatusObj.type != SLLiftStatusObj.LiftType.SHUTTLE.getValue()) {
                    if (currentResort == null || !(currentResortGuid.equals(liftStatusObj.resortGUID))) {
                        currentResortGuid = liftStatusObj.resortGUID;

                        SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(currentResortGuid);
                        if (resort != null) {
                            currentResort = resort.resortData;
                        } else {
                            currentResort = null;
                        }
                    }

                    if (currentResort != null) {
                        staticLiftInfo = currentResort.getLiftByGuid(liftStatusObj.objGUID);
                        if (staticLiftInfo != null && staticLiftInfo.hidden == false) {
                            // SCHEDULED and ON_HOLD are counted together. Example: one scheduled
                            // lift, one on-hold lift and one open lift give 2.
                            if (liftStatusObj.status == SLLiftStatusObj.LiftStatus.SCHEDULED.getValue() || liftStatusObj.status == SLLiftStatusObj.LiftStatus.ON_HOLD.getValue()) {
                                ++count;
                            }
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * Counts across every resort in liftInfoList. The cached lookup only saves work while
     * consecutive entries share a resort.
     */
    public int numOpenLifts() {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList == null) {
            return 0;
        }

        String currentResortGuid = "";
        SLResortData currentResort = null;
        SLLiftInfo staticLiftInfo = null;

        int count = 0;

        for (SLLiftStatusObj liftStatusObj : SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList) {
            if (liftStatusObj.type != SLLiftStatusObj.LiftType.SHUTTLE.getValue()) {
                // Example: entries for resorts R1, R1, R2, R1 cause three getResortByGuid calls,
                // because each change of resort replaces the cached one.
                if (currentResort == null || !(currentResortGuid.equals(liftStatusObj.resortGUID))) {
                    currentResortGuid = liftStatusObj.resortGUID;

                    SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(currentResortGuid);
                    if (resort != null) {
                        currentResort = resort.resortData;
                    } else {
                        currentResort = null;
                    }
                }

                if (currentResort != null) {
                    staticLiftInfo = currentResort.getLiftByGuid(liftStatusObj.objGUID);
                    if (staticLiftInfo != null && staticLiftInfo.hidden == false) {
                        if (liftStatusObj.status == SLLiftStatusObj.LiftStatus.OPEN.getValue()) {
                            ++count;
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * Same walk as numOpenLifts, but counts SCHEDULED or ON_HOLD entries instead of OPEN ones.
     */
    public int numScheduledLifts() {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList == null) {
            return 0;
        }

        String currentResortGuid = "";
        SLResortData currentResort = null;
        SLLiftInfo staticLiftInfo = null;

        int count = 0;

        for (SLLiftStatusObj liftStatusObj : SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList) {
            if (liftStatusObj.type != SLLiftStatusObj.LiftType.SHUTTLE.getValue()) {
                if (currentResort == null || !(currentResortGuid.equals(liftStatusObj.resortGUID))) {
                    currentResortGuid = liftStatusObj.resortGUID;

                    SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(currentResortGuid);
                    if (resort != null) {
                        currentResort = resort.resortData;
                    } else {
                        currentResort = null;
                    }
                }

                if (currentResort != null) {
                    staticLiftInfo = currentResort.getLiftByGuid(liftStatusObj.objGUID);
                    if (staticLiftInfo != null && staticLiftInfo.hidden == false) {
                        if (liftStatusObj.status == SLLiftStatusObj.LiftStatus.SCHEDULED.getValue() || liftStatusObj.status == SLLiftStatusObj.LiftStatus.ON_HOLD.getValue()) {
                            ++count;
                        }
                    }
                }
            }
        }

        return count;
    }

    // RESORT INFO TRAIL STATUS ACCESSOR HELPERS

    public List<SLTrailStatusObj> getAllTrailStatus() {
        // Same guard and empty-list fallback as getAllLiftStatus, applied to trailInfoList.
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.trailInfoList == null) {
            return new ArrayList<SLTrailStatusObj>();
        }

        // Returns the shared trailInfoList itself, not a copy.
        return SLResortInfoMgr.getInstance().resortInfo.info.trailInfoList;
    }

    /**
     * New list of the trail entries whose resortGUID matches case-insensitively, kept in feed
     * order.
     */
    public List<SLTrailStatusObj> getAllTrailStatusByResort(String resortGUID) {
        ArrayList<SLTrailStatusObj> trailStatusList = new ArrayList<SLTrailStatusObj>();

        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.trailInfoList == null) {
            return trailStatusList;
        }

        for (SLTrailStatusObj trailObj : SLResortInfoMgr.getInstance().resortInfo.info.trailInfoList) {
            if (trailObj.resortGUID.equalsIgnoreCase(resortGUID)) {
                trailStatusList.add(trailObj);
            }
        }

        return trailStatusList;
    }

    /**
     * Returns the first case-insensitive objGUID match, or null.
     */
    public SLTrailStatusObj getTrailStatus(String trailGuid) {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.trailInfoList == null) {
            return null;
        }

        for (SLTrailStatusObj trailObj : SLResortInfoMgr.getInstance().resortInfo.info.trailInfoList) {
            if (trailObj.objGUID.equalsIgnoreCase(trailGuid)) {
                return trailObj;
            }
        }

        return null;
    }

    /**
     * Trail counts come from statusList, not trailInfoList, so the guard checks statusList
     * instead. The result is the resort's own reported total and is not recounted from individual
     * trails.
     */
    public int numOpenTrailsByResortGuid(String resortGuid) {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.statusList == null) {
            return 0;
        }

        int count = 0;

        for (SLResortStatusObj statusObj : SLResortInfoMgr.getInstance().resortInfo.info.statusList) {
            if (statusObj.resortGUID.equalsIgnoreCase(resortGuid)) {
                // Every matching status entry adds to the count. Example: two entries for the same
                // resort reporting 12 and 3 open trails give 15.
                count += statusObj.openTrails;
            }
        }

        return count;
    }

    /**
     * Works like numOpenTrailsByResortGuid, but sums groomedTrails.
     */
    public int numGroomedTrailsByResortGuid(String resortGuid) {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.statusList == null) {
            return 0;
        }

        int count = 0;

        for (SLResortStatusObj statusObj : SLResortInfoMgr.getInstance().resortInfo.info.statusList) {
            if (statusObj.resortGUID.equalsIgnoreCase(resortGuid)) {
                count += statusObj.groomedTrails;
            }
        }

        return count;
    }

    /**
     * Adds openTrails from every status entry. Unlike the lift counts, nothing here filters out
     * hidden items.
     */
    public int numOpenTrails() {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.statusList == null) {
            return 0;
        }

        int count = 0;

        for (SLResortStatusObj statusObj : SLResortInfoMgr.getInstance().resortInfo.info.statusList) {
            count += statusObj.openTrails;
        }

        return count;
    }

    /**
     * Adds groomedTrails from every status entry, whatever its resort.
     */
    public int numGroomedTrails() {
        if (!(SLResortInfoMgr.getInstance().isResortInfoValid()) || SLResortInfoMgr.getInstance().resortInfo.info.statusList == null) {
            return 0;
        }

        int count = 0;

        for (SLResortStatusObj statusObj : SLResortInfoMgr.getInstance().resortInfo.info.statusList) {
            count += statusObj.groomedTrails;
        }

        return count;
    }
}
