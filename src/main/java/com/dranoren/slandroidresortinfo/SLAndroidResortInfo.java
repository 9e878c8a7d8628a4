/*
 * Tracks which season the app shows and links it to stored preferences, leaderboard opt-in and
 * backup restore. One lazily created instance holds the chosen season and the device's season.
 * initializeSeason should run before the season is read, because it decides whether the saved
 * choice still applies. The constructor registers the instance as the restore manager's handler,
 * so restoreData and deleteData reach the achievement and leaderboard managers only after
 * getInstance has been called once. The static leaderboard methods mark the prompt as seen, send
 * the opt-in request, and store the result through SLAndroidResortInfoPrefs.
 */
package com.dranoren.slandroidresortinfo;

import com.dranoren.slandroidplatform.datamgr.SLRestoreMgr;
import com.dranoren.slandroidresortinfo.info.SLAchievementMgr;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardMgr;
import com.dranoren.slandroidresortinfo.resortservercomm.SLLeaderboardQuery;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerComm;

import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SLAndroidResortInfo implements SLRestoreMgr.SLRestoreMgrHandler {

    // Season codes shared with SLAndroidResortInfoPrefs: all is 0, winter is 1 and summer is 2.
    // getSeasonMode falls back to 0 when nothing is stored.
    public static class eSLSeason {
        public static final int eSLSeasonAll = 0;
        public static final int eSLSeasonSummer = 2;
        public static final int eSLSeasonWinter = 1;
	}

    private static SLAndroidResortInfo smpInstance;
    public String defaultHTMLFont = "Arial";
    // Both fields start as winter until initializeSeason runs. mCurSeason is the season the user
    // chose, and mDeviceSeason is the one passed in for the device.
    private int mCurSeason = eSLSeason.eSLSeasonWinter;
    private int mDeviceSeason = eSLSeason.eSLSeasonWinter;
    public boolean devMode = false;

    public static SLAndroidResortInfo getInstance() {
        if (smpInstance == null) {
            smpInstance = new SLAndroidResortInfo();
        }

        return smpInstance;
    }

    // Registering here means restore callbacks only reach this object once the singleton exists.
    private SLAndroidResortInfo() {
        SLRestoreMgr.getInstance().restoreHandler = this;
    }

    public int getSeason() {
        return mCurSeason;
    }

    public int getDeviceSeason() { return mDeviceSeason; }

    // The field is set first. The prefs call then saves the value and posts LOCAL_SEASON_CHANGED,
    // but only if the value differs from the stored mode.
    public void setSeason(int season) {
        mCurSeason = season;
        SLAndroidResortInfoPrefs.getInstance().setSeasonMode(mCurSeason);
    }

    // The saved choice is reused only while the season timespan matches exactly. For example, if
    // "A" was stored and "A" is passed, the saved mode comes back. If "B" is passed, the device
    // season becomes current and "B" is stored with it. getSeasonString returns "" when nothing is
    // stored, so a first run takes the else branch unless the timespan passed is also "".
    public void initializeSeason(int deviceSeason, String seasonTimespan) {
        mDeviceSeason = deviceSeason;
        String lastSeasonTimespan = SLAndroidResortInfoPrefs.getInstance().getSeasonString();
        if (lastSeasonTimespan.equals(seasonTimespan))
        {
            mCurSeason = SLAndroidResortInfoPrefs.getInstance().getSeasonMode();
        } else {
            mCurSeason = getDeviceSeason();
            SLAndroidResortInfoPrefs.getInstance().setSeasonString(seasonTimespan);
            SLAndroidResortInfoPrefs.getInstance().setSeasonMode(mCurSeason);
        }
    }

    public void clearAllAchievementsAndMedals() {
        SLAchievementMgr.getInstance().deleteAllAchievementsAndMedals();
    }

    // Only the "achievements" object is restored. A backup without it leaves the current stats
    // untouched.
    public void restoreData(JSONObject data) {
        JSONObject achievement_data = data.optJSONObject("achievements");
        if (achievement_data != null) {
            SLAchievementMgr.getInstance().restoreStats(achievement_data);
        }
    }

    // Clears the user's leaderboards first and then all achievements and medals. Restore data is
    // not touched.
    public void deleteData() {
        SLLeaderboardMgr.getInstance().clearUserLeaderboards();
        SLAchievementMgr.getInstance().deleteAllAchievementsAndMedals();
    }


    // The prompt is marked as seen before the request runs, so it stays seen even if the request
    // fails. The opt-in value (1 or 0) is stored only on success. Failures are only passed on to
    // the handler, and a null handler is allowed.
    public static void doLeaderboardOptInOut(final boolean opt_in, final LeaderboardHandler handler) {
        SLAndroidResortInfoPrefs.getInstance().setSawLeaderboardPrompt(1);
        SLResortServerComm.getInstance().leaderboardQuery.doOptInOut(opt_in, new SLLeaderboardQuery.LeaderboardOptInOutHandler() {
            @Override
            public void success() {
                SLAndroidResortInfoPrefs.getInstance().setLeaderboardsOptIn(opt_in ? 1 : 0);
                if (handler != null) {
                    handler.success();
                }
            }

            @Override
            public void failure(String err_msg) {
                if (handler != null) {
                    handler.failure(err_msg);
                }
            }

            @Override
            public void connectionFailure(String err_msg) {
                if (handler != null) {
                    handler.connectionFailure(err_msg);
                }
            }
        });
    }

    // Any stored value above 0 counts as opted in. The default of 0 means opted out.
    public static boolean getLeaderboardOptInOutState() {
        return (SLAndroidResortInfoPrefs.getInstance().getLeaderboardsOptIn() > 0);
    }


    public interface LeaderboardHandler {
        void success();
        void failure(String err_msg);
        void connectionFailure(String err_msg);
    }


}
