/*
 * Keeps the user's resort-app settings in Android's default SharedPreferences and mirrors most of
 * them in fields of one lazily created instance. The constructor loads every cached field once.
 * Most setters return early when the value has not changed; otherwise they update the field and
 * write the new value with apply. The notification, region, resort-info and season-mode getters
 * read the store directly instead of the cache. Setting a new season mode also posts an EventBus
 * event so listeners can react. The current resort info is stored as a JSON string made by Moshi.
 */
package com.dranoren.slandroidresortinfo;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidresortinfo.info.SLResortInfo;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ConstantConditions")
public class SLAndroidResortInfoPrefs {

    /**
     * Preference keys. key_saved_cur_region is a prefix that gets a region index appended.
     * Changing any key orphans values saved under the old name.
     */
    private static final String key_saved_saw_profile_prompt = "sl_key_saved_saw_profile_prompt";
    private static final String key_saved_saw_leaderboard_prompt = "sl_key_saved_saw_leaderboard_prompt";
    private static final String key_saved_leaderboards_optin = "sl_key_saved_leaderboards_optin";
	private static final String key_saved_leaderboards_time_filter = "sl_key_saved_leaderboards_time_filter";
	private static final String key_notifications_group_messages = "key_notifications_group_messages";
	private static final String key_notifications_weather = "sl_key_notifications_weather";
	private static final String key_notifications_resort_info = "sl_key_notifications_resort_info";
	private static final String key_notifications_marketing = "sl_key_notifications_marketing";
	private static final String key_notifications_social = "sl_key_notifications_social";
	private static final String key_saved_cur_region = "sl_key_saved_cur_region";
	private static final String key_external_ref_id = "sl_key_external_ref_id";
	private static final String key_saved_cur_region_resort_mode = "sl_key_saved_cur_region_resort_mode";
	private static final String key_pending_user_update_to_server = "sl_key_pending_user_update_to_server";
	private static final String key_pending_prefs_update_to_server = "sl_key_pending_prefs_update_to_server";
	private static final String key_pending_region_update_to_server = "sl_key_pending_region_update_to_server";
	private static final String key_current_resort_info = "sl_key_current_resort_info";
	private static final String key_current_season = "sl_key_current_season";
	private static final String key_current_season_string = "sl_key_current_season_string";

	private static SLAndroidResortInfoPrefs smpInstance;

    /**
     * These cached values are private and change only through their setters, so each setter's
     * no-change check compares against what was last loaded or written.
     */
    private int sawProfilePrompt = 0;
    private int sawLeaderboardsPrompt = 0;
    private int leaderboardsOptIn = 0;
	/**
	 * Defaults to 1, matching the default in loadPrefs. The two must stay in step so a fresh
	 * install reads the same value either way.
	 */
	private int leaderboardsTimeFilter = 1;
	private String externalRefId = "";
	private int mSeasonMode = 0;
	private String mSeasonString = "";

	/**
	 * These public fields are written by their setters and by loadPrefs. Their is…Enabled getters
	 * ignore them and read the store, so writing a field directly does not persist it.
	 */
	public boolean notificationsGroupMessagesEnabled = true;
	public boolean notificationsWeatherEnabled = true;
	public boolean notificationsResortInfoEnabled = true;
	public boolean notificationsMarketingEnabled = true;
	public boolean notificationsSocialEnabled = true;
	public boolean pendingUserUpdateToServer = false;
	public boolean pendingPrefsUpdateToServer = false;
	public boolean pendingRegionUpdateToServer = false;
	public int curRegionResortMode = 0;

	public static SLAndroidResortInfoPrefs getInstance() {
		if (smpInstance == null) {
			smpInstance = new SLAndroidResortInfoPrefs();
		}

		return smpInstance;
	}

	/**
	 * loadPrefs runs here, so the application context from SLAndroidPlatform must be available
	 * before the first getInstance call.
	 */
	private SLAndroidResortInfoPrefs() {
		loadPrefs();
	}

	/**
	 * Each region has its own boolean key made from the prefix and the index. For example, index 3
	 * uses "sl_key_saved_cur_region3". Regions never set read as false.
	 */
	public boolean getRegionByIndex(int region_idx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		return prefs.getBoolean(key_saved_cur_region + region_idx, false);
	}

	public void setRegionByIndex(int region_idx, boolean region_state) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_saved_cur_region + region_idx, region_state);
		editor.apply();
	}

	/**
	 * The change check uses the cached mode, so calling it again with the same value does no
	 * write.
	 */
	public void setCurRegionResortMode(int region_resort_mode) {
		if (region_resort_mode == curRegionResortMode)
			return;

		curRegionResortMode = region_resort_mode;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key_saved_cur_region_resort_mode, curRegionResortMode);
		editor.apply();
	}

	/**
	 * The three pending flags share the same pattern: skip if unchanged, update the field, then
	 * persist. They survive restarts through loadPrefs.
	 */
	public void setPendingUserUpdateToServer(boolean pending_user_update) {
		if (pendingUserUpdateToServer == pending_user_update)
			return;

		pendingUserUpdateToServer = pending_user_update;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_pending_user_update_to_server, pendingUserUpdateToServer);
		editor.apply();
	}

	public void setPendingPrefsUpdateToServer(boolean pending_prefs_update) {
		if (pendingPrefsUpdateToServer == pending_prefs_update)
			return;

		pendingPrefsUpdateToServer = pending_prefs_update;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_pending_prefs_update_to_server, pendingPrefsUpdateToServer);
		editor.apply();
	}

	public void setPendingRegionUpdateToServer(boolean pending_region_update) {
		if (pendingRegionUpdateToServer == pending_region_update)
			return;

		pendingRegionUpdateToServer = pending_region_update;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_pending_region_update_to_server, pendingRegionUpdateToServer);
		editor.apply();
	}

	/**
	 * Reads the stored value each time and defaults to true, the same default loadPrefs uses.
	 */
	public boolean isNotificationGroupMessagesEnabled() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		return prefs.getBoolean(key_notifications_group_messages, true);
	}

	/**
	 * Each notification setter writes the store and then the public field, without a no-change
	 * check, so every call does a write.
	 */
	public void setNotificationsGroupMessagesEnabled(boolean notifications_enabled) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_notifications_group_messages, notifications_enabled);
		editor.apply();
		notificationsGroupMessagesEnabled = notifications_enabled;
	}

	public boolean isNotificationsWeatherEnabled() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		return prefs.getBoolean(key_notifications_weather, true);
	}

	public void setNotificationsWeatherEnabled(boolean notifications_enabled) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_notifications_weather, notifications_enabled);
		editor.apply();
		notificationsWeatherEnabled = notifications_enabled;
	}

	public boolean isNotificationsResortInfoEnabled() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		return prefs.getBoolean(key_notifications_resort_info, true);
	}

	public void setNotificationsResortInfoEnabled(boolean notifications_enabled) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_notifications_resort_info, notifications_enabled);
		editor.apply();
		notificationsResortInfoEnabled = notifications_enabled;
	}

	public boolean isNotificationsMarketingEnabled() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		return prefs.getBoolean(key_notifications_marketing, true);
	}

	public void setNotificationsMarketingEnabled(boolean notifications_enabled) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_notifications_marketing, notifications_enabled);
		editor.apply();
		notificationsMarketingEnabled = notifications_enabled;
	}

	public boolean isNotificationsSocialEnabled() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		return prefs.getBoolean(key_notifications_social, true);
	}

	public void setNotificationsSocialEnabled(boolean notifications_enabled) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_notifications_social, notifications_enabled);
		editor.apply();
		notificationsSocialEnabled = notifications_enabled;
	}


    public int getSawProfilePrompt() {
        return sawProfilePrompt;
    }

    /**
     * Here the field is updated just before the put, using the same skip-if-unchanged check as the
     * other int setters.
     */
    public void setSawProfilePrompt(int new_saw_profile_prompt) {
		if (sawProfilePrompt == new_saw_profile_prompt)
			return;

	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

	    SharedPreferences.Editor editor = prefs.edit();
	    sawProfilePrompt = new_saw_profile_prompt;
	    editor.putInt(key_saved_saw_profile_prompt, sawProfilePrompt);
	    editor.apply();
    }

    public int getSawLeaderboardsPrompt() {
        return sawLeaderboardsPrompt;
    }

    public void setSawLeaderboardPrompt(int new_saw_leaderboards_prompt) {
		if (sawLeaderboardsPrompt == new_saw_leaderboards_prompt)
			return;

	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

	    SharedPreferences.Editor editor = prefs.edit();
	    sawLeaderboardsPrompt = new_saw_leaderboards_prompt;
	    editor.putInt(key_saved_saw_leaderboard_prompt, sawLeaderboardsPrompt);
	    editor.apply();
    }

    public int getLeaderboardsOptIn() {
        return leaderboardsOptIn;
    }

    /**
     * Stores 1 or 0 as set by doLeaderboardOptInOut; readers treat any value above 0 as opted in.
     */
    public void setLeaderboardsOptIn(int new_leaderboards_optin) {
		if (leaderboardsOptIn == new_leaderboards_optin)
			return;

	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

	    SharedPreferences.Editor editor = prefs.edit();
	    leaderboardsOptIn = new_leaderboards_optin;
	    editor.putInt(key_saved_leaderboards_optin, leaderboardsOptIn);
	    editor.apply();
    }

	public int getLeaderboardsTimeFilter() {
		return leaderboardsTimeFilter;
	}

	public void setLeaderboardTimeFilter(int new_leaderboards_time_filter) {
		if (leaderboardsTimeFilter == new_leaderboards_time_filter)
			return;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		leaderboardsTimeFilter = new_leaderboards_time_filter;
		editor.putInt(key_saved_leaderboards_time_filter, leaderboardsTimeFilter);
		editor.apply();
	}

	public String getExternalRefId() {
		return externalRefId;
	}

	/**
	 * An unchanged id skips the write; otherwise the new id replaces the cached one and is saved
	 * under key_external_ref_id.
	 */
	public void setExternalRefId(String new_external_ref_id) {
		if (externalRefId == new_external_ref_id)
			return;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();
		externalRefId = new_external_ref_id;
		editor.putString(key_external_ref_id, externalRefId);
		editor.apply();
	}

	/**
	 * Serializes the whole SLResortInfo to JSON with a Moshi adapter built for each call and
	 * stores it as one string, replacing any earlier value. There is no cached copy.
	 */
	public void setCurrentResortInfo(SLResortInfo sl_resort_info) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

		SharedPreferences.Editor editor = prefs.edit();

		Moshi moshi = new Moshi.Builder().build();
		JsonAdapter<SLResortInfo> jsonAdapter = moshi.adapter(SLResortInfo.class);
		String resort_info_json = jsonAdapter.toJson(sl_resort_info);

		editor.putString(key_current_resort_info, resort_info_json);
		editor.apply();
	}

	/**
	 * Parses the stored JSON each time it is called. If nothing is stored, the empty default is
	 * not valid JSON and parsing throws. That, or data that does not match SLResortInfo, gives
	 * null, so callers must handle null.
	 */
	public SLResortInfo getCurrentResortInfo() {
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

			Moshi moshi = new Moshi.Builder().build();
			JsonAdapter<SLResortInfo> jsonAdapter = moshi.adapter(SLResortInfo.class);
			String resort_info_json = prefs.getString(key_current_resort_info, "");

			return jsonAdapter.fromJson(resort_info_json);
		} catch (IOException | JsonDataException e) {
			return null;
		}
	}

	/**
	 * The event is posted only after the value changes and the write is queued, so a repeated
	 * value never posts it. It runs on the caller's thread as EventBus decides.
	 */
	public void setSeasonMode(int new_season_mode) {
		if (new_season_mode == mSeasonMode)
			return;

		mSeasonMode = new_season_mode;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key_current_season, mSeasonMode);
		editor.apply();

		EventBus.getDefault().post(new SLAndroidResortInfoMessageEvents.LOCAL_SEASON_CHANGED());
	}

	/**
	 * Reads the store, not mSeasonMode, and gives eSLSeasonAll (0) when no mode has been saved.
	 */
	public int getSeasonMode() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());
		return prefs.getInt(key_current_season, SLAndroidResortInfo.eSLSeason.eSLSeasonAll);
	}

	/**
	 * The comparison ignores case, so a timespan that differs only in case is not stored.
	 * initializeSeason compares with equals, so such a value will keep failing that check.
	 */
	public void setSeasonString(String new_season_string) {
		if (new_season_string.equalsIgnoreCase(mSeasonString))
			return;

		mSeasonString = new_season_string;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key_current_season_string, mSeasonString);
		editor.apply();
	}

	/**
	 * Returns "" until a timespan has been stored.
	 */
	public String getSeasonString() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());
		return prefs.getString(key_current_season_string, "");
	}

	/**
	 * The defaults here must match those in the getters and field initializers. These are 0 for
	 * prompts, opt-in and region mode, 1 for the time filter, true for notifications, false for
	 * the pending flags, all-seasons for the mode and "" for the strings.
	 */
	private void loadPrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());
        sawProfilePrompt = prefs.getInt(key_saved_saw_profile_prompt, 0);
        sawLeaderboardsPrompt = prefs.getInt(key_saved_saw_leaderboard_prompt, 0);
        leaderboardsOptIn = prefs.getInt(key_saved_leaderboards_optin, 0);
		leaderboardsTimeFilter = prefs.getInt(key_saved_leaderboards_time_filter, 1);
	    notificationsGroupMessagesEnabled = prefs.getBoolean(key_notifications_group_messages, true);
	    notificationsWeatherEnabled = prefs.getBoolean(key_notifications_weather, true);
		notificationsResortInfoEnabled = prefs.getBoolean(key_notifications_resort_info, true);
		notificationsMarketingEnabled = prefs.getBoolean(key_notifications_marketing, true);
		notificationsSocialEnabled = prefs.getBoolean(key_notifications_social, true);
		curRegionResortMode = prefs.getInt(key_saved_cur_region_resort_mode, 0);
		externalRefId = prefs.getString(key_external_ref_id, "");
		pendingUserUpdateToServer = prefs.getBoolean(key_pending_user_update_to_server, false);
		pendingPrefsUpdateToServer = prefs.getBoolean(key_pending_prefs_update_to_server, false);
		pendingRegionUpdateToServer = prefs.getBoolean(key_pending_region_update_to_server, false);
		mSeasonMode = prefs.getInt(key_current_season, SLAndroidResortInfo.eSLSeason.eSLSeasonAll);
		mSeasonString = prefs.getString(key_current_season_string, "");
    }
}
