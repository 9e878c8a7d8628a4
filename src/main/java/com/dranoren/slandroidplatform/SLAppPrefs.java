/*
 * Keeps user settings in one lazily created instance that mirrors the default SharedPreferences of
 * the application from SLAndroidPlatform. The constructor reads every stored value once through
 * loadPrefs. Each setter then updates the in-memory field and writes it back with apply(), so
 * reads after that come from memory, not from storage. Lists such as quick messages and recent
 * invites are stored as JSON text and rebuilt into objects on load. The open group, saved with a
 * creation time and a duration in minutes, is cleared at load time once it has expired.
 */
package com.dranoren.slandroidplatform;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SLAppPrefs {


    /**
     * Static so it can be changed before the instance exists. It only picks the default used when
     * no units value is saved yet, so defaultUnitsToMetric must run before the first getInstance
     * call to have any effect.
     */
    private static boolean sDefaultUnitsImperial = true;

    public static void defaultUnitsToMetric() {
        sDefaultUnitsImperial = false;
    }


    /**
     * Keys in the default SharedPreferences file; changing one makes values already saved under
     * the old key unreadable.
     */
    private static final String key_saved_open_group_guid     = "sl_key_saved_open_group_guid";
    private static final String key_saved_open_group_resortguid     = "sl_key_saved_open_group_resortguid";
    private static final String key_saved_open_group_created     = "sl_key_saved_open_group_created";
    private static final String key_saved_open_group_duration     = "sl_key_saved_open_group_duration";
    private static final String key_saved_quick_messages     = "sl_key_saved_quick_messages";
    private static final String key_saved_imperial_units     = "sl_key_saved_imperial_units";
    private static final String key_saved_sunlight_mode     = "sl_key_saved_sunlight_mode";
    private static final String key_saved_recent_invites     = "sl_key_saved_recent_invites";


    /**
     * Stored as an int: 1 means imperial and 0 means metric, following the defaults chosen in
     * loadPrefs.
     */
    private int         imperialUnits = 1;
    private int         sunlightMode = 0;
    /**
     * One object reused for the life of the instance; setTheOpenGroup and clearTheOpenGroup
     * overwrite its fields instead of replacing it, so references handed out by getTheOpenGroup
     * stay current.
     */
    private SLOpenGroup mpOpenGroup = new SLOpenGroup();
    private ArrayList<String> maQuickMessages = new ArrayList<String>();

    private ArrayList<SLRecentInvite> maRecentInvites = new ArrayList<SLRecentInvite>();

    private static SLAppPrefs smpInstance = null;

    /**
     * The first call runs loadPrefs, so SLAndroidPlatform.getApplication() must already return the
     * application by then.
     */
    public static SLAppPrefs getInstance() {
        if (smpInstance == null)
            smpInstance = new SLAppPrefs();

        return smpInstance;
    }

    private SLAppPrefs() {
        loadPrefs();
    }


    // ============= app shared preferences

    private void loadPrefs() {
        // Getters read from this snapshot, so later changes made to the preferences file outside
        // the setters are not seen until a new instance loads.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());

        if (sDefaultUnitsImperial)
            imperialUnits = prefs.getInt(key_saved_imperial_units, 1);
        else
            imperialUnits = prefs.getInt(key_saved_imperial_units, 0);
        sunlightMode = prefs.getInt(key_saved_sunlight_mode, 0);
        mpOpenGroup.groupGuid = prefs.getString(key_saved_open_group_guid, "");
        mpOpenGroup.groupResortGuid = prefs.getString(key_saved_open_group_resortguid, "");
        mpOpenGroup.groupCreated = prefs.getString(key_saved_open_group_created, "");
        mpOpenGroup.groupDuration = prefs.getInt(key_saved_open_group_duration, 0);

        // open group expiration
        if (mpOpenGroup.groupDuration > 0) {
            // Only reached when a positive duration is saved, so a cleared group, whose duration
            // is 0, is never parsed.
            Date groupDate = SLTimeUtil.serverStringToDate(mpOpenGroup.groupCreated);
            // Whole minutes elapsed, truncated by integer division. Example: created at 10:00 with
            // a duration of 60; at 11:00:59 this gives 60 and the group is kept, and at 11:01 it
            // gives 61 and the group is cleared.
            long minutesSinceJoin = (new Date().getTime() - groupDate.getTime()) / 1000 / 60;
            if (minutesSinceJoin > mpOpenGroup.groupDuration) {
                clearTheOpenGroup();
            }
        }

        // load quick messages
        String savedQuickMessages = prefs.getString(key_saved_quick_messages, null);
        maQuickMessages.clear();
        // A missing value, an empty string or "[]" all fall through to the defaults below. Because
        // setQuickMessages stores null for an empty list, which removes the key, clearing every
        // quick message brings the defaults back on the next launch.
        if (savedQuickMessages != null && !savedQuickMessages.isEmpty() && !savedQuickMessages.equalsIgnoreCase("[]")) {
            try {
                // Only this constructor can throw here, since optString does not; a malformed
                // value therefore leaves the list empty rather than half filled.
                JSONArray jsonArray = new JSONArray(savedQuickMessages);
                for (int index=0; index<jsonArray.length(); index++) {
                    String quickmsg = jsonArray.optString(index);
                    maQuickMessages.add(quickmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ArrayList<String> tmpArray = new ArrayList<String>();
            // The defaults come from ten string resources, so their text follows the locale in use
            // on the first launch.
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.awesome_conditions_at_here));
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.wait_for_me_at_here));
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.meet_for_lunch));
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.waiting_for_you_at_here));
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.heading_over));
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.come_to_here));
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.no_lines_at_here));
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.doing_here_one_more_time));
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.yes));
            tmpArray.add(SLAndroidPlatform.getApplication().getString(R.string.no));

            // Persists the defaults as well as loading them, so later launches read them from
            // storage instead of from the resources.
            setQuickMessages(tmpArray);
        }

        // load recent invites
        String savedRecentInvites = prefs.getString(key_saved_recent_invites, null);
        // No clear is needed here because loadPrefs only runs from the constructor, while the list
        // is still empty.
        if (savedRecentInvites != null && !savedRecentInvites.isEmpty() && !savedRecentInvites.equalsIgnoreCase("[]")) {
            try {
                JSONArray savedArray = new JSONArray(savedRecentInvites);
                for (int invIdx=0; invIdx<savedArray.length(); invIdx++) {
                    SLRecentInvite recentInvite = new SLRecentInvite();
                    JSONObject inviteObj = savedArray.getJSONObject(invIdx);
                    // getString and getJSONObject throw when a key is missing or of the wrong
                    // type. The catch then stops the whole load, keeping invites already added and
                    // dropping that invite and all later ones.
                    recentInvite.mTimestamp = inviteObj.getString("timestamp");
                    JSONArray recentArray = inviteObj.getJSONArray("contacts");
                    for (int recIdx=0; recIdx<recentArray.length(); recIdx++) {
                        JSONObject contactObj = recentArray.getJSONObject(recIdx);
                        SLRecentContact recentContact = new SLRecentContact();
                        recentContact.mDisplay = contactObj.getString("display");
                        recentContact.mEmail = contactObj.getString("email");
                        recentContact.mFirstname = contactObj.getString("firstname");
                        recentContact.mLastname = contactObj.getString("lastname");
                        recentContact.mSMSNumber = contactObj.getString("smsnumber");

                        recentInvite.maContacts.add(recentContact);
                    }

                    maRecentInvites.add(recentInvite);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // ================== Open Group

    public boolean validOpenGroup() {
        // Only the guid and the creation time are checked; an empty resort guid or a zero duration
        // still counts as valid.
        return mpOpenGroup.groupGuid.length() > 0 && mpOpenGroup.groupCreated.length() > 0;
    }

    public SLOpenGroup getTheOpenGroup() {
        // Returns the live object; changing its fields changes what this class holds but writes
        // nothing to storage.
        return mpOpenGroup;
    }

    public void setTheOpenGroup(String groupGuid, String groupResortGuid, String groupCreated, int groupDuration) {
        mpOpenGroup.groupGuid = groupGuid;
        mpOpenGroup.groupResortGuid = groupResortGuid;
        mpOpenGroup.groupCreated = groupCreated;
        mpOpenGroup.groupDuration = groupDuration;

        // The in-memory fields are set before the write, and apply() writes in the background, so
        // getters see the new group at once even if the disk write is still pending.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication()).edit();
        editor.putString(key_saved_open_group_guid, mpOpenGroup.groupGuid);
        editor.putString(key_saved_open_group_resortguid, mpOpenGroup.groupResortGuid);
        editor.putString(key_saved_open_group_created, mpOpenGroup.groupCreated);
        editor.putInt(key_saved_open_group_duration, mpOpenGroup.groupDuration);
        editor.apply();
    }

    public void clearTheOpenGroup() {
        mpOpenGroup.groupGuid = "";
        mpOpenGroup.groupResortGuid = "";
        mpOpenGroup.groupCreated = "";
        mpOpenGroup.groupDuration = 0;

        // Writes empty strings and 0 instead of removing the keys; on the next load the zero
        // duration skips the expiry check and validOpenGroup returns false.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication()).edit();
        editor.putString(key_saved_open_group_guid, mpOpenGroup.groupGuid);
        editor.putString(key_saved_open_group_resortguid, mpOpenGroup.groupResortGuid);
        editor.putString(key_saved_open_group_created, mpOpenGroup.groupCreated);
        editor.putInt(key_saved_open_group_duration, mpOpenGroup.groupDuration);
        editor.apply();
    }


    // ================== Units & Settings

    public int getImperialUnits() {return imperialUnits;}
    public void setImperialUnits(int val) {
        if (imperialUnits != val) {
            // The write only happens when the value differs, which avoids a pointless disk write
            // on repeated calls with the same value.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication()).edit();
            imperialUnits = val;

            editor.putInt(key_saved_imperial_units, val);
            editor.apply();
        }
    }

    public int getSunlightMode() {return sunlightMode;}
    public void setSunlightMode(int val) {
        if (sunlightMode != val) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication()).edit();
            sunlightMode = val;

            editor.putInt(key_saved_sunlight_mode, val);
            editor.apply();
        }
    }


    // ============ quick messages

    public ArrayList<String> getQuickMessages() {
        // A copy, so callers can edit the result without changing the stored list; they must call
        // setQuickMessages to save changes.
        return new ArrayList<String>(maQuickMessages);
    }

    public void setQuickMessages(List<String> quickMessages) {
        // The in-memory list is replaced in full, keeping the caller's order. An empty input
        // stores null, which removes the key on Android.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication()).edit();
        maQuickMessages.clear();
        if (!quickMessages.isEmpty()) {
            JSONArray jsonArray = new JSONArray();

            for (int index=0; index<quickMessages.size(); index++) {
                String quickmsg = quickMessages.get(index);
                jsonArray.put(quickmsg);
                maQuickMessages.add(quickmsg);
            }

            editor.putString(key_saved_quick_messages, jsonArray.toString());
        } else
            editor.putString(key_saved_quick_messages, null);
        editor.apply();
    }


    // ============ recent invites

    public ArrayList<SLRecentInvite> getRecentInvites() {
        return new ArrayList<SLRecentInvite>(maRecentInvites);
    }

    public void setRecentInvites(List<SLRecentInvite> invites) {
        // An empty input changes nothing, neither memory nor storage, so this method cannot clear
        // the saved invites.
        if (!invites.isEmpty()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication()).edit();

            maRecentInvites.clear();
            // Keeps at most 20 invites, counting only those actually added. Each invite is
            // compared with those already kept, so the first of any duplicates survives. Example:
            // 25 inputs in which the 3rd repeats the 1st keep inputs 1, 2 and 4 through 21.
            for (int index=0, cnt=0; index<invites.size() && cnt<20; index++) {
                SLRecentInvite inv = invites.get(index);
                boolean dupe = false;
                for (int recidx=0; recidx<maRecentInvites.size() && !dupe; recidx++) {
                    // The comparison ignores the timestamp, so two invites to the same contacts at
                    // different times count as duplicates.
                    dupe = inv.isSameInvite(maRecentInvites.get(recidx));
                }
                if (!dupe) {
                    maRecentInvites.add(inv);
                    cnt++;
                }
            }

            JSONArray recsArray = new JSONArray();
            try {
                // The JSON field names must match the ones read in loadPrefs, or saved invites
                // will fail to load.
                for (int recsindex=0; recsindex<maRecentInvites.size(); recsindex++) {
                    SLRecentInvite recent = maRecentInvites.get(recsindex);
                    JSONObject recentobj = new JSONObject();
                    recentobj.put("timestamp", recent.mTimestamp);
                    JSONArray contacts = new JSONArray();
                    for (int conindex=0; conindex<recent.maContacts.size(); conindex++) {
                        SLRecentContact contact = recent.maContacts.get(conindex);
                        JSONObject contactobj = new JSONObject();
                        contactobj.put("display", contact.mDisplay);
                        contactobj.put("email", contact.mEmail);
                        contactobj.put("firstname", contact.mFirstname);
                        contactobj.put("lastname", contact.mLastname);
                        contactobj.put("smsnumber", contact.mSMSNumber);
                        contacts.put(contactobj);
                    }
                    recentobj.put("contacts", contacts);
                    recsArray.put(recentobj);
                }

                // If building the JSON throws, this put is skipped and apply() commits nothing, so
                // the memory list and storage can disagree until the next successful save.
                editor.putString(key_saved_recent_invites, recsArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            editor.apply();
        }
    }


    public String loadPreferenceString(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());
        // Returns null when the key is absent, unlike the typed getters above, which have
        // defaults.
        return prefs.getString(key, null);
    }

    public void savePreferenceString(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication()).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int loadPreferenceNumber(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());
        // Returns 0 when the key is absent; use the overload below when 0 is a meaningful stored
        // value.
        return prefs.getInt(key, 0);
    }

    public int loadPreferenceNumber(String key, int def) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication());
        return prefs.getInt(key, def);
    }

    public void savePreferenceNumber(String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SLAndroidPlatform.getApplication()).edit();
        editor.putInt(key, value);
        editor.apply();
    }


    /**
     * One person in a recent invite. Every field starts as an empty string so that the comparisons
     * in isSameContact have non-null values to work with.
     */
    public static class SLRecentContact {
        public String       mDisplay = "";
        public String       mEmail = "";
        public String       mFirstname = "";
        public String       mLastname = "";
        public String       mSMSNumber = "";

        private boolean isSameContact(SLRecentContact contact) {
            // Contacts match only when all five fields are equal ignoring case; for example, the
            // same email with a different display name does not match.
            return contact.mEmail.equalsIgnoreCase(mEmail) && contact.mSMSNumber.equalsIgnoreCase(mSMSNumber) && contact.mFirstname.equalsIgnoreCase(mFirstname)
                    && contact.mLastname.equalsIgnoreCase(mLastname) && contact.mDisplay.equalsIgnoreCase(mDisplay);
        }
    }

    public static class SLRecentInvite {
        /**
         * Has no default value; loadPrefs sets it from the stored "timestamp" field.
         */
        public String                   mTimestamp;
        public ArrayList<SLRecentContact> maContacts = new ArrayList<>();

        private boolean isSameInvite(SLRecentInvite compare) {
            // Treats the contacts as an unordered group: sizes must be equal and each contact here
            // needs some match in the other invite. Example: contacts [A, B] and [B, A] match.
            // Because matches are not used up, [A, A] also matches [A, B].
            if (maContacts.size() != compare.maContacts.size())
                return false;

            for (SLRecentContact contact : maContacts) {
                boolean found = false;
                for (SLRecentContact comparecontact : compare.maContacts) {
                    if (contact.isSameContact(comparecontact)) {
                        found = true;
                    }
                }
                if (!found) {
                    return false;
                }
            }

            return true;
        }
    }

    public static class SLOpenGroup {
        public String groupGuid = "";
        public String groupResortGuid = "";
        /**
         * Kept in the server's string form and turned into a Date by SLTimeUtil.serverStringToDate
         * at load time; groupDuration is in minutes, as compared in loadPrefs.
         */
        public String groupCreated = "";
        public int groupDuration = 0;
    }
}
