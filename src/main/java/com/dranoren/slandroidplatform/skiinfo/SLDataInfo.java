/*
 * Holds the data shared by the map items: descriptive fields, a point list, and a GPS and an image
 * bounding box that subclasses fill as points are added. Subclasses set dataType in their
 * constructors, and a static helper turns difficulty codes into localized text.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.math.ClRect;

import java.util.ArrayList;

public abstract class SLDataInfo {
    public String                           name = "Unknown";
    public boolean                          hidden = false;
    public boolean                          open = true;
    public int                              dataType = 0;
    public int                              dataDifficulty = 0;
    public boolean                          twoWay = false;
    public String                           mountainArea = "Unknown";
    protected ArrayList<SLDataPoint>        mpPoints = new ArrayList<SLDataPoint>();
    protected ClRect                        mBBox = new ClRect();
    protected ClRect                        mImageBBox = new ClRect();
    public SLGuid guid = new SLGuid();

    /**
     * Codes 1 to 5 map to localized strings; any other value gives an empty string.
     */
    public static String difficultyAsString(int difficulty) {
        switch(difficulty) {
            case 1:
                return SLAndroidPlatform.getApplication().getString(R.string.beginner);
            case 2:
                return SLAndroidPlatform.getApplication().getString(R.string.intermediate);
            case 3:
                return SLAndroidPlatform.getApplication().getString(R.string.advanced);
            case 4:
                return SLAndroidPlatform.getApplication().getString(R.string.expert);
            case 5:
                return SLAndroidPlatform.getApplication().getString(R.string.terrain);
        }

        return "";
    }

    /**
     * Returns the live list, so changes made by callers change this object's points.
     */
    public ArrayList<SLDataPoint> getPoints() {
        return mpPoints;
    }

    /**
     * Without an override this is the same list as getPoints.
     */
    public ArrayList<SLDataPoint> getOriginalPoints() {
        //subclasses that keep an unmodified copy of their points override this.
        return mpPoints;
    }

    public ClRect getBBox() {
        // Returns a new ClRect built from the box rather than the field itself, so replacing the
        // result leaves mBBox in place.
        return new ClRect(mBBox);
    }

    public ClRect getImageBBox() {
        return new ClRect(mImageBBox);
    }
}
