/*
 * Keeps one shared registry of resort entries, along with the map and list icons, which are
 * decoded once from app resources. It answers lookups over the entries: the nearest resort, the
 * resort containing a point, and a resort by guid or index. Callers get the object through
 * getInstance, hand it the entries with setResortListEntries, then query it; an empty list is the
 * starting state. One resort at a time can be current: setCurResortByGuid loads its map and
 * clearCurResort unloads it. Icon, resource-id and color lookups turn numeric type, difficulty and
 * activity codes into drawables or ARGB colors, with a default for unknown codes.
 */
package com.dranoren.slandroidplatform.skiinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.dranoren.slandroidplatform.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.math.SLCollision;

import java.util.ArrayList;
import java.util.List;

public class SLResortList
{
    /**
     * Not final, unlike the other icons, so overrideLiftIcon can replace it; every lift lookup
     * afterwards returns the replacement.
     */
    public Bitmap liftIcon;
    public final Bitmap runEasyIcon;
    public final Bitmap runEasyBikeIcon;
    public final Bitmap runIntermediateIcon;
    public final Bitmap runIntermediateBikeIcon;
    public final Bitmap runAdvancedIcon;
    public final Bitmap runAdvancedBikeIcon;
    public final Bitmap runExpertIcon;
    public final Bitmap runExpertBikeIcon;
    public final Bitmap runTerrainIcon;
    public final Bitmap runTerrainBikeIcon;
    public final Bitmap runListEasyIcon;
    public final Bitmap runListIntermediateIcon;
    public final Bitmap runListAdvancedIcon;
    public final Bitmap runListExpertIcon;
    public final Bitmap runListTerrainIcon;
    public final Bitmap buildingIcon;
    public final Bitmap hikeIcon;
    public final Bitmap bikeIcon;
    public final Bitmap outofResortIcon;
    public final Bitmap inResortIcon;
    public final Bitmap leftGroupIcon;
    public final Bitmap lostConnectionIcon;
    /**
     * Loaded from the same lostconnection40 drawable as lostConnectionIcon, and returned for type
     * 0 and for any type no branch matches.
     */
    public final Bitmap placeholderIcon;

    /**
     * Private so the only instance comes from getInstance. It needs
     * SLAndroidPlatform.getApplication() to return a usable context on first use. Each drawable
     * must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    private SLResortList() {
        Context thisContext = SLAndroidPlatform.getApplication();

        liftIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.maplift, thisContext.getTheme())).getBitmap();
        runEasyIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapeasy, thisContext.getTheme())).getBitmap();
        runEasyBikeIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapeasybike, thisContext.getTheme())).getBitmap();
        runIntermediateIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapintermediate, thisContext.getTheme())).getBitmap();
        runIntermediateBikeIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapintermediatebike, thisContext.getTheme())).getBitmap();
        runAdvancedIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapadvanced, thisContext.getTheme())).getBitmap();
        runAdvancedBikeIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapadvancedbike, thisContext.getTheme())).getBitmap();
        runExpertIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapadvanced, thisContext.getTheme())).getBitmap(); // uses the advanced image
        runExpertBikeIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapadvancedbike, thisContext.getTheme())).getBitmap(); // uses the advanced image

        runTerrainIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapterrainpark, thisContext.getTheme())).getBitmap();
        runTerrainBikeIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapterrainparkbike, thisContext.getTheme())).getBitmap();

        runListEasyIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.listeasy, thisContext.getTheme())).getBitmap();
        runListIntermediateIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.listintermediate, thisContext.getTheme())).getBitmap();
        runListAdvancedIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.listadvanced, thisContext.getTheme())).getBitmap();
        runListExpertIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.listexpert, thisContext.getTheme())).getBitmap();
        runListTerrainIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.listterrainpark, thisContext.getTheme())).getBitmap();

        buildingIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapbuilding, thisContext.getTheme())).getBitmap();
        hikeIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.maphike, thisContext.getTheme())).getBitmap();
        bikeIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapbike, thisContext.getTheme())).getBitmap();

        outofResortIcon = ((BitmapDrawable)thisContext.getResources().getDrawable(R.drawable.mapoutofresort, thisContext.getTheme())).getBitmap();
        inResortIcon = ((BitmapDrawable) thisContext.getResources().getDrawable(R.drawable.mapinresort, thisContext.getTheme())).getBitmap();
        leftGroupIcon = ((BitmapDrawable) thisContext.getResources().getDrawable(R.drawable.mapleftgroup, thisContext.getTheme())).getBitmap();
        lostConnectionIcon = ((BitmapDrawable) thisContext.getResources().getDrawable(R.drawable.lostconnection40, thisContext.getTheme())).getBitmap();
        placeholderIcon = ((BitmapDrawable) thisContext.getResources().getDrawable(R.drawable.lostconnection40, thisContext.getTheme())).getBitmap();
    }

    /**
     * Creates the instance lazily on the first call, which is also when every icon is decoded;
     * later calls return the same object, with no locking.
     */
    public static SLResortList getInstance() {
        if (smpInstance == null) {
            smpInstance = new SLResortList();
        }
        return smpInstance;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it
     * show up in every lookup; curResort is not touched.
     */
    public void setResortListEntries(ArrayList<SLResortListEntry> v) {
        mpResortList = v;
    }

    public void overrideLiftIcon(Bitmap bmp) {
        liftIcon = bmp;
    }

    /**
     * Returns the live internal list, so edits made through it change what every lookup sees.
     */
    public List<SLResortListEntry> getListOfResorts()
    {
        return mpResortList;
    }

    /**
     * Scans every entry and keeps the one with the smallest
     * SLCollision.getDistanceFromLatLonInMiles value; strict less-than keeps the earlier entry on
     * a tie. Returns null only for an empty list.
     */
    public SLResortListEntry getClosestResort(double lat, double lon)
    {
        // Use distance from lat/lon to each resort's position
        int iResort;
        SLResortListEntry pResort = null;
        double minDist = 99999999999.0;
        for (iResort=0; iResort<mpResortList.size(); iResort++)
        {
            SLResortListEntry pTestResort = mpResortList.get(iResort);
            double thisDist = SLCollision.getDistanceFromLatLonInMiles(lat, lon, pTestResort.latitude, pTestResort.longitude);
            // The null check makes the first entry the initial winner whatever its distance, so
            // the large starting minDist never decides the result on its own.
            if (thisDist < minDist || pResort == null) {
                minDist = thisDist;
                pResort = pTestResort;
            }
        }

        return pResort;
    }

    /**
     * Returns the first entry in list order whose resortData exists and reports the point inside
     * it; entries without resortData are skipped, and null means no match.
     */
    public SLResortListEntry getInResort(double lat, double lon)
    {
        for (int iResort=0; iResort<mpResortList.size(); iResort++)
        {
            SLResortListEntry resortListEntry = mpResortList.get(iResort);
            if (resortListEntry.resortData != null && resortListEntry.resortData.inResort(lat, lon))
            {
                return resortListEntry;
            }
        }

        return null;
    }

    /**
     * Linear search that compares through SLGuid.isEqual; returns the first match, or null when
     * nothing matches.
     */
    public SLResortListEntry getResortByGuid(String guid)
    {
        int iResort;
        for (iResort=0; iResort<mpResortList.size(); iResort++)
        {
            SLResortListEntry resortListEntry = mpResortList.get(iResort);
            if (resortListEntry.guid.isEqual(guid))
            {
                return mpResortList.get(iResort);
            }
        }

        return null;
    }

    /**
     * Passes the other entry's raw guid string to this entry's SLGuid.isEqual. Returns 0 when
     * nothing matches, which cannot be told apart from a match at index 0.
     */
    public int getIndexForEntry(SLResortListEntry entry)
    {
        for (int i = 0 ; i < mpResortList.size() ; i++) {
            SLResortListEntry testEntry = mpResortList.get(i);
            if (entry.guid.isEqual(testEntry.guid.guid)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Compares raw guid strings ignoring case, rather than going through isEqual as
     * getResortByGuid does; a miss also returns 0. The argument must be non-null, since
     * equalsIgnoreCase is called on it.
     */
    public int getIndexForGuid(String guid)
    {
        for (int i = 0 ; i < mpResortList.size(); i++) {
            SLResortListEntry testEntry = mpResortList.get(i);
            if (guid.equalsIgnoreCase(testEntry.guid.guid)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Always clears first, so the previous map is unloaded even when no guid matches, which leaves
     * curResort null. On a match, that entry's resortData becomes current and its map is loaded;
     * resortData must be set, as it is dereferenced directly.
     */
    public void setCurResortByGuid(String guid)
    {
        clearCurResort();
        int iResort;
        for (iResort=0; iResort<mpResortList.size(); iResort++)
        {
            SLResortListEntry resortListEntry = mpResortList.get(iResort);
            if (resortListEntry.guid.isEqual(guid))
            {
                curResort = resortListEntry.resortData;
                curResort.loadMap();
                return;
            }
        }
    }

    /**
     * Unloads the current resort's map before dropping the reference, so a resort that stops being
     * current does not keep its map loaded.
     */
    public void clearCurResort()
    {
        if (curResort != null) {
            curResort.unloadMap();
        }

        curResort = null;
    }

    /**
     * Returns null for an unknown guid. An unloaded map is loaded just long enough to take the
     * bitmap reference, then unloaded, so the resort's loaded state is unchanged afterwards. An
     * already loaded map, such as the current resort's, is returned as is.
     */
    public Bitmap getResortMapByGuid(String guid) {
        SLResortListEntry resortEntry = getResortByGuid(guid);
        if (resortEntry == null)
            return null;

        Bitmap retBitmap;
        if (resortEntry.resortData.map == null) {
            resortEntry.resortData.loadMap();
            retBitmap = resortEntry.resortData.map;
            resortEntry.resortData.unloadMap();
        } else {
            retBitmap = resortEntry.resortData.map;
        }

        return retBitmap;
    }

    /**
     * Maps difficulty 1 to 5 to map drawable ids; 4 shares the advanced drawable with 3, and any
     * other value, such as 0 or 6, falls back to the easy drawable.
     */
    public int getTrailIconResId(int difficulty)
    {
        switch(difficulty)
        {
            case 1: return R.drawable.mapeasy;
            case 2: return R.drawable.mapintermediate;
            case 3: return R.drawable.mapadvanced;
            case 4: return R.drawable.mapadvanced;
            case 5: return R.drawable.mapterrainpark;
            default:
                break;
        }
        return R.drawable.mapeasy;
    }

    /**
     * Same mapping as getTrailIconResId, but returns the decoded bitmaps; unknown difficulties get
     * the easy icon.
     */
    public Bitmap getTrailIcon(int difficulty)
    {
        switch(difficulty)
        {
            case 1: return runEasyIcon;
            case 2: return runIntermediateIcon;
            case 3: return runAdvancedIcon;
            case 4: return runExpertIcon;
            case 5: return runTerrainIcon;
            default:
                break;
        }
        return runEasyIcon;
    }

    /**
     * List-style counterpart of getTrailIconResId; here 4 has its own expert drawable, and unknown
     * difficulties give the easy one.
     */
    public int getTrailListIconResId(int difficulty)
    {
        switch(difficulty)
        {
            case 1: return R.drawable.listeasy;
            case 2: return R.drawable.listintermediate;
            case 3: return R.drawable.listadvanced;
            case 4: return R.drawable.listexpert;
            case 5: return R.drawable.listterrainpark;
            default:
                break;
        }
        return R.drawable.listeasy;
    }

    public int getHikeIconResId()
    {
        return R.drawable.maphike;
    }

    public int getBikeIconResId()
    {
        return R.drawable.mapbike;
    }

    public Bitmap getTrailListIcon(int difficulty)
    {
        switch(difficulty)
        {
            case 1: return runListEasyIcon;
            case 2: return runListIntermediateIcon;
            case 3: return runListAdvancedIcon;
            case 4: return runListExpertIcon;
            case 5: return runListTerrainIcon;
            default:
                break;
        }
        return runListEasyIcon;
    }

    /**
     * Passes activity 0, which takes the ski-trail branch for trail types.
     */
    public Bitmap getIconForType(int iType, int iDifficulty) {
        return getIconForTypeByActivity(iType, iDifficulty, 0);
    }

    /**
     * Checks type codes in order: 0 placeholder, 5 in-resort, 6 out-of-resort, 1 lift, then 2, 3,
     * 7, 8 and 9 as trails, 4 building and 10 hike; any other type gets the placeholder. For
     * trails, activity 1 gives the hike icon, 2 or 3 the bike icon for the difficulty, and any
     * other activity the map trail icon. Example: type 3, difficulty 4, activity 2 returns
     * runExpertBikeIcon, while difficulty 7 returns runEasyBikeIcon.
     */
    public Bitmap getIconForTypeByActivity(int iType, int iDifficulty, int activity)
    {
        if (iType == 0)
        {
            return placeholderIcon;
        }

        if (iType == 5)
        {
            // In resort
            return inResortIcon;
        }

        if (iType == 6)
        {
            // Out of resort
            return outofResortIcon;
        }

        if (iType == 1)
        {
            return liftIcon;
        }

        if (iType == 3 || iType == 8 || iType == 9 || iType == 2 || iType == 7)
        {
            if (activity == 1) {
                return hikeIcon;
            }

            if (activity == 2 || activity == 3) {
                // Bike
                if (iDifficulty == 1)
                {
                    return runEasyBikeIcon;
                }
                if (iDifficulty == 2)
                {
                    return runIntermediateBikeIcon;
                }
                if (iDifficulty == 3)
                {
                    return runAdvancedBikeIcon;
                }
                if (iDifficulty == 4)
                {
                    return runExpertBikeIcon;
                }
                if (iDifficulty == 5)
                {
                    return runTerrainBikeIcon;
                }
                return runEasyBikeIcon;
            } else {
                // ski trail
                if (iDifficulty == 1)
                {
                    return runEasyIcon;
                }
                if (iDifficulty == 2)
                {
                    return runIntermediateIcon;
                }
                if (iDifficulty == 3)
                {
                    return runAdvancedIcon;
                }
                if (iDifficulty == 4)
                {
                    return runExpertIcon;
                }
                if (iDifficulty == 5)
                {
                    return runTerrainIcon;
                }
                return runEasyIcon;
            }
        }

        if (iType == 4)
        {
            return buildingIcon;
        }

        if (iType == 10)
        {
            return hikeIcon;
        }

        return placeholderIcon;
    }

    /**
     * Passes activity 0, so trail types get the list icon for their difficulty.
     */
    public Bitmap getListIconForType(int iType, int iDifficulty)
    {
        return getListIconForTypeByActivity(iType, iDifficulty, 0);
    }

    /**
     * Same type order and fallbacks as getIconForTypeByActivity, except trail types have no
     * separate bike branch: activity 1 gives the hike icon, and every other activity gets the list
     * icon for the difficulty, or easy outside 1 to 5.
     */
    public Bitmap getListIconForTypeByActivity(int iType, int iDifficulty, int activity)
    {
        if (iType == 0)
        {
            return placeholderIcon;
        }

        if (iType == 5)
        {
            // In resort
            return inResortIcon;
        }

        if (iType == 6)
        {
            // Out of resort
            return outofResortIcon;
        }

        if (iType == 1)
        {
            return liftIcon;
        }

        if (iType == 3 || iType == 8 || iType == 9 || iType == 2 || iType == 7)
        {

            if (activity == 1) {
                return hikeIcon;
            } else {
                // Bike activities fall back to the run list icons
                if (iDifficulty == 1)
                {
                    return runListEasyIcon;
                }
                if (iDifficulty == 2)
                {
                    return runListIntermediateIcon;
                }
                if (iDifficulty == 3)
                {
                    return runListAdvancedIcon;
                }
                if (iDifficulty == 4)
                {
                    return runListExpertIcon;
                }
                if (iDifficulty == 5)
                {
                    return runListTerrainIcon;
                }
                return runListEasyIcon;
            }

        }

        if (iType == 4)
        {
            return buildingIcon;
        }

        if (iType == 10) {
            return hikeIcon;
        }

        return placeholderIcon;
    }

    /**
     * Passes activity 0, giving the difficulty color for trail types.
     */
    public int getColorForType(int iType, int iDifficulty) {
        return getColorForTypeByActivity(iType, iDifficulty, 0);
    }

    /**
     * Returns packed ARGB ints in the form android.graphics.Color uses. Types 0, 5 and 6 and any
     * unknown type give black. Lift, building and type 10 have fixed colors, and trail types
     * choose by activity and difficulty.
     */
    public int getColorForTypeByActivity(int iType, int iDifficulty, int activity) {
        if (iType == 0)
        {
            return Color.BLACK;
        }

        if (iType == 5)
        {
            // In resort
            return Color.BLACK;
        }
        if (iType == 6)
        {
            // Out of resort
            return Color.BLACK;
        }

        if (iType == 1)
        {
            return 0xFFFFE620;
        }

        if (iType == 3 || iType == 8 || iType == 9 || iType == 2 || iType == 7)
        {
            if (activity == 1) {
                // Same value as type 10, just as activity 1 shares the hike icon.
                return 0xFF5AC8FA;
            } else {
                // Starts at the difficulty 1 color, so difficulties outside 1 to 5 keep it; the
                // later separate ifs cannot both match, since the values differ. Difficulties 3
                // and 4 share one color.
                int nColor = 0xFF04DE71;
                if (iDifficulty == 1)
                {
                    nColor = 0xFF04DE71;
                }
                if (iDifficulty == 2)
                {
                    nColor = 0xFF2094FA;
                }
                if (iDifficulty == 3)
                {
                    nColor = 0xFF555555;
                }
                if (iDifficulty == 4)
                {
                    nColor = 0xFF555555;
                }
                if (iDifficulty == 5)
                {
                    nColor = 0xFFFF9500;
                }
                return nColor;
            }
        }

        if (iType == 4) {
            return 0xFF787AFF;
        }

        if (iType == 10) {
            return 0xFF5AC8FA;
        }

        return Color.BLACK;
    }

    /**
     * Set on the first getInstance call and never reset in this class.
     */
    private static SLResortList smpInstance = null;
    /**
     * Starts empty, so lookups made before setResortListEntries find nothing instead of failing.
     */
    private ArrayList<SLResortListEntry> mpResortList = new ArrayList<SLResortListEntry>();

    /**
     * Public and writable by any caller; setCurResortByGuid and clearCurResort keep it paired with
     * a loaded map.
     */
    public SLResortData curResort = null;

}
