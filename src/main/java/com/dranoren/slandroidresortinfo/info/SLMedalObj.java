/*
 * Holds one medal's English and French texts, its completion targets in two unit systems and its
 * completion state. checkIfComplete picks a season statistic according to medalCategory and
 * compares it with the target for the current unit preference. The first time the target is
 * reached, it marks the medal complete and timestamps it. It may also raise a system notification,
 * and it always posts a medal-trigger event. saveState and loadState move only the completion flag
 * and timestamp to and from JSON.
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
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SLMedalObj {

    /**
     * Used both to build the notification and to register the channel on API 26 and later, so both
     * uses must keep the same value.
     */
    private static final String MEDAL_CHANNEL_ID = "sl_medal_channel_id";

    public String guid = "";
    public boolean completed = false;
    private String title = "";
    private String titleFR = "";
    public String resortGuid = "";
    private String description = "";
    private String descriptionFR = "";
    public String imageURL = "";
    private String completedMsg = "";
    private String completedMsgFR = "";
    private String notificationMsg = "";
    private String notificationMsgFR = "";
    private int completionTarget = 0;
    private int completionTargetMetric = 0;
    public Date completedTimestamp = null;
    public int active = 0;

    /**
     * Chooses which statistic checkIfComplete reads (1 to 9). For any other value the result stays
     * 0, so the medal completes only when the target is 0 or less.
     */
    public final int medalCategory;
    public final int medalType;

    public SLMedalObj(int category, int type)
    {
        medalCategory = category;
        medalType = type;
    }

    public String getTitleText() {
        // Language codes such as "fr" (from fr_CA or fr_FR) pick the French text; every other
        // language gets English, or an empty string if the setter was never called.
        String langName = Locale.getDefault().getLanguage();
        if (langName.contains("fr"))
        {
            return titleFR;
        }

        return title;
    }

    void setTitleText(String en, String fr) {
        title = en;
        titleFR = fr;
    }

    public String getDescriptionText() {
        String langName = Locale.getDefault().getLanguage();
        if (langName.contains("fr"))
        {
            return descriptionFR;
        }

        return description;
    }

    void setDescriptionText(String en, String fr) {
        description = en;
        descriptionFR = fr;
    }

    public String getCompletedMsgText() {
        String langName = Locale.getDefault().getLanguage();
        if (langName.contains("fr"))
        {
            return completedMsgFR;
        }

        return completedMsg;
    }

    void setCompletedMsgText(String en, String fr) {
        completedMsg = en;
        completedMsgFR = fr;
    }

    public String getNotificationMsgText() {
        String langName = Locale.getDefault().getLanguage();
        if (langName.contains("fr"))
        {
            return notificationMsgFR;
        }

        return notificationMsg;
    }

    void setNotificationMsgText(String en, String fr) {
        notificationMsg = en;
        notificationMsgFR = fr;
    }

    /**
     * The first argument is returned when the imperial-units preference is non-zero, and the
     * second when it is 0.
     */
    void setCompletionTarget(int modOne, int modTwo) {
        completionTarget = modOne;
        completionTargetMetric = modTwo;
    }

    public int getCompletionTarget() {
        // Reads the preference on every call, so changing units switches targets without
        // rebuilding the medal.
        if (SLAppPrefs.getInstance().getImperialUnits() == 0)
        {
            return completionTargetMetric;
        }

        return completionTarget;
    }

    public boolean checkIfComplete(SLSkiSeasonDisplay.SLSkiSeasonData stats) {
        // Once completed, the medal returns early, so the notification and event fire only on the
        // first crossing of the target.
        if (completed) {
            return true;
        }

        int result = 0;
        int statMsgVal = 0;

        if (medalCategory == 1) // Days skied medals
        {
            result = stats.numDays;
            // When a current group exists in the database with no completed entries, one day is
            // left out of the count. For example, numDays 5 then gives result 4.
            if (SLDataMgr.getInstance().getCurGroup() != null) {
                SkiGroup grp = SLSkiSeasonMgr.getInstance().findGroupInDB(SLDataMgr.getInstance().getCurGroup());
                if (grp != null && SLSkiSeasonMgr.getInstance().numCompletedInSkiGroup(grp) == 0) {
                    result = stats.numDays - 1;
                }
            }
            statMsgVal = result;
        } else if (medalCategory == 2) { //verticalDistance
            // The compared value is converted to the display unit so it matches
            // getCompletionTarget, while statMsgVal keeps raw feet for the message text.
            result = (int)SLUnitUtil.verticalFeetToValue(stats.verticalDistanceFeet);
            statMsgVal = (int)stats.verticalDistanceFeet;
        } else if (medalCategory == 3) { //numLifts
            result = stats.numLifts;
            statMsgVal = result;
        } else if (medalCategory == 4) { //numTrails
            result = stats.numTrails;
            statMsgVal = result;
        } else if (medalCategory == 5) { //numGreen
            result = stats.numBeginner;
            statMsgVal = result;
        } else if (medalCategory == 6) { //numBlue
            result = stats.numIntermediate;
            statMsgVal = result;
        } else if (medalCategory == 7) { //numDouble
            // Advanced and expert runs count together toward this medal.
            result = stats.numAdvanced + stats.numExpert;
            statMsgVal = result;
        } else if (medalCategory == 8) { //numResorts
            result = stats.numResorts;
            statMsgVal = result;
        } else if (medalCategory == 9) { //globeMiles
            result = (int)SLUnitUtil.distanceMilesToValue(stats.linearDistanceMiles);
            statMsgVal = (int)stats.linearDistanceMiles;
        }

        if (result >= getCompletionTarget())
        {
            completed = true;
            completedTimestamp = new Date();

            String notifyMsg = getNotificationMsgText();
            // The notification needs social notifications to be enabled and a non-empty localized
            // message. Completion, the event and the log still happen when either is missing.
            if (SLAndroidResortInfoPrefs.getInstance().isNotificationsSocialEnabled() && notifyMsg.isEmpty() == false)
            {
                String result_date = SLTimeUtil.dateToResortTimeDaysPretty(completedTimestamp, SLAppInfo.getInstance().appTimezone);
                // Placeholders in the message and title are filled from statMsgVal and the
                // completion date, formatted in the app's timezone.
                notifyMsg = SLAchievementMgr.getInstance().replaceMedalStringWithValue(this, notifyMsg, statMsgVal, result_date);

                String titleText = getTitleText();
                String newTitle = SLAchievementMgr.getInstance().replaceMedalStringWithValue(this, titleText, statMsgVal, result_date);

                Intent intentObj = new Intent(SLAndroidPlatform.getApplication().getApplicationContext(), SLLocationMgr.getTrackingNotificationActionClass());
                intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Tapping the notification opens the tracking notification's activity as a fresh
                // task.
                PendingIntent pendingIntent = PendingIntent.getActivity(SLAndroidPlatform.getApplication().getApplicationContext(), 0, intentObj, 0);

                NotificationCompat.Builder mBuilder;
                if (Build.VERSION.SDK_INT >= 26 /* Build.VERSION_CODES.O */) {
                    mBuilder = new NotificationCompat.Builder(SLAndroidPlatform.getApplication(), MEDAL_CHANNEL_ID);
                } else {
                    mBuilder = new NotificationCompat.Builder(SLAndroidPlatform.getApplication());
                }

                mBuilder.setContentText(notifyMsg)
                        .setSmallIcon(SLLocationMgr.getTrackingNotificationIcon())
                        .setContentTitle(newTitle.toUpperCase())
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentIntent(pendingIntent);

                Date now = new Date();
                // Seconds since the epoch, kept within int range. Medals completed within the same
                // second get the same ID, so the later notify replaces the earlier notification.
                int notifyID = (int)((now.getTime() / 1000L) % Integer.MAX_VALUE);

                NotificationManager mNotificationManager = (NotificationManager) SLAndroidPlatform.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                // On API 26 and later the channel must be registered before notify, or the
                // notification is not shown.
                if (Build.VERSION.SDK_INT >= 26 /* Build.VERSION_CODES.O */) {
                    CharSequence name = SLAppInfo.getInstance().appName;
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel(MEDAL_CHANNEL_ID, name, importance);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }

                mNotificationManager.notify(notifyID, mBuilder.build());
            }

            // Posted whether or not a notification was shown, so listeners learn of every
            // completion.
            EventBus.getDefault().post(new SLAndroidResortInfoMessageEvents.SL_EVENT_MEDAL_TRIGGER(guid));

            SLLog.info("Completed Medal: " + guid + ": " + title);
        }

        return completed;
    }

    JSONObject saveState() {
        // Returns null for medals that are not complete, so callers must skip null entries when
        // collecting state.
        if (!completed) {
            return null;
        }

        // only completed medals are recorded
        JSONObject json = new JSONObject();
        try {
            json.put("guid", guid);

            if (completed) {
                json.put("completed", 1);
            } else {
                json.put("completed", 0);
            }

            json.put("completed_timestamp", SLTimeUtil.dateToServerString(completedTimestamp));
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Only the flag and timestamp are read; the guid in the JSON is not checked against this
     * medal. A completed value above 0 counts as complete, and a missing one defaults to 0.
     */
    void loadState(JSONObject mObj) {
        int comp = 0;
        String cts = "";

        comp = mObj.optInt("completed", 0);
        cts = mObj.optString("completed_timestamp", "");

        completed = comp > 0;
        completedTimestamp = SLTimeUtil.serverStringToDate(cts);
    }
}
