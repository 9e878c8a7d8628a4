/*
 * Tracks one achievement: its list of steps, its English and French texts, and whether it has been
 * completed. Location changes go to doStepsLocationChanged and completed objects go to
 * doStepsCompletedObj. Each picks the steps that completeType allows, lets each step judge the
 * event, and calls complete once every step is finished. complete marks the achievement done, may
 * show a local notification and posts an event on the default EventBus. checkIfTimedOut clears
 * progress when the time period or the consecutive-day rule lapses, judged in the app's resort
 * timezone. processJsonSteps builds the steps from configuration, and saveState and loadState
 * persist progress keyed by step guid.
 */
package com.dranoren.slandroidresortinfo.info;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SLAchievementObj {

    /**
     * Channel id for completion notifications on API 26 and later; complete creates the channel
     * under this id before each notify.
     */
    private static final String ACHIEVEMENT_CHANNEL_ID = "sl_achievement_channel_id";

    private String notificationMsg = "";
    private String notificationMsgFR = "";

    /**
     * processJsonSteps replaces this list only after every configured step parses; loadState
     * overlays saved progress onto these entries by matching guid.
     */
    public ArrayList<SLAchievementStep> stepArray = new ArrayList<>(); // assumes a series of AND (all) logic

    public String guid = "";
    public String resortGuid = "";                          // empty string if no resort association
    public String imageURL = "";

    private String title = "";
    private String titleFR = "";

    private String description = "";
    private String descriptionFR = "";

    private String completedMsg = "";
    private String completedMsgFR = "";

    public boolean completed = false;                       // has this achievement been completed?
    public int active = 0;                                  // is this achievement active?

    public int timePeriod = 1; // 1=day, 2=week, 3=month, 4=season
                        // achievement resets if all steps not completed within time period after at least 1 step has been completed

    public int completeType = 0;
        // 0 - steps completed in order
                                        // 1 - steps completed in any order
        // 2 - steps completed in order, at most one step per day, on consecutive days
                                        // 3 - steps completed in any order, at most one step per day, on consecutive days

    public Date startedTimestamp = new Date();
    /**
     * The epoch value marks the achievement as not completed; reset puts it back and complete sets
     * the real completion time.
     */
    public Date completedTimestamp = new Date(0);

    /**
     * Returns the French text when the default locale's language code contains "fr", otherwise the
     * English one; the other three text getters use the same rule.
     */
    public String getTitleText(){
        if( Locale.getDefault().getLanguage().contains("fr") ){
            return titleFR;
        }

        return title;
    }

    /**
     * Setters store both languages at once; an empty string in either slot is returned as is by
     * the getter.
     */
    void setTitleText(String eng, String fr){
        title = eng;
        titleFR = fr;
    }

    public String getDescriptionText(){
        if( Locale.getDefault().getLanguage().contains("fr") ){
            return descriptionFR;
        }

        return description;
    }

    void setDescriptionText(String eng, String fr){
        description = eng;
        descriptionFR = fr;
    }

    public String getCompletedMsgText(){
        if( Locale.getDefault().getLanguage().contains("fr") ){
            return completedMsgFR;
        }

        return completedMsg;
    }

    void setCompletedMsgText(String eng, String fr){
        completedMsg = eng;
        completedMsgFR = fr;
    }

    public String getNotificationMsgText(){
        if( Locale.getDefault().getLanguage().contains("fr") ){
            return notificationMsgFR;
        }

        return notificationMsg;
    }

    void setNotificationMsgText(String eng, String fr){
        notificationMsg = eng;
        notificationMsgFR = fr;
    }

    /**
     * Linear search with a case-insensitive guid match; returns the first match or null, and
     * loadState uses the null to skip saved steps that are not configured.
     */
    private SLAchievementStep getStep(String guid){
        for(SLAchievementStep step : stepArray){
            if( step.guid.equalsIgnoreCase(guid)){
                return step;
            }
        }

        return null;
    }

    /**
     * Works on a clone so the caller's calendar is not moved; walks back one day at a time until
     * Monday, at most six steps, and a Monday input comes back unchanged.
     */
    private Calendar firstDayOfWeek(Calendar cal){
        Calendar first = (Calendar) cal.clone();

        while(first.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){
            first.add(Calendar.DAY_OF_YEAR, -1);
        }

        return first;
    }

    /**
     * Same walk forward to Sunday on a clone; starting from a Monday it advances six days.
     */
    private Calendar lastDayOfWeek(Calendar cal){
        Calendar last = (Calendar) cal.clone();

        while(last.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){
            last.add(Calendar.DAY_OF_YEAR, 1);
        }

        return last;
    }

    /**
     * Returns true only when it has called reset. Completed achievements and ones with no finished
     * step never time out. The period check runs first, then, for the one-step-per-day types, the
     * consecutive-day check; the first check that fails resets and returns.
     */
    public boolean checkIfTimedOut(){   // return true if reset
        if( completed ){
            return false;
        }

        // only reset if at least 1 step has been completed
        if( !areAnyStepsCompleted() ){
            return false;
        }

        // is timePeriod completed?
        if( timePeriod == 1 ){ // day
            // Both times are reduced to resort-day strings in the app timezone, so a start late on
            // one day and a check just after midnight give different strings and trigger a reset.
            String startDay = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.dateToServerString(startedTimestamp), SLAppInfo.getInstance().appTimezone);
            String today = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.currentTimeAsServer(), SLAppInfo.getInstance().appTimezone);

            if( !startDay.equalsIgnoreCase(today) ){
                reset();

                SLLog.info("Reset achievement from day time period: "+guid+": "+title);

                return true;
            }
        } else if( timePeriod == 2 ){ // week (start on Monday)
            // Start day as a resort-day string; it is compared as a string against the week's
            // first and last day below.
            String a = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.dateToServerString(startedTimestamp), SLAppInfo.getInstance().appTimezone);

            Calendar calendar = Calendar.getInstance();
            // Sets the device calendar to the Monday of the current Monday to Sunday week. The
            // walks below then give that Monday and the following Sunday.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            Calendar firstDayOfWeek = firstDayOfWeek(calendar);
            Calendar lastDayOfWeek = lastDayOfWeek(calendar);

            String weekStart = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.dateToServerString(firstDayOfWeek.getTime()), SLAppInfo.getInstance().appTimezone);
            String weekEnd = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.dateToServerString(lastDayOfWeek.getTime()), SLAppInfo.getInstance().appTimezone);
            // Resets when the start day is before this week's Monday or after its Sunday, meaning
            // progress began in another week.
            if( a.compareTo(weekStart) < 0 || a.compareTo(weekEnd) > 0){
                reset();

                SLLog.info("Reset achievement from week time period: "+guid+": "+title);

                return true;
            }
        } else if( timePeriod == 3 ){ // month
            // Year-month strings, so a start in one month and a check in the next differ and
            // progress clears at the month boundary in resort time.
            String a = SLTimeUtil.serverStringToResortYearMonthTimeDashes(SLTimeUtil.dateToServerString(startedTimestamp), SLAppInfo.getInstance().appTimezone);
            String b = SLTimeUtil.serverStringToResortYearMonthTimeDashes(SLTimeUtil.currentTimeAsServer(), SLAppInfo.getInstance().appTimezone);

            if( !a.equalsIgnoreCase(b) ){
                reset();

                SLLog.info("Reset achievement from month time period: "+guid+": "+title);

                return true;
            }
        } else if( timePeriod == 4 ) { // season
            // Season bounds come from the current season filter as server strings and are
            // converted to resort days the same way as the start.
            SLSkiSeasonDisplay.SLSkiSeasonFilter filter = SLSkiSeasonDisplay.SLSkiSeasonFilter.currentSeasonInstance();

            String a = SLTimeUtil.serverStringToResortTimeDashes(filter.start, SLAppInfo.getInstance().appTimezone);
            String b = SLTimeUtil.serverStringToResortTimeDashes(filter.end, SLAppInfo.getInstance().appTimezone);

            String c = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.dateToServerString(startedTimestamp), SLAppInfo.getInstance().appTimezone);

            // The season check uses startedTimestamp. Progress resets whenever the start falls
            // outside the current season's start and end.
            if (c.compareTo(a) < 0 || c.compareTo(b) > 0) {
                reset();

                SLLog.info("Reset achievement from season time period: " + guid + ": " + title);

                return true;
            }
        }

        // check if daily condition met
        if( completeType == 2 || completeType == 3 ){
            // reset if more than a full day has passed since the end of the day of the last completed step

            // find latest completed timestamp
            Date latest = null;

            // Finds the latest completion time among finished steps; when two times are equal the
            // first one found is kept.
            for(SLAchievementStep step : stepArray){
                if( step.stepStatus == 1 ){
                    if( latest == null ){
                        latest = step.completedTimestamp;
                    }
                    else if( latest.getTime() < step.completedTimestamp.getTime() ){
                        latest = step.completedTimestamp;
                    }
                }
            }

            if( latest != null ){
                // End of that step's resort day: the day string plus 23:59:59, parsed back in the
                // app timezone.
                Date latestDayEnd = SLTimeUtil.resortStringToDate(SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.dateToServerString(latest), SLAppInfo.getInstance().appTimezone)+" 23:59:59", SLAppInfo.getInstance().appTimezone);
                // Seconds since that day end, truncated. Example: last step at 14:00 on day D
                // gives a day end of D 23:59:59; at D+1 23:00:00 the gap is 82,801 s and progress
                // stays; one second after D+1 23:59:59 the gap exceeds 86,400 and the streak
                // resets.
                long diffInSec = (long) ((new Date().getTime() - latestDayEnd.getTime()) / 1000.0 );

                if( diffInSec > 86400 ){
                    reset();

                    SLLog.info("Reset achievement from daily time period: "+guid+": "+title);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only when every step has stepStatus 1; an empty list also counts as all done.
     */
    private boolean areAllStepsCompleted(){
        for(SLAchievementStep step : stepArray ){
            if( step.stepStatus != 1 ){
                return false;
            }
        }

        return true;
    }

    /**
     * Any step with stepStatus 1 means progress has started; this guards timeouts, decides whether
     * startedTimestamp is restamped and whether saveState writes anything.
     */
    private boolean areAnyStepsCompleted(){
        for(SLAchievementStep step : stepArray ){
            if( step.stepStatus == 1 ){
                return true;
            }
        }

        return false;
    }

    public int numSteps(){
        return stepArray.size();
    }

    /**
     * Counts steps with stepStatus 1; with five steps and two finished it returns 2, while
     * numSteps returns 5.
     */
    public int numCompletedSteps(){
        int count = 0;

        for(SLAchievementStep step : stepArray ){
            if( step.stepStatus == 1 ){
                count++;
            }
        }

        return count;
    }

    /**
     * Same scan as areAnyStepsCompleted, but returns false once the whole achievement is
     * completed.
     */
    public boolean inProgress(){
        if( completed ){
            return false;
        }

        for(SLAchievementStep step : stepArray ){
            if( step.stepStatus == 1 ){
                return true;
            }
        }

        return false;
    }

    /**
     * Clears completion, restarts startedTimestamp at now, restores the epoch completedTimestamp,
     * then hands each step to its own reset.
     */
    private void reset(){
        completed = false;

        startedTimestamp = new Date();
        completedTimestamp = new Date(0);

        for(SLAchievementStep step : stepArray ){
            step.reset();
        }
    }

    private boolean completedSameDay(){ // returns true if the latest completed step was completed on the same day in resort time as current resort time

        // find latest completed timestamp
        Date latest = null;

        for(SLAchievementStep step : stepArray){
            if( step.stepStatus == 1 ){
                if( latest == null ){
                    latest = step.completedTimestamp;
                }
                else if( latest.getTime() < step.completedTimestamp.getTime() ){
                    latest = step.completedTimestamp;
                }
            }
        }

        if( latest == null ){
            return false; // no steps have been completed
        }

        // Both dates become resort-day strings in the app timezone; equal strings mean the latest
        // step finished today, which blocks further progress for completeType 2 and 3.
        String latestStr = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.dateToServerString(latest), SLAppInfo.getInstance().appTimezone);
        String currentStr = SLTimeUtil.serverStringToResortTimeDashes(SLTimeUtil.currentTimeAsServer(), SLAppInfo.getInstance().appTimezone);

        if( latestStr.equalsIgnoreCase(currentStr) ){
            return true;
        }

        return false;
    }

    /**
     * Handles a location change and does nothing once completed. For the in-order types only the
     * first unfinished step is tried. For the any-order types each unfinished location step
     * (stepProcess 0) is tried in turn until one returns 2 or 3.
     */
    void doStepsLocationChanged(String locationGuid){

        if( completed ){
            return;
        }

        if( !areAnyStepsCompleted() ){ // if no steps started then set started timestamp
            startedTimestamp = new Date();
        }

        if( completeType == 0 || completeType == 2 ){ // must complete in order || in order, one step per day
            // With one step per day, a step already finished today blocks all progress until the
            // next resort day.
            if( completeType == 2 && completedSameDay() ){
                return;
            }

            // complete in order
            // find the first active step
            for(SLAchievementStep step : stepArray ){ // check if first active one meets conditions
                // Finished steps are skipped so the loop lands on the first unfinished one.
                if( step.stepStatus == 1 ){
                    continue;
                }

                // is this step active
                if( step.stepProcess == 0 ){
                    // Result 3 asks for a full restart and result 2 means this step has just
                    // finished; any other value leaves the achievement unchanged.
                    int result = step.doStepLocationChanged(locationGuid);

                    if( result == 3 ){
                        reset(); // starting from scratch

                        SLLog.info("Reset achievement from locationChanged response: "+guid+": "+title);

                        // The recursive call applies the same location to the cleared steps, so
                        // the event can still count as the new first step; startedTimestamp is
                        // renewed inside it because no step is finished.
                        doStepsLocationChanged(locationGuid); // check again for completion now that reset
                        break;
                    }
                    else if( result == 2 ){
                        // check if all steps completed
                        if( areAllStepsCompleted() ){
                            complete();
                        }
                        break;
                    }
                }
                // Reached for the first unfinished step whether or not it is a location step, so
                // an unfinished object step ahead of it stops location events from advancing the
                // achievement.
                break; // only check first incomplete step in order
            }
        }
        else if( completeType == 1 || completeType == 3 ){ // may complete in any order || any order, one step per day

            if( completeType == 3 && completedSameDay() ){
                return;
            }

            // In any order, later unfinished location steps keep being tried while a step returns
            // neither 2 nor 3, and the loop stops at the first one that does, so one event
            // finishes at most one step.
            for(SLAchievementStep step : stepArray ){
                if( step.stepStatus == 1 ){
                    continue;
                }

                // is this step active
                if( step.stepProcess == 0 ){
                    int result = step.doStepLocationChanged(locationGuid);

                    if( result == 3 ){
                        reset(); // starting from scratch

                        SLLog.info("Reset achievement from locationChanged response: "+guid+": "+title);

                        doStepsLocationChanged(locationGuid); // check again for completion now that reset
                        break;
                    }
                    else if( result == 2 ){
                        // check if all steps completed
                        if( areAllStepsCompleted() ){
                            complete();
                        }
                        break;
                    }
                }
            }
        }
        else{
            SLLog.error("Unknown achievement complete type: "+guid+": "+completeType);
        }
    }

    /**
     * Counterpart of doStepsLocationChanged for a completed object. It uses the same guards and
     * ordering rules, but only steps with stepProcess 1 are tried, and each receives the data info
     * and the object guid.
     */
    void doStepsCompletedObj( SLDataInfo dataInfo, String completeObjGuid ){
        if( completed ){
            return;
        }

        if( !areAnyStepsCompleted() ){ // if no steps started then set started timestamp
            startedTimestamp = new Date();
        }

        if( completeType == 0 || completeType == 2 ){ // must complete in order || in order, one step per day

            // only one step per day
            if( completeType == 2 && completedSameDay() ){
                return;
            }

            // complete in order
            // find the first active step
            for(SLAchievementStep step : stepArray ){ // check if first active one meets conditions
                if( step.stepStatus == 1 ){
                    continue;
                }

                // is this step active
                if( step.stepProcess == 1 ){
                    int result = step.doStepCompletedObj(dataInfo, completeObjGuid);

                    if( result == 3 ){
                        reset(); // starting from scratch

                        SLLog.info("Reset achievement from completedObj response: "+guid+": "+title);

                        // Replays the same event on the cleared steps so that it can count toward
                        // a fresh start.
                        doStepsCompletedObj(dataInfo, completeObjGuid);
                        break;
                    }
                    else if( result == 2 ){
                        // check if all steps completed
                        if( areAllStepsCompleted() ){
                            complete();
                        }
                        break;
                    }
                }
                // Only the first unfinished step is considered; if it is not an object step, the
                // event is ignored.
                break; // only check first incomplete step in order
            }
        }
        else if( completeType == 1 || completeType == 3 ) { // may complete in any order | any order, one step per day

            // only one step per day
            if( completeType == 3 && completedSameDay() ){
                return;
            }

            for(SLAchievementStep step : stepArray ){
                if( step.stepStatus == 1 ){
                    continue;
                }

                // is this step active
                if( step.stepProcess == 1 ){
                    int result = step.doStepCompletedObj(dataInfo, completeObjGuid);

                    if( result == 3 ){
                        reset(); // starting from scratch

                        SLLog.info("Reset achievement from completedObj response: "+guid+": "+title);

                        doStepsCompletedObj(dataInfo, completeObjGuid);
                        break;
                    }
                    else if( result == 2 ){
                        // check if all steps completed
                        if( areAllStepsCompleted() ){
                            complete();
                        }
                        break;
                    }
                }
            }
        }
        else{
            SLLog.error("Unknown achievement complete type: "+guid+": "+completeType);
        }
    }

    /**
     * Marks the achievement done at most once and stamps completedTimestamp. It shows a local
     * notification only when allowed, but posts the trigger event even when the notification is
     * skipped.
     */
    private void complete(){
        if( completed ){
            SLLog.error("Trying to double complete an achievement: "+guid+": "+title);
            return;
        }

        completed = true;
        completedTimestamp = new Date();

        // send local notification
        String msgNotification = getNotificationMsgText();
        // The notification needs the social notifications preference to be on and a non-empty
        // message in the current language.
        if( SLAndroidResortInfoPrefs.getInstance().isNotificationsSocialEnabled() && !msgNotification.isEmpty() ){
            String completedDate = SLTimeUtil.dateToResortTimeDaysPretty(completedTimestamp, SLAppInfo.getInstance().appTimezone);
            // Placeholders in the message and the title are filled by SLAchievementMgr using this
            // achievement, index 0 and the completion date formatted in resort time.
            msgNotification = SLAchievementMgr.getInstance().replaceAchievementStringWithValue(this, msgNotification, 0, completedDate);

            String msgTitle = getTitleText();
            msgTitle = SLAchievementMgr.getInstance().replaceAchievementStringWithValue(this, msgTitle, 0, completedDate);

            // Tapping the notification opens the activity class that SLLocationMgr supplies, in a
            // new task that clears any existing one.
            Intent notificationIntent = new Intent(SLAndroidPlatform.getApplication().getApplicationContext(), SLLocationMgr.getTrackingNotificationActionClass());

            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent intent = PendingIntent.getActivity(SLAndroidPlatform.getApplication().getApplicationContext(), 0,
                    notificationIntent, 0);

            NotificationCompat.Builder notificationBuilder = null;
            // The builder constructor with a channel id is used on API 26 and later; older
            // versions use the one without a channel.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                notificationBuilder = new NotificationCompat.Builder(SLAndroidPlatform.getApplication(), ACHIEVEMENT_CHANNEL_ID);
            }
            else{
                notificationBuilder = new NotificationCompat.Builder(SLAndroidPlatform.getApplication());
            }

            notificationBuilder.setContentText(msgNotification)
                    .setSmallIcon(SLLocationMgr.getTrackingNotificationIcon())
                    .setContentTitle(msgTitle.toUpperCase())
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(intent);

            // The id is seconds since the epoch modulo Integer.MAX_VALUE, so two completions in
            // the same second share an id and the later one replaces the earlier. For example,
            // 1,700,000,123 is below 2,147,483,647 and is used unchanged.
            int notificationID = (int)(((new Date()).getTime() / 1000L) % Integer.MAX_VALUE);

            NotificationManager manager = ((NotificationManager) SLAndroidPlatform.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

            // On API 26 and later the channel must exist before notify; it is named after the app
            // and uses high importance.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                CharSequence channelName = SLAppInfo.getInstance().appName;
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel mChannel = new NotificationChannel(ACHIEVEMENT_CHANNEL_ID, channelName, importance);
                manager.createNotificationChannel(mChannel);

            }

            manager.notify(notificationID, notificationBuilder.build());
        }

        // Posted on the default EventBus with this guid, whether or not a notification was shown.
        EventBus.getDefault().post(new SLAndroidResortInfoMessageEvents.SL_EVENT_ACHIEVEMENT_TRIGGER(guid));

        SLLog.info("Completed Achievement: "+guid+": "+title);
    }

    /**
     * Returns null when no step is finished, so an achievement without progress produces no saved
     * entry. Otherwise it returns the completion flag, both timestamps as server strings, and each
     * step's guid, status, value and completion time.
     */
    JSONObject saveState(){

        if( !areAnyStepsCompleted() ){
            return null;
        }

        JSONObject json = new JSONObject();
        try {

            json.put("guid", guid);
            if( completed ) {
                // Stored as 1 or 0 rather than a boolean; loadState treats any positive value as
                // completed.
                json.put("completed", 1);
            }
            else{
                json.put("completed", 0);
            }

            String startedTimestampStr = SLTimeUtil.dateToServerString(startedTimestamp);
            String completedTimestampStr = SLTimeUtil.dateToServerString(completedTimestamp);

            json.put("started_timestamp", startedTimestampStr);
            json.put("completed_timestamp", completedTimestampStr);

            JSONArray stepArrayJson = new JSONArray();

            for(SLAchievementStep step : stepArray ){
                JSONObject subJson = new JSONObject();

                subJson.put("guid", step.guid);
                subJson.put("step_status", step.stepStatus);
                // saveStepValue is the step's own encoding; loadState reads it back with optInt,
                // defaulting to 0.
                subJson.put("step_value", step.saveStepValue());

                String stepCompletedTimestampStr = SLTimeUtil.dateToServerString(step.completedTimestamp);
                subJson.put("completed_timestamp", stepCompletedTimestampStr);

                stepArrayJson.put(subJson);
            }

            json.put("steps", stepArrayJson);

            return json;

        } catch (JSONException e) {
            // A JSONException abandons the whole save and returns null, so a partly filled object
            // is never returned.
            e.printStackTrace();
            SLLog.error("Unable to save achievement state: "+title);

            return null;
        }
    }

    /**
     * Restores the achievement-level fields first, then overlays each saved step onto the
     * configured step with the same guid. Entries that are not objects, and saved guids with no
     * configured step, are skipped. Configured steps missing from the save keep their current
     * state. Steps must already exist, for example from processJsonSteps, because only existing
     * steps are updated.
     */
    void loadState(JSONObject json){

        int completedValue = json.optInt("completed", 0);
        String startedTimestampStr = json.optString("started_timestamp", "");
        String completedTimestampStr = json.optString("completed_timestamp", "");

        completed = completedValue > 0;
        startedTimestamp = SLTimeUtil.serverStringToDate(startedTimestampStr);
        completedTimestamp = SLTimeUtil.serverStringToDate(completedTimestampStr);

        // Without a steps array, only the achievement-level fields change.
        JSONArray jsonSteps = json.optJSONArray("steps");
        if( null == jsonSteps ){
            return;
        }

        for(int i = 0 ; i<jsonSteps.length() ; i++ ){ // for all the steps, match same step up, and over write
            JSONObject subJson = jsonSteps.optJSONObject(i);
            if( null == subJson ){
                continue;
            }

            String stepGuid = subJson.optString("guid", "");

            SLAchievementStep step = getStep(stepGuid);
            if( null == step ){
                continue;
            }

            int stepStatus = subJson.optInt("step_status", 0);
            int stepValue = subJson.optInt("step_value", 0);
            String stepIdTimestampStr = subJson.optString("completed_timestamp", "");
            Date stepIdTimestamp = SLTimeUtil.serverStringToDate(stepIdTimestampStr);

            step.load(stepStatus, stepValue, stepIdTimestamp);
        }
    }

    /**
     * Parses step definitions into a temporary list and replaces stepArray only if every entry is
     * valid. On the first invalid entry it logs, returns false and leaves the existing steps
     * untouched. A step guid read as empty is accepted, since it is not checked.
     */
    boolean processJsonSteps(JSONArray stepsArray){

        ArrayList<SLAchievementStep> tempStepArray = new ArrayList<>(stepsArray.length());

        for(int i=0; i<stepsArray.length(); i++){

            JSONObject data = stepsArray.optJSONObject(i);

            if( data == null ) {
                SLLog.error("Achievement step dictionary is empty: "+title);
                return false;
            }

            String stepGuid = data.optString("guid", "");
            String type = data.optString("type", "");
            if( type.equalsIgnoreCase("complete_obj") ){ // completion of a single obj
                String objGuid = data.optString("obj_guid", "");
                if( objGuid.isEmpty() ){
                    SLLog.error("Achievement step object guid is empty: "+title);
                    return false;
                }

                SLAchievementStep.SLAchievementStepCompleteObj completeObj = new SLAchievementStep.SLAchievementStepCompleteObj();
                completeObj.guid = stepGuid;
                completeObj.objGuid = objGuid;

                tempStepArray.add(completeObj);
            }
            else if( type.equalsIgnoreCase("complete_obj_array") ){ // completion of an obj array

                // The array must be present and non-empty, but blank entries inside it are
                // dropped, so an array of only blank strings yields a step with an empty guid
                // list.
                JSONArray jsonArray = data.optJSONArray("obj_guid_array");
                if( null == jsonArray || jsonArray.length() == 0 ){
                    SLLog.error("Achievement step object guid array is empty: "+title);
                    return false;
                }

                SLAchievementStep.SLAchievementStepCompleteObjArray completeObjArray = new SLAchievementStep.SLAchievementStepCompleteObjArray();
                completeObjArray.guid = stepGuid;

                ArrayList<String> objGuidArray = new ArrayList<>();
                for(int j=0 ; j<jsonArray.length() ; j++ ){
                    String objGuid = jsonArray.optString(j, "");
                    if( objGuid.isEmpty() ){
                        continue;
                    }

                    objGuidArray.add(objGuid);
                }

                completeObjArray.objGuidArray = objGuidArray;

                tempStepArray.add(completeObjArray);
            }
            else if( type.equalsIgnoreCase("day_of_week") ){
                String day = data.optString("day", "");
                if( day.isEmpty() ){
                    SLLog.error("Achievement step day of week is empty: "+title);
                    return false;
                }

                String resortGuid = data.optString("resort_guid", ""); // optional requirement

                SLAchievementStep.SLAchievementStepDayOfWeek dayOfWeek = new SLAchievementStep.SLAchievementStepDayOfWeek();
                dayOfWeek.guid = stepGuid;
                dayOfWeek.resortGuid = resortGuid;

                // Values follow Calendar.DAY_OF_WEEK numbering, Sunday 1 through Saturday 7, and
                // names match case-insensitively.
                if( day.equalsIgnoreCase("sunday") ){
                    dayOfWeek.dayOfWeekTarget = 1;
                }
                else if( day.equalsIgnoreCase("monday") ){
                    dayOfWeek.dayOfWeekTarget = 2;
                }
                else if( day.equalsIgnoreCase("tuesday") ){
                    dayOfWeek.dayOfWeekTarget = 3;
                }
                else if( day.equalsIgnoreCase("wednesday") ){
                    dayOfWeek.dayOfWeekTarget = 4;
                }
                else if( day.equalsIgnoreCase("thursday") ){
                    dayOfWeek.dayOfWeekTarget = 5;
                }
                else if( day.equalsIgnoreCase("friday") ){
                    dayOfWeek.dayOfWeekTarget = 6;
                }
                else if( day.equalsIgnoreCase("saturday") || day.equalsIgnoreCase("saturdary") ){
                    dayOfWeek.dayOfWeekTarget = 7;
                }
                else{
                    SLLog.error("Unknown day of week step type: "+day);
                    return false;
                }

                tempStepArray.add(dayOfWeek);
            }
            else if( type.equalsIgnoreCase("specific_day") ){
                String resortGuid = data.optString("resort_guid", ""); // optional requirement

                SLAchievementStep.SLAchievementStepSpecificDay specificDay = new SLAchievementStep.SLAchievementStepSpecificDay();
                specificDay.guid = stepGuid;
                specificDay.resortGuid = resortGuid;

                String day = data.optString("day", "");
                if( day.isEmpty() ){
                    SLLog.error("Achievement step specific day is empty: "+title);
                    return false;
                }

                // The day must split on single spaces into exactly two parts; the string is then
                // stored unchanged and its parts are not checked further here.
                String[] daySplit = day.split(" ");
                if( daySplit.length != 2 ){
                    SLLog.error("Achievement step specific day: Invalid day format: "+day);
                    return false;
                }

                specificDay.specificDay = day;

                tempStepArray.add(specificDay);
            }
            else if( type.equalsIgnoreCase("resort_obj") ){ // track at resort
                String resortGuid = data.optString("resort_guid", "");
                if( resortGuid.isEmpty() ){
                    SLLog.error("Achievement step resort guid is empty: "+title);
                    return false;
                }

                SLAchievementStep.SLAchievementStepTrackAtResort resort = new SLAchievementStep.SLAchievementStepTrackAtResort();
                resort.guid = stepGuid;
                resort.resortGuid = resortGuid;

                tempStepArray.add(resort);
            }
            else if( type.equalsIgnoreCase("vertical_feet") ){
                // A missing target reads as 0 and is rejected, like an explicit 0; negative values
                // are accepted.
                int target = data.optInt("target", 0);
                if( target == 0 ){
                    SLLog.error("Achievement step vertical feet target is 0: "+title);
                    return false;
                }

                String resortGuid = data.optString("resort_guid", ""); // optional requirement

                SLAchievementStep.SLAchievementStepVerticalFeet feet = new SLAchievementStep.SLAchievementStepVerticalFeet();
                feet.guid = stepGuid;
                feet.vertFeetTarget = target;
                feet.resortGuid = resortGuid;

                tempStepArray.add(feet);
            }
            else if( type.equalsIgnoreCase("difficulty_obj") ){
                // Difficulty names map to 1 through 5; a missing value reads as an empty string
                // and is rejected in the unknown branch.
                String diff = data.optString("difficulty", "");
                String resortGuid = data.optString("resort_guid", ""); // optional requirement

                SLAchievementStep.SLAchievementStepCompleteDifficulty difficulty = new SLAchievementStep.SLAchievementStepCompleteDifficulty();
                difficulty.guid = stepGuid;
                difficulty.resortGuid = resortGuid;

                if( diff.equalsIgnoreCase("beginner") ){
                    difficulty.difficulty = 1;
                }
                else if( diff.equalsIgnoreCase("intermediate") ){
                    difficulty.difficulty = 2;
                }
                else if( diff.equalsIgnoreCase("advanced") ){
                    difficulty.difficulty = 3;
                }
                else if( diff.equalsIgnoreCase("expert") ){
                    difficulty.difficulty = 4;
                }
                else if( diff.equalsIgnoreCase("terrain") ){
                    difficulty.difficulty = 5;
                }
                else{
                    SLLog.error("Unknown difficulty type: "+diff);
                    return false;
                }

                tempStepArray.add(difficulty);
            }
            else{
                SLLog.error("Unknown achievement step: "+type);
                return false;
            }
        }

        // if we haven't hit any errors then keep the array
        stepArray = tempStepArray;

        return true;
    }
}
