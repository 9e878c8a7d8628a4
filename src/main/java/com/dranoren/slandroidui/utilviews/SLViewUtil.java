package com.dranoren.slandroidui.utilviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoren.slandroidui.SLUtils;

/**
 * Small view helpers shared by the UI screens.
 */
public class SLViewUtil {

    /**
     * Converts density-independent pixels to pixels for the context's display. Example: 50dp at a
     * density of 3.0 gives 150px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Shows an alert with the title, the message and an OK button that only closes it.
     */
    public static void makeStandardAlert(String title, String message, Activity activity) {
        SLUtils.okDialog(activity, title, message);
    }

    /**
     * Sets the typeface on every TextView (buttons and edit texts included) among the children
     * of root; with recursive, also on those inside nested view groups.
     */
    public static void setFontFamilyForView(Typeface typeface, ViewGroup root, boolean recursive) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (recursive && child instanceof ViewGroup) {
                setFontFamilyForView(typeface, (ViewGroup) child, true);
            }
        }
    }
}
