/*
 * Holds one process-wide, lazily created set of UI settings: a regular and a bold font, a display
 * flag, and packed colour values that screens read straight from the public fields.
 * AddNumberActivity, for example, reads the general button colours. Setting the regular font also
 * hands it to the platform singleton. The bold font falls back to the regular one when unset.
 */
package com.dranoren.slandroidui;

import android.graphics.Typeface;

import com.dranoren.slandroidplatform.SLAndroidPlatform;

public class SLAndroidUI {
    private static SLAndroidUI smpInstance;

    private Typeface mpFont = null;
    private Typeface mpBoldFont = null;

    public boolean displaySelf = true;

    /**
     * Colours are packed ARGB ints, so a leading 0xFF byte means fully opaque.
     */
    public int ctaButtonColor = 0xFFFFB62B;
    public int ctaButtonTextColor = 0xFFFFFFFF;
    public int ctaBackgroundColor = 0xFFFFFFFF;

    public int generalButtonColor = 0xFF5BBEFF;
    public int generalButtonTextColor = 0xFFFFFFFF;

    public int spinnerViewBackgroundColor = 0xFF00437B;
    public int spinnerViewTextColor = 0xFFFFFFFF;

    public int titleTextColor = 0xFFFFB62B;

    public int messageIconColor = 0xFFFFFFFF;
    public int messageIconBadgeColor = 0xFFCC0000;

    private boolean mDefinedParentActivityInManifest = false;

    /**
     * Creates the instance on first call and returns that same object afterwards, so a field
     * changed by one caller is seen by all others.
     */
    public static SLAndroidUI getInstance() {
        if (smpInstance == null) {
            smpInstance = new SLAndroidUI();
        }
        return smpInstance;
    }

    public Typeface getFont() {
        return mpFont;
    }

    public void setFont(Typeface font) {
        mpFont = font;
        SLAndroidPlatform.getInstance().setFont(font);
    }

    public Typeface getBoldFont() {
        // With no bold font set, this returns the regular font. That is Typeface.DEFAULT from the
        // constructor unless setFont replaced it.
        if (mpBoldFont != null) {
            return mpBoldFont;
        }
        return mpFont;
    }

    public void setBoldFont(Typeface font) {
        mpBoldFont = font;
    }


    private SLAndroidUI() {
        // set default font
        mpFont = Typeface.DEFAULT;
    }

    /**
     * Called if the parent, up or left-hand, activity has been defined in the manifest.
     */
    public void definedParentActivityInManifest() {
        // The flag can only be turned on; nothing shown here resets it.
        mDefinedParentActivityInManifest = true;
    }

    /**
     * Whether definedParentActivityInManifest() has been called.
     */
    public boolean isDefinedParentActivityInManifest() {
        return mDefinedParentActivityInManifest;
    }

    /**
     * Version number of the UI library.
     **/
    public static int getUIVersion() {
        return 146;
    }
}
