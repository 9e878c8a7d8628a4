/*
 * Holds one lift's status record, whose public fields are filled from JSON keys named by the @Json
 * annotations, and maps that record's integer codes to icons and labels. The raw ints in type,
 * waitTime and status are turned into LiftType, LiftWaitTime and LiftStatus through each enum's
 * Get, which falls back to a default for unknown codes. Static lookups then pick drawable or
 * string resource ids from those enums. White lift bitmaps and wait-time bitmaps are cached in
 * static fields shared by every instance, filled lazily by the getters or all at once by
 * loadImages. Override methods replace resource ids or cached bitmaps.
 */
package com.dranoren.slandroidresortinfo.info;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.squareup.moshi.Json;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidresortinfo.R;

public class SLLiftStatusObj {

    /**
     * Wait-time codes run 0 to 5 in declaration order. Each value carries its JSON code so Get can
     * map a raw waitTime back to a constant.
     */
    public static enum LiftWaitTime {
        CLOSED(0), NOWAIT(1), SHORTWAIT(2), LONGWAIT(3), SCHEDULED(4), ONHOLD(5);
        private final int id;
        LiftWaitTime(int id) { this.id = id; }
        public int getValue() { return id; }
        public boolean Compare(int compareID)
        {
            return (this.id == compareID);
        }
        /**
         * Scans values() linearly and returns the first constant whose id matches. Unknown codes
         * such as 7 or -1 return CLOSED, the same as code 0, so an unknown code cannot be told
         * apart from closed after mapping.
         */
        public static LiftWaitTime Get(int compareID)
        {
            for (LiftWaitTime type : LiftWaitTime.values())
            {
                if (type.Compare(compareID))
                {
                    return type;
                }
            }
            return LiftWaitTime.CLOSED;
        }
    }
    /**
     * Status codes are numbered independently of LiftWaitTime: SCHEDULED is 2 here but 4 there.
     * The status field must go through this enum and waitTime through LiftWaitTime, never the
     * other way round.
     */
    public static enum LiftStatus {
            CLOSED(0), OPEN(1), SCHEDULED(2), ON_HOLD(3);
        private final int id;
        LiftStatus(int id) { this.id = id; }
        public int getValue() { return id; }
        public boolean Compare(int compareID)
        {
            return (this.id == compareID);
        }
        /**
         * Returns CLOSED for any code outside 0 to 3, the same result as for 0.
         */
        public static LiftStatus Get(int compareID)
        {
            for (LiftStatus type : LiftStatus.values())
            {
                if (type.Compare(compareID))
                {
                    return type;
                }
            }
            return LiftStatus.CLOSED;
        }
    }
    /**
     * Codes have gaps: 3 to 8, 14 to 19 and 22 to 29 are unused. Get(14), for example, yields
     * UNKNOWN.
     */
    public static enum LiftType {
        UNKNOWN(0), TRAM(1), GONDOLA(2),CHAIR1(9),CHAIR2(10),CHAIR3(11),CHAIR4(12),CHAIR6(13),CARPET(20),PULLEY(21),SHUTTLE(30);

        private final int id;
        LiftType(int id) { this.id = id; }
        public int getValue() { return id; }
        public boolean Compare(int compareID)
        {
            return (this.id == compareID);
        }
        /**
         * Unknown codes return UNKNOWN, which every icon lookup below treats like CHAIR4.
         */
        public static LiftType Get(int compareID)
        {
            for (LiftType type : LiftType.values())
            {
                if (type.Compare(compareID))
                {
                    return type;
                }
            }
            return LiftType.UNKNOWN;
        }
    }


    /**
     * Leaves every field at its default: null strings and zero ints. Zero maps to UNKNOWN type,
     * CLOSED wait time and CLOSED status.
     */
    public SLLiftStatusObj() {
    }
    //facility info
    @Json(name="resort_guid")
    public String resortGUID;
    @Json(name="obj_guid")
    public String objGUID;

    @Json(name="skip_draw_point")
    public int skipDrawPoint;
    /**
     * Raw lift-type code; pass it to LiftType.Get before using the icon lookups.
     */
    @Json(name="type")
    public int type;
    @Json(name="modified")
    public String modified;

    /**
     * Raw wait code; it is decoded with LiftWaitTime.Get, not LiftStatus.Get.
     */
    @Json(name="wait_time")
    public int waitTime;
    /**
     * Raw status code, decoded with LiftStatus.Get.
     */
    @Json(name="status")
    public int status;
    @Json(name="scheduled")
    public String scheduled;
    @Json(name="message")
    public String message;
    @Json(name="wait_time_string")
    public String waitTimeString;


    /**
     * Static and non-final so overrideLiftImageResId can swap the icon for every instance at once.
     */
    private static int mTramResId = R.drawable.lift_tram;
    private static int mGondolaResId =  R.drawable.lift_gondola;
    private static int m1ChairResId = R.drawable.lift_1chair;
    private static int m2ChairResId = R.drawable.lift_2chair;
    private static int m3ChairResId =  R.drawable.lift_3chair;
    private static int m4ChairResId =  R.drawable.lift_4chair;
    private static int m6ChairResId=  R.drawable.lift_6chair;
    private static int mCarpetResId = R.drawable.lift_carpet;
    private static int mPulleyResId = R.drawable.lift_pulley;
    private static int mShuttleResId = R.drawable.lift_shuttle;

    /**
     * There is no white shuttle id, so a shuttle's white icon comes from the 4-chair white entry.
     */
    private static int mTramWhiteResId = R.drawable.lift_tram_white;
    private static int mGondolaWhiteResId =  R.drawable.lift_gondola_white;
    private static int m1ChairWhiteResId = R.drawable.lift_1chair_white;
    private static int m2ChairWhiteResId = R.drawable.lift_2chair_white;
    private static int m3ChairWhiteResId =  R.drawable.lift_3chair_white;
    private static int m4ChairWhiteResId =  R.drawable.lift_4chair_white;
    private static int m6ChairWhiteResId=  R.drawable.lift_6chair_white;
    private static int mCarpetWhiteResId = R.drawable.lift_carpet_white;
    private static int mPulleyWhiteResId = R.drawable.lift_pulley_white;

    /**
     * Bitmap cache, null until the first getWhiteLiftImage call or loadImages. There is no shuttle
     * slot; shuttle shares ms4ChairWhite.
     */
    private static Bitmap msTramWhite = null;
    private static Bitmap msGondolaWhite = null;
    private static Bitmap ms1ChairWhite = null;
    private static Bitmap ms2ChairWhite = null;
    private static Bitmap ms3ChairWhite = null;
    private static Bitmap ms4ChairWhite = null;
    private static Bitmap ms6ChairWhite = null;
    private static Bitmap msPulleyWhite = null;
    private static Bitmap msCarpetWhite = null;


    /**
     * Wait-icon cache; SCHEDULED and ONHOLD share msWaitSched.
     */
    private static Bitmap msWaitNo = null;
    private static Bitmap msWaitShort = null;
    private static Bitmap msWaitLong = null;
    private static Bitmap msWaitSched = null;
    private static Bitmap msWaitClosed = null;

    /**
     * CHAIR4 and UNKNOWN have no case and take the default, which returns the 4-chair id. For
     * example, LiftType.Get(0) gives UNKNOWN, which gives m4ChairResId.
     */
    public static int getLiftIconResId( LiftType type)
    {
        switch (type)
        {
            case TRAM:
                return mTramResId;
            case GONDOLA:
                return mGondolaResId;
            case CHAIR1:
                return m1ChairResId;
            case CHAIR2:
                return m2ChairResId;
            case CHAIR3:
                return m3ChairResId;
            case CHAIR6:
                return m6ChairResId;
            case CARPET:
                return mCarpetResId;
            case PULLEY :
                return mPulleyResId;
            case SHUTTLE:
                return mShuttleResId;
            default:
                return m4ChairResId;
        }
    }
    /**
     * SHUTTLE has no case here, unlike getLiftIconResId, so it falls to the default together with
     * CHAIR4 and UNKNOWN.
     */
    public static int getLiftIconWhiteResId( LiftType type)
    {
        switch (type)
        {
            case TRAM:
                return mTramWhiteResId;
            case GONDOLA:
                return mGondolaWhiteResId;
            case CHAIR1:
                return m1ChairWhiteResId;
            case CHAIR2:
                return m2ChairWhiteResId;
            case CHAIR3:
                return m3ChairWhiteResId;
            case CHAIR6:
                return m6ChairWhiteResId;
            case CARPET:
                return mCarpetWhiteResId;
            case PULLEY :
                return mPulleyWhiteResId;
            default:
                return m4ChairWhiteResId; }
    }
    /**
     * Returns fixed ids that are not affected by overrideWaitTimeImage, which only swaps cached
     * bitmaps. SCHEDULED and ONHOLD share one icon, and CLOSED reaches the closed icon through the
     * default.
     */
    public  static int getLiftIconWaitTimeResId( LiftWaitTime type)
    {
        switch (type)
        {
            case NOWAIT:
                return R.drawable.icn_lift_wait_no;
            case SHORTWAIT :
                return R.drawable.icn_lift_wait_short;
            case LONGWAIT:
                return R.drawable.icn_lift_wait_long;
            case SCHEDULED:
            case ONHOLD:
                return R.drawable.icn_lift_wait_sched;
            default:

                    return R.drawable.icn_lift_wait_closed;
            }
    }



    /**
     * Returns a string resource id rather than text, so the caller resolves it. An unknown status
     * already maps to CLOSED in Get and lands on the closed label here.
     */
    public static int getLiftStatusStringResId(LiftStatus status)
    {
        switch (status)
        {
            case  OPEN:
                return R.string.slresortinfo_lift_status_open;
            case SCHEDULED:
                return R.string.slresortinfo_lift_status_scheduled;
            case ON_HOLD:
                return R.string.slresortinfo_lift_status_on_hold;
            default:
                return R.string.slresortinfo_lift_status_closed;
        }

    }

    /**
     * Warms every cache by calling the getters. Each getter loads only while its slot is null, so
     * repeat calls do no work, and bitmaps already set through overrideWaitTimeImage are kept.
     * Resources come through SLAndroidPlatform.getApplication(), so run this only once that
     * returns the application.
     */
    public static void loadImages()
    {


        msTramWhite=getWhiteLiftImage(LiftType.TRAM);;
        msGondolaWhite = getWhiteLiftImage(LiftType.GONDOLA);
        ms1ChairWhite =getWhiteLiftImage(LiftType.CHAIR1);
        ms2ChairWhite =getWhiteLiftImage(LiftType.CHAIR2);
        ms3ChairWhite=getWhiteLiftImage(LiftType.CHAIR3);
        ms4ChairWhite=getWhiteLiftImage(LiftType.CHAIR4);
        ms6ChairWhite=getWhiteLiftImage(LiftType.CHAIR6);
        msPulleyWhite=getWhiteLiftImage(LiftType.PULLEY);
        msCarpetWhite=getWhiteLiftImage(LiftType.CARPET);


        msWaitNo = getWaitTimeImage(LiftWaitTime.NOWAIT);
        msWaitShort = getWaitTimeImage(LiftWaitTime.SHORTWAIT);
        msWaitLong = getWaitTimeImage(LiftWaitTime.LONGWAIT);
        msWaitSched = getWaitTimeImage(LiftWaitTime.SCHEDULED);
        msWaitClosed = getWaitTimeImage(LiftWaitTime.CLOSED);


    }

    /**
     * On a miss, resolves the white id through getLiftIconWhiteResId, which honours any earlier
     * override. It then fetches the drawable with the application theme, casts it to
     * BitmapDrawable and caches its Bitmap. The cast throws ClassCastException if the resource is
     * not a bitmap drawable.
     */
    public static Bitmap getWhiteLiftImage(LiftType type)
    {
        switch (type)
        {
            case TRAM:
                if (msTramWhite == null)
                    msTramWhite = ((BitmapDrawable)SLAndroidPlatform.getApplication().getResources().getDrawable(getLiftIconWhiteResId(LiftType.TRAM),SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return msTramWhite;
            case GONDOLA:
                if (msGondolaWhite == null)
                    msGondolaWhite = ((BitmapDrawable)SLAndroidPlatform.getApplication().getResources().getDrawable(getLiftIconWhiteResId(LiftType.GONDOLA),SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return msGondolaWhite;
            case CHAIR1:
                if (ms1ChairWhite == null)
                    ms1ChairWhite = ((BitmapDrawable)SLAndroidPlatform.getApplication().getResources().getDrawable(getLiftIconWhiteResId(LiftType.CHAIR1),SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return ms1ChairWhite;
            case CHAIR2:
                if (ms2ChairWhite == null)
                    ms2ChairWhite = ((BitmapDrawable)SLAndroidPlatform.getApplication().getResources().getDrawable(getLiftIconWhiteResId(LiftType.CHAIR2),SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return ms2ChairWhite;
            case CHAIR3:
                if (ms3ChairWhite == null)
                    ms3ChairWhite = ((BitmapDrawable)SLAndroidPlatform.getApplication().getResources().getDrawable(getLiftIconWhiteResId(LiftType.CHAIR3),SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return ms3ChairWhite;
            case CHAIR6:
                if (ms6ChairWhite == null)
                    ms6ChairWhite = ((BitmapDrawable)SLAndroidPlatform.getApplication().getResources().getDrawable(getLiftIconWhiteResId(LiftType.CHAIR6),SLAndroidPlatform.getApplication().getTheme())).getBitmap();
  		return ms6ChairWhite;
             case CARPET:
                if (msCarpetWhite == null)
                    msCarpetWhite = ((BitmapDrawable)SLAndroidPlatform.getApplication().getResources().getDrawable(getLiftIconWhiteResId(LiftType.CARPET),SLAndroidPlatform.getApplication().getTheme())).getBitmap();
             return msCarpetWhite;
            case PULLEY:
                if (msPulleyWhite == null)
                    msPulleyWhite = ((BitmapDrawable)SLAndroidPlatform.getApplication().getResources().getDrawable(getLiftIconWhiteResId(LiftType.PULLEY),SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return msPulleyWhite;
            // Covers CHAIR4, UNKNOWN and SHUTTLE, so all three share the single ms4ChairWhite
            // bitmap.
            default:
                if (ms4ChairWhite == null)
                    ms4ChairWhite = ((BitmapDrawable) SLAndroidPlatform.getApplication().getResources().getDrawable(getLiftIconWhiteResId(LiftType.CHAIR4),SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return ms4ChairWhite;
        }
    }

    /**
     * Replaces both the plain and the white id for one lift type. SHUTTLE, CHAIR4 and UNKNOWN all
     * reach the default and set the 4-chair ids. A white bitmap already cached is not cleared, so
     * the new white id only shows up through getWhiteLiftImage if this runs before that slot is
     * first loaded.
     */
    public static void overrideLiftImageResId(LiftType type, int resId, int resIdWhite)
    {
        switch (type) {
            case TRAM:
                mTramResId = resId;
                mTramWhiteResId = (resIdWhite);
                break;
            case GONDOLA:
                mGondolaResId = resId;
                mGondolaWhiteResId = resIdWhite;
                break;
            case CHAIR1:
                m1ChairResId = resId;
                m1ChairWhiteResId = resIdWhite;
                break;
            case CHAIR2:
                m2ChairResId = resId;
                m2ChairWhiteResId = resIdWhite;
                break;
            case CHAIR3:
                m3ChairResId = resId;
                m3ChairWhiteResId = resIdWhite;
                break;
            case CHAIR6:
                m6ChairResId = resId;
                m6ChairWhiteResId = resIdWhite;
                break;
            case CARPET:
                mCarpetResId = resId;
                mCarpetWhiteResId = resIdWhite;
                break;
            case PULLEY:
                mPulleyResId = resId;
                mPulleyWhiteResId = resIdWhite;
                break;
            default:
                m4ChairResId = resId;
                m4ChairWhiteResId = resIdWhite;
                break;
        }

    }

    /**
     * Uses the same lazy pattern as getWhiteLiftImage, but with fixed drawable ids rather than
     * overridable fields. The BitmapDrawable cast has the same requirement on the resource type.
     */
    public static Bitmap getWaitTimeImage(LiftWaitTime type)
    {
        switch (type)
        {
            case NOWAIT:
                if (msWaitNo == null)
                    msWaitNo =((BitmapDrawable) SLAndroidPlatform.getApplication().getResources().getDrawable(R.drawable.icn_lift_wait_no, SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return msWaitNo;
            case SHORTWAIT:
                if (msWaitShort == null)
                    msWaitShort =((BitmapDrawable) SLAndroidPlatform.getApplication().getResources().getDrawable(R.drawable.icn_lift_wait_short, SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return msWaitShort;
            case LONGWAIT:
                if (msWaitLong == null)
                    msWaitLong =((BitmapDrawable) SLAndroidPlatform.getApplication().getResources().getDrawable(R.drawable.icn_lift_wait_long,SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return msWaitLong;
            // Both states read and fill one slot, so loading either one serves the other.
            case SCHEDULED:
            case ONHOLD:
                if (msWaitSched == null)
                    msWaitSched =((BitmapDrawable) SLAndroidPlatform.getApplication().getResources().getDrawable(R.drawable.icn_lift_wait_sched, SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return msWaitSched;
            default:

                if (msWaitClosed == null)
                    msWaitClosed =((BitmapDrawable) SLAndroidPlatform.getApplication().getResources().getDrawable(R.drawable.icn_lift_wait_closed,SLAndroidPlatform.getApplication().getTheme())).getBitmap();
                return msWaitClosed;
        }
    }


    /**
     * Writes the cache slot directly, so the matching getter returns img without touching
     * resources. Passing null empties the slot, and the next getter call reloads the built-in
     * drawable. Overriding SCHEDULED or ONHOLD changes the image for both.
     */
    public static void overrideWaitTimeImage(LiftWaitTime type, Bitmap img)
    {
        switch (type)
        {
            case NOWAIT:
                msWaitNo = img;
                break;
            case SHORTWAIT:

                msWaitShort = img;

                break;
            case LONGWAIT:
                msWaitLong =img;

                break;
            case SCHEDULED:
            case ONHOLD:

                msWaitSched = img;
                break;
            // Reached by CLOSED, the only constant without its own case.
            default:

                msWaitClosed = img;

        }
    }
}
