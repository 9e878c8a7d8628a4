/*
 * Keeps one in-memory copy of the saved user details, setup flags and user GUIDs, backed by the
 * default SharedPreferences. The single instance loads every stored value once, in its
 * constructor. After that, each setter updates its field and writes the same key through an editor
 * with apply(), so reads come from memory and never go back to storage. The flags are ints that
 * read as 0 when never stored. Only the prod GUID has a setter and getter; the local and dev GUIDs
 * are loaded and cleared but never otherwise written.
 */
package com.dranoren.slandroidjacksonhole;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dranoren.slandroidplatform.SLAndroidPlatform;

public class JacksonHoleAppPrefs {
    private static final String key_saved_saw_setup = "key_saved_saw_setup";
    /**
     * Reads as 0 until a value has been stored. The field is public, so assigning it directly
     * changes memory only and skips persistence.
     */
    public int sawSetup = 0;

    private static final String key_saved_saw_ble_permissions = "key_saved_saw_ble_permissions";
    public int sawBLEPermissions = 0;

    private static final String key_saved_user_display = "key_saved_user_display";
    private static final String key_saved_user_lastname = "key_saved_user_lastname";
    private static final String key_saved_user_email = "key_saved_user_email";

    /**
     * These public fields can be read directly. Assigning them bypasses the setters, so the change
     * is gone once the process restarts, because only the setters write to storage.
     */
    public String userDisplay = "";
    public String userLastName = "";
    public String userEmail = "";

    private static final String key_saved_user_guid_local = "key_saved_user_guid_local";
    private String userGuidLocal = "";
    private static final String key_saved_user_guid_dev = "key_saved_user_guid_dev";
    private String userGuidDev = "";
    private static final String key_saved_user_guid_prod = "key_saved_user_guid_prod";
    private String userGuidProd = "";

    private static JacksonHoleAppPrefs smpInstance;
    /**
     * Created lazily on the first call, which also performs the storage read. Later calls return
     * the same object, so values set through it are seen by every caller in the process.
     */
    public static JacksonHoleAppPrefs getInstance() {
        if (smpInstance == null) {
            smpInstance = new JacksonHoleAppPrefs();
        }
        return smpInstance;
    }

    private JacksonHoleAppPrefs() {
        loadPrefs();
    }

    private void loadPrefs() {
        Context app = SLAndroidPlatform.getApplication();
        SharedPreferences spDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(app);
        userDisplay = spDefaultPrefs.getString(key_saved_user_display, "");
        userLastName = spDefaultPrefs.getString(key_saved_user_lastname, "");
        userEmail = spDefaultPrefs.getString(key_saved_user_email, "");
        userGuidLocal = spDefaultPrefs.getString(key_saved_user_guid_local, "");
        userGuidDev = spDefaultPrefs.getString(key_saved_user_guid_dev, "");
        userGuidProd = spDefaultPrefs.getString(key_saved_user_guid_prod, "");

        sawSetup = spDefaultPrefs.getInt(key_saved_saw_setup, 0);
        sawBLEPermissions = spDefaultPrefs.getInt(key_saved_saw_ble_permissions, 0);
    }

    /**
     * Writes only when the value differs, so repeating the current value costs no disk write. The
     * field changes at once, while apply() stores the key in the background.
     */
    public void setSawSetup(int didSaw) {
        if (sawSetup != didSaw) {
            Context app = SLAndroidPlatform.getApplication();
            SharedPreferences spDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(app);
            SharedPreferences.Editor spEdit = spDefaultPrefs.edit();
            sawSetup = didSaw;
            spEdit.putInt(key_saved_saw_setup, didSaw);
            spEdit.apply();
        }
    }

    public void setSawBLEPermissions(int didSaw) {
        if (sawBLEPermissions != didSaw) {
            Context app = SLAndroidPlatform.getApplication();
            SharedPreferences spDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(app);
            SharedPreferences.Editor spEdit = spDefaultPrefs.edit();
            sawBLEPermissions = didSaw;
            spEdit.putInt(key_saved_saw_ble_permissions, didSaw);
            spEdit.apply();
        }
    }

    /**
     * Compares case-insensitively, so a GUID differing only in letter case is not saved: with
     * "ab12" stored, a new "AB12" leaves "ab12" in place. A null argument throws
     * NullPointerException at the comparison. apply() runs even when nothing was put.
     */
    public void setUserGuid(String userGuid) {
        Context app = SLAndroidPlatform.getApplication();
        SharedPreferences spDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(app);
        SharedPreferences.Editor spEdit = spDefaultPrefs.edit();
        if (!userGuid.equalsIgnoreCase(userGuidProd)) {
            userGuidProd = userGuid;
            spEdit.putString(key_saved_user_guid_prod, userGuid);
        }
        spEdit.apply();
    }

    public String getUserGuid() {
        return userGuidProd;
    }

    /**
     * Resets all three GUIDs to empty, in memory and in storage, through one editor so they are
     * applied together. getUserGuid returns "" afterwards.
     */
    public void clearUserGuids() {
        Context app = SLAndroidPlatform.getApplication();
        SharedPreferences spDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(app);
        SharedPreferences.Editor spEdit = spDefaultPrefs.edit();
        userGuidLocal = "";
        spEdit.putString(key_saved_user_guid_local, userGuidLocal);
        userGuidDev = "";
        spEdit.putString(key_saved_user_guid_dev, userGuidDev);
        userGuidProd = "";
        spEdit.putString(key_saved_user_guid_prod, userGuidProd);
        spEdit.apply();
    }

    /**
     * Uses the same case-insensitive change test as setUserGuid, so "Smith" over a stored "smith"
     * is ignored and a capitalisation-only edit never reaches memory or storage. Null input throws
     * NullPointerException.
     */
    public void setUserDisplay(String userDisplay) {
        if (!userDisplay.equalsIgnoreCase(this.userDisplay)) {
            Context app = SLAndroidPlatform.getApplication();
            SharedPreferences spDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(app);
            SharedPreferences.Editor spEdit = spDefaultPrefs.edit();
            this.userDisplay = userDisplay;
            spEdit.putString(key_saved_user_display, userDisplay);
            spEdit.apply();
        }
    }

    public void setUserLastName(String userLastName) {
        if (!userLastName.equalsIgnoreCase(this.userLastName)) {
            Context app = SLAndroidPlatform.getApplication();
            SharedPreferences spDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(app);
            SharedPreferences.Editor spEdit = spDefaultPrefs.edit();
            this.userLastName = userLastName;
            spEdit.putString(key_saved_user_lastname, userLastName);
            spEdit.apply();
        }
    }

    public void setUserEmail(String userEmail) {
        if (!userEmail.equalsIgnoreCase(this.userEmail)) {
            Context app = SLAndroidPlatform.getApplication();
            SharedPreferences spDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(app);
            SharedPreferences.Editor spEdit = spDefaultPrefs.edit();
            this.userEmail = userEmail;
            spEdit.putString(key_saved_user_email, userEmail);
            spEdit.apply();
        }
    }
}
