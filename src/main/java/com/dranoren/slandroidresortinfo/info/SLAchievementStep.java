/*
 * Models one step of an achievement: a base class holds the step's identifier, kind, status and
 * completion time, and nested subclasses each test one kind of condition. Callers pass a subclass
 * either a finished data object with the current resort guid (doStepCompletedObj) or a location
 * change (doStepLocationChanged). A step whose condition holds calls complete(), which sets status
 * 1, stamps the current time and posts a step-trigger event carrying the step guid on the default
 * EventBus. Once status is 1, each subclass check returns 2 at once without testing again.
 */
package com.dranoren.slandroidresortinfo.info;

import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class SLAchievementStep {
    public String guid;
    /**
     * The constructors below set this to 1, 9, 2, 3, 4, 7 or 10, one value per subclass.
     */
    public int stepType;
    /**
     * Set to 0 by the vertical-feet step, the only subclass that overrides doStepLocationChanged,
     * and to 1 by the subclasses that override doStepCompletedObj.
     */
    public int stepProcess;
    /**
     * 0 is open and 1 is completed; complete() and reset() write these values, and load() copies a
     * stored value in unchanged.
     */
    public int stepStatus;
    /**
     * The epoch, Date(0), stands for not completed; complete() replaces it with the current time.
     */
    public Date completedTimestamp;

    protected SLAchievementStep(){
        this.guid = "";
        this.stepType = 0;
        this.stepProcess = 0;
        this.stepStatus = 0;
        this.completedTimestamp = new Date(0);
    }

    /**
     * Restores saved state: loadVal becomes the status directly, and a null date keeps the current
     * completion time.
     */
    void load(int loadVal, int loadTs, Date date){
        this.stepStatus = loadVal;
        if(date != null)
            this.completedTimestamp = date;
    }

    int saveStepValue(){
        return 0;
    }

    // subclasses return 2 once the step is completed and 1 while it is still open
    public int doStepLocationChanged(String currentResortGuid){
        SLLog.error("SLAchievementStep::doStepLocationChanged not implemented!");
        return 0;
    }

    public int doStepCompletedObj(SLDataInfo obj, String currentResortGuid){
        SLLog.error("SLAchievementStep::doStepCompletedObj not implemented!");
        return 0;
    }

    /**
     * Calling it again re-stamps the time and posts a second event, which is why every subclass
     * returns early when status is already 1.
     */
    public void complete(){
        this.stepStatus = 1;
        this.completedTimestamp = new Date();

        SLAndroidResortInfoMessageEvents.SL_EVENT_ACHIEVEMENT_STEP_TRIGGER msg = new SLAndroidResortInfoMessageEvents.SL_EVENT_ACHIEVEMENT_STEP_TRIGGER(this.guid);
        EventBus.getDefault().post(msg);
    }

    /**
     * Posting only on a real change means resetting an already open step sends no event.
     */
    public void reset(){
        boolean changed = (this.stepStatus != 0);
        this.stepStatus = 0;
        this.completedTimestamp = new Date(0);
        if(changed) {
            SLAndroidResortInfoMessageEvents.SL_EVENT_ACHIEVEMENT_STEP_TRIGGER msg = new SLAndroidResortInfoMessageEvents.SL_EVENT_ACHIEVEMENT_STEP_TRIGGER(this.guid);
            EventBus.getDefault().post(msg);
        }
    }

    /**
     * Completes when the finished object's guid equals objGuid, as decided by the guid object's
     * isEqual.
     */
    static class SLAchievementStepCompleteObj extends SLAchievementStep
    {
        public String objGuid;

        SLAchievementStepCompleteObj()
        {
            super();
            this.objGuid = "";
            this.stepType = 1;
            this.stepProcess = 1;
        }

        @Override
        public int doStepCompletedObj(SLDataInfo obj, String currentResortGuid){

            if(this.stepStatus == 1)
                return 2;

            if(obj.guid.isEqual(this.objGuid)){
                this.complete();
                SLLog.info("Completed Step: completeObj: " + this.guid + ": " + this.objGuid);
                return 2;
            }

            return 1;
        }
    }

    /**
     * Completes on the first entry equal to the finished object's guid, and that entry is the one
     * logged; an empty array never completes.
     */
    static class SLAchievementStepCompleteObjArray extends SLAchievementStep
    {
        public ArrayList<String> objGuidArray;

        SLAchievementStepCompleteObjArray()
        {
            super();
            this.objGuidArray = new ArrayList<>();
            this.stepType = 9;
            this.stepProcess = 1;
        }

        @Override
        public int doStepCompletedObj(SLDataInfo obj,  String currentResortGuid){

            if(this.stepStatus == 1)
                return 2;

            for(int i = 0;i<this.objGuidArray.size();i++){
                String objGuid = this.objGuidArray.get(i);
                if(obj.guid.isEqual(objGuid)){
                    this.complete();
                    SLLog.info("Completed Step: completeObjArray: " + this.guid + ": " + objGuid);
                    return 2;
                }
            }

            return 1;
        }
    }

    /**
     * Completes when an object of dataType 2, 7 or 8 has the target difficulty, optionally limited
     * to one resort; a target of 2 matches only dataDifficulty 2.
     */
    static class SLAchievementStepCompleteDifficulty extends SLAchievementStep
    {
        public int difficulty;
        public String resortGuid;

        SLAchievementStepCompleteDifficulty()
        {
            super();
            this.difficulty = 1;
            this.resortGuid = "";
            this.stepType = 2;
            this.stepProcess = 1;
        }

        @Override
        public int doStepCompletedObj(SLDataInfo obj, String currentResortGuid){

            if(this.stepStatus == 1)
                return 2;

            if( (obj.dataType == 2)
                    || (obj.dataType == 8)
                    || (obj.dataType == 7)){
                // difficulty 4 also counts toward a difficulty 3 target
                if((obj.dataDifficulty == difficulty) || (obj.dataDifficulty == 4 && this.difficulty == 3) ){

                    // A null or empty resortGuid means any resort; otherwise the step stays open
                    // unless the current resort matches ignoring case, even though the difficulty
                    // matched.
                    if((this.resortGuid != null && !this.resortGuid.isEmpty()) && (!this.resortGuid.equalsIgnoreCase(currentResortGuid)))
                        return 1;

                    this.complete();
                    SLLog.info("Completed Step: completeDifficulty: " + this.guid + ": " + obj.guid.guid);
                    return 2;
                }
            }

            return 1;
        }
    }

    /**
     * Completes when an object of dataType 1, 2, 7 or 8 is finished at resortGuid. Here an empty
     * resortGuid is not a wildcard: it matches only an empty current resort guid.
     */
    static class SLAchievementStepTrackAtResort extends SLAchievementStep
    {
        public String resortGuid;

        SLAchievementStepTrackAtResort()
        {
            super();
            this.resortGuid = "";
            this.stepType = 3;
            this.stepProcess = 1;
        }

        @Override
        public int doStepCompletedObj(SLDataInfo obj, String currentResortGuid){

            if(this.stepStatus == 1)
                return 2;

            if((obj.dataType == 1) ||(obj.dataType == 2)
                    || (obj.dataType == 8) || (obj.dataType == 7)){
                if(currentResortGuid.equalsIgnoreCase(this.resortGuid))
                {
                    this.complete();
                    SLLog.info("Completed Step: trackAtResort: " + this.guid + ": " + this.resortGuid);
                    return 2;
                }
            }

            return 1;
        }
    }

    /**
     * Checked on location changes; completes once today's data has at least one season group and
     * at least vertFeetTarget vertical feet.
     */
    static class SLAchievementStepVerticalFeet extends SLAchievementStep
    {
        /**
         * Not set by the constructor, so it stays 0 unless assigned, and then any day with a
         * season group passes the distance test.
         */
        public int vertFeetTarget;
        public String resortGuid;

        SLAchievementStepVerticalFeet()
        {
            super();
            this.resortGuid = "";
            this.stepType = 4;
            this.stepProcess = 0;
        }

        @Override
        public int doStepLocationChanged(String currentResortGuid){

            if(this.stepStatus == 1)
                return 2;

            SLSkiSeasonDisplay mgr = SLSkiSeasonDisplay.getInstance();
            SLSkiSeasonDisplay.SLSkiSeasonDay today = mgr.generateTodayData();
            // Example: with a target of 10000, a day at 10450 feet completes the step and one at
            // 9800 leaves it open; a null day is never read further.
            if((null != today) && (today.skiSeasonGroups.size() != 0) && (today.verticalDistanceFeet >= this.vertFeetTarget)){

                if((this.resortGuid != null && !this.resortGuid.isEmpty()) && (!currentResortGuid.equalsIgnoreCase(this.resortGuid)))
                    return 1;

                this.complete();
                SLLog.info("Completed Step: verticalFeet: " + this.guid + ": " + this.vertFeetTarget);
                return 2;
            }

            return 1;
        }
    }

    /**
     * Completes when the current day in the app time zone equals dayOfWeekTarget, optionally
     * limited to one resort; the passed object is not examined.
     */
    static class SLAchievementStepDayOfWeek extends SLAchievementStep
    {
        public int dayOfWeekTarget;
        public String resortGuid;

        SLAchievementStepDayOfWeek(){
            super();
            this.resortGuid = "";
            this.stepType = 7;
            this.stepProcess = 1;
        }

        @Override
        public int doStepCompletedObj(SLDataInfo obj, String currentResortGuid){

            if(this.stepStatus == 1)
                return 2;

            // The day name comes from formatting the current instant in the app time zone, so it
            // can differ from the device's local day near midnight.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE");
            java.util.TimeZone tz = java.util.TimeZone.getTimeZone(SLAppInfo.getInstance().appTimezone);
            sdf.setTimeZone(tz);
            Date now = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            String strDay = sdf.format(calendar.getTime());

            // target days run from 1 (Sunday) to 7 (Saturday)
            boolean dayMatch = false;
            // Example: a Wednesday formats as Wed and matches only dayOfWeekTarget 4.
            if(strDay.equalsIgnoreCase("Mon") && this.dayOfWeekTarget == 2)
                dayMatch = true;
            else if(strDay.equalsIgnoreCase("Tue") && this.dayOfWeekTarget == 3)
                dayMatch = true;
            else if(strDay.equalsIgnoreCase("Wed") && this.dayOfWeekTarget == 4)
                dayMatch = true;
            else if(strDay.equalsIgnoreCase("Thu") && this.dayOfWeekTarget == 5)
                dayMatch = true;
            else if(strDay.equalsIgnoreCase("Fri") && this.dayOfWeekTarget == 6)
                dayMatch = true;
            else if(strDay.equalsIgnoreCase("Sat") && this.dayOfWeekTarget == 7)
                dayMatch = true;
            else if(strDay.equalsIgnoreCase("Sun") && this.dayOfWeekTarget == 1)
                dayMatch = true;

            if(dayMatch == true){

                if((this.resortGuid != null && !this.resortGuid.isEmpty()) && (!currentResortGuid.equalsIgnoreCase(this.resortGuid)))
                    return 1;

                this.complete();
                SLLog.info("Completed Step: dayOfWeek: " + this.guid + ": " + this.dayOfWeekTarget);
                return 2;
            }

            return 1;
        }
    }

    /**
     * Completes when today's date, taken from server time converted to device year-month-day,
     * equals the date part of specificDay, optionally limited to one resort.
     */
    public static class SLAchievementStepSpecificDay extends SLAchievementStep {
        public String resortGuid;
        public String specificDay;

        public SLAchievementStepSpecificDay() {
            super();
            this.stepType = 10;
            this.stepProcess = 1;
            this.resortGuid = "";
            this.specificDay = "";
        }

        @Override
        public int doStepCompletedObj(SLDataInfo obj, String currentResortGuid){

            if(this.stepStatus == 1)
                return 2;

            String serverTime = SLTimeUtil.currentTimeAsServer();
            String testDay = SLTimeUtil.serverStringToDeviceTimeYearMonthDay(serverTime);
            String[] tokens = this.specificDay.split(" ");
            // The configured day must split into exactly two space-separated parts, the first
            // being its date. Otherwise the error is logged and the step stays open.
            if(tokens.length != 2){
                SLLog.error("Invalid specific date for SLAchievementStepSpecificDay: " + this.specificDay);
                return 1;
            }

            boolean dayMatch = false;
            // The comparison is on text, ignoring case, so the stored date part must use the same
            // form that SLTimeUtil returns; the second part is not compared.
            if(testDay.equalsIgnoreCase(tokens[0]))
                dayMatch = true;

            if(dayMatch == true){

                if((this.resortGuid != null && !this.resortGuid.isEmpty()) && (!currentResortGuid.equalsIgnoreCase(this.resortGuid)))
                    return 1;

                this.complete();
                SLLog.info("Completed Step: specificDay: " + this.guid + ": " + this.specificDay);
                return 2;
            }

            return 1;
        }
    }





}
