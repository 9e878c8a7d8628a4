package com.dranoren.slandroidui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;

import java.util.List;

public class SLUtils {

    /**
     * Simple, basic alert dialog with an OK button and the default alert title
     */
    public static void okDialog(Activity context, String message) {
        // Uses the resource id overload so the default title is localised.
        okDialog(context, R.string.title_alert, message);
    }

    /**
     * Simple, basic alert dialog with an OK button
     */
    public static void okDialog(Activity context, String title, String message) {
        // A null listener means the OK button only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Simple, basic alert dialog with an OK button
     */
    public static void okDialog(Activity context, int titleId, String message) {
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * EventBus event carrying the chosen contacts; the list is kept exactly as passed in.
     */
    public static class ACTION_CONTACTS_FROM_INVITE {
        public final List<SLAppPrefs.SLRecentContact> contacts;

        public ACTION_CONTACTS_FROM_INVITE(List<SLAppPrefs.SLRecentContact> contacts) {
            this.contacts = contacts;
        }
    }

    /**
     * A null view does nothing. The application context is used, so no activity is needed;
     * HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager systemservice = (InputMethodManager) SLAndroidPlatform.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            systemservice.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Absent, locked or unknown SIM states all return false.
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Takes an android image resource and converts it to a Uri
     *
     * @param context    A context
     * @param drawableId The resource id to the android image resource.
     * @return A Uri to an android image resource
     */
    public static Uri getUriToDrawable(@NonNull Context context, int drawableId) {
        return Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + context.getResources().getResourcePackageName(drawableId)
                        + '/' + context.getResources().getResourceTypeName(drawableId)
                        + '/' + context.getResources().getResourceEntryName(drawableId));
    }
}
