/*
 * Holds the local user's position as an object on the current resort map. setInfoWithGPS resolves
 * a guid, type and percentage through SLResortList's curResort into a label, a map image position
 * and a difficulty. It flags needToSendToServer when the type, the label or a polygon position has
 * changed enough. When the position changes, it either snaps the drawn bubble position or starts
 * an animation that tick advances toward imagePos. SLGroup's hashtag handling reads dataType and
 * dataTypeNameString from this object.
 */
package com.dranoren.slandroidplatform.datamgr;

import com.dranoren.slandroidplatform.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.skiinfo.SLBaseAreaInfo;
import com.dranoren.slandroidplatform.skiinfo.SLBowlAreaInfo;
import com.dranoren.slandroidplatform.skiinfo.SLBuildingInfo;
import com.dranoren.slandroidplatform.skiinfo.SLCrosscutInfo;
import com.dranoren.slandroidplatform.skiinfo.SLHikeInfo;
import com.dranoren.slandroidplatform.skiinfo.SLLiftInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLRunInfo;
import com.dranoren.slandroidplatform.skiinfo.SLSkiAreaInfo;

import java.util.Date;
import java.util.Locale;

public class SLLocation 
{
	public boolean valid = false;
	
	/**
	 * Set to true by setInfoWithGPS whenever a change is detected; nothing in this file clears it.
	 */
	public boolean needToSendToServer = true;
	
	public double latitude;
	public double longitude;
	public double altitude;
	
	public double confidence;
	public double previousConfidence;
	
	public String locationString = "";  // location text last reported
    public String dataTypeNameString = ""; // name of object - so we don't have to look it up everywhere
	/**
	 * For line-like objects this is the caller's percentage along the object; area and no-map
	 * cases set it as shown in setInfoWithGPS.
	 */
	public int    percentage     = 0;
	
	public int    dataType = 0;
	public int    objectDifficulty = 0;
	
	/**
	 * Evaluates to 5.0, measured in the same units as tick's secondsIncrement; it is the full
	 * length of one move animation.
	 */
	private static final float scMoveCountdown = 0.5f*10.0f;
	
	public ClVector2d imagePos     = new ClVector2d();
	
	public ClVector2d drawImagePos = new ClVector2d();

	private boolean mAccuratePos   = false; // no offset since we are on the object
	
	/**
	 * setInfoWithGPS sets -1 when snapping. tick clamps any negative value to 0, which yields t =
	 * 1 and keeps drawImagePos at imagePos.
	 */
	private float drawCountdown; // < 0 means not interpolating
	private ClVector2d startImagePos = new ClVector2d();
	
	private ClVector2d normalizedImagePos = new ClVector2d();

	public double gpsAcc = -1.0; // -1 means invalid

	public boolean shouldDoDrawBubbleOffset()
	{
		return !mAccuratePos;
	}
	
	/**
	 * Starts at the (-1000, -1000) sentinel and is reset to it whenever the current object is not
	 * a building, ski area, bowl or base area. The next area reading is then measured against the
	 * sentinel.
	 */
	private ClVector2d mLastPolyImagePosToServer = new ClVector2d(-1000.0f, -1000.0f);
	
	public java.util.Date modifiedDate = new java.util.Date();                    // local modified date
	
	public String objectGuid = SLGuid.getOutofResortGuid(); // guid of the current object


    /**
     * Position comes from the GPS point for area objects (types 4, 3, 8, 9) and from newPercentage
     * for lifts, runs, crosscuts and hikes. Types 5 and 6 and missing maps leave imagePos at
     * (0,0). If the guid lookup returns null, the label stays empty but percentage is still
     * updated. The method then decides whether to snap or animate, updates the stored names, and
     * records objectGuid.
     */
    public void setInfoWithGPS(String guid, int type, int newPercentage, double newLatitude, double newLongitude)
    {
        latitude = newLatitude;
        longitude = newLongitude;
        
        boolean outImagePosHasChanged = false;
        
        // Latitude and longitude are packed into a vector only so area objects can map them to
        // image coordinates.
        ClVector2d tmpGPSImagePos = new ClVector2d(latitude, longitude);
        
        imagePos = new ClVector2d(0.0f, 0.0f);
        normalizedImagePos = new ClVector2d(0.0f, 0.0f);
        
        objectDifficulty = 0;

        mAccuratePos = false;
        
        // Fallback divisor used for normalisation when no map is loaded.
        ClVector2d mapSize = new ClVector2d(10.0f, 10.0f);
        
        String newString = "";
        String prettyDataTypeNameString = "";
        
        if (SLResortList.getInstance().curResort == null || SLResortList.getInstance().curResort.map == null)
        {
            prettyDataTypeNameString = SLAndroidPlatform.getApplication().getString(R.string.unknown);
            newString                = SLAndroidPlatform.getApplication().getString(R.string.unknown);
            
            percentage  = 100;
            // Setting dataType to 0 here makes the change test below take the snap branch, not the
            // animation branch.
            dataType    = 0;
            
            mLastPolyImagePosToServer.set(-1000.0f, -1000.0f);
        }
        else
        {
            mapSize = new ClVector2d(SLResortList.getInstance().curResort.map.getWidth(), SLResortList.getInstance().curResort.map.getHeight());
            
            if (type == 6) // out of resort
            {
                newString      = SLAndroidPlatform.getApplication().getString(R.string.out_of_resort);
                prettyDataTypeNameString = newString;
                percentage     = 100;
                
                mLastPolyImagePosToServer.set(-1000.0f, -1000.0f);
            }
            else if (type == 5) // in resort
            {
                newString    = SLAndroidPlatform.getApplication().getString(R.string.in_resort);
                prettyDataTypeNameString = newString;
                percentage   = 100;
                
                mLastPolyImagePosToServer.set(-1000.0f, -1000.0f);
            }
            else if (type == 4) // building
            {
                SLBuildingInfo r = SLResortList.getInstance().curResort.getBuildingByGuid(guid);
                
                if (r != null)
                {
                    mAccuratePos = r.isAccuratePosition();
                    
                    imagePos = r.getImagePosFromGPS(tmpGPSImagePos);

                    // Manhattan distance in image units. For example, a last position of (100,100)
                    // and a new one of (110,120) gives 10 + 20 = 30 > 25.1, so the move counts as
                    // a change and becomes the new reference.
                    if (Math.abs(imagePos.x - mLastPolyImagePosToServer.x) + Math.abs(imagePos.y - mLastPolyImagePosToServer.y) > 25.1f)
                    {
                        outImagePosHasChanged = true;
                        
                        mLastPolyImagePosToServer = imagePos;
                    }
                    
                    newString = r.name;
                    prettyDataTypeNameString = newString;
                }
                
                // Assigned even when the building lookup failed.
                percentage  = newPercentage;
            }
            else if (type == 3) // ski area
            {
                SLSkiAreaInfo r = SLResortList.getInstance().curResort.getSkiAreaByGuid(guid);
                
                if (r != null)
                {
                    mAccuratePos = r.isAccuratePosition();
                    
                    imagePos = r.getImagePosFromGPS(tmpGPSImagePos);
    
                    if ((Math.abs(imagePos.x - mLastPolyImagePosToServer.x) + Math.abs(imagePos.y - mLastPolyImagePosToServer.y)) > 25.1f)
                    {
                        outImagePosHasChanged = true;
                        
                        mLastPolyImagePosToServer = imagePos;
                    }
                    
                    objectDifficulty = r.dataDifficulty;
                    newString = r.name;
                    prettyDataTypeNameString = newString;
                }
                
                percentage  = newPercentage;
            }
            else if (type == 8) // bowl
            {
                SLBowlAreaInfo r = SLResortList.getInstance().curResort.getBowlAreaByGuid(guid);
                
                if (r != null)
                {
                    mAccuratePos = r.isAccuratePosition();
                    
                    imagePos = r.getImagePosFromGPS(tmpGPSImagePos);
    
                    if ((Math.abs(imagePos.x - mLastPolyImagePosToServer.x) + Math.abs(imagePos.y - mLastPolyImagePosToServer.y)) > 25.1f)
                    {
                        outImagePosHasChanged = true;
                        
                        mLastPolyImagePosToServer = imagePos;
                    }
                    
                    objectDifficulty = r.dataDifficulty;
                    newString = r.name;
                    prettyDataTypeNameString = newString;
                }
                
                percentage  = newPercentage;
            }
            else if (type == 9) // base area
            {
                SLBaseAreaInfo r = SLResortList.getInstance().curResort.getBaseAreaByGuid(guid);
                
                if (r != null)
                {
                    mAccuratePos = r.isAccuratePosition();
                    
                    imagePos = r.getImagePosFromGPS(tmpGPSImagePos);
    
                    if ((Math.abs(imagePos.x - mLastPolyImagePosToServer.x) + Math.abs(imagePos.y - mLastPolyImagePosToServer.y)) > 25.1f)
                    {
                        outImagePosHasChanged = true;
                        
                        mLastPolyImagePosToServer = imagePos;
                    }
                    
                    objectDifficulty = r.dataDifficulty;
                    newString = r.name;
                    prettyDataTypeNameString = newString;
                }
                
                percentage  = newPercentage;
            }
            else if (type == 7) // crosscut
            {
                SLCrosscutInfo r = SLResortList.getInstance().curResort.getCrosscutByGuid(guid);
                
                if (r != null)
                {
                    // Line-like objects place the user by percentage along the object; the GPS
                    // point is not used.
                    imagePos = r.getImagePos(newPercentage);
                    
                    objectDifficulty = r.dataDifficulty;
                    newString = r.name;
                    prettyDataTypeNameString = newString;
                    
                    // Adds the percentage to the label only, for example "Name: 40%", while
                    // prettyDataTypeNameString keeps the bare name.
                    newString = String.format(Locale.US, "%s: %d%%", newString,newPercentage);
                }
                
                percentage  = newPercentage;
                
                mLastPolyImagePosToServer.set(-1000.0f, -1000.0f); // not used, so invalidate
            }
            else if (type == 2) // run
            {
                SLRunInfo r = SLResortList.getInstance().curResort.getRunByGuid(guid);
                
                if (r != null)
                {
                    imagePos = r.getImagePos(newPercentage);
                    
                    objectDifficulty = r.dataDifficulty;
                    newString = r.name;
                    prettyDataTypeNameString = newString;
                    
                    newString = String.format(Locale.US, "%s: %d%%", newString, newPercentage);
                }
                
                percentage  = newPercentage;
                
                mLastPolyImagePosToServer.set(-1000.0f, -1000.0f); // not used, so invalidate
            }
            else if (type == 10) // hike
            {
                SLHikeInfo r = SLResortList.getInstance().curResort.getHikeByGuid(guid);
                
                if (r != null)
                {
                    imagePos = r.getImagePos(newPercentage);
                    
                    objectDifficulty = r.dataDifficulty;
                    newString = r.name;
                    prettyDataTypeNameString = newString;
                    
                    newString = String.format(Locale.US, "%s: %d%%", newString, newPercentage);
                }
                
                percentage  = newPercentage;
                
                mLastPolyImagePosToServer.set(-1000.0f, -1000.0f); // not used, so invalidate
            }
            else if (type == 1) // lift
            {
                SLLiftInfo r = SLResortList.getInstance().curResort.getLiftByGuid(guid);
                
                if (r != null)
                {
                    imagePos = r.getImagePos(newPercentage);

                    objectDifficulty = r.dataDifficulty;
                    newString = r.name;
                    prettyDataTypeNameString = newString;
                    
                    newString = String.format(Locale.US, "%s: %d%%", newString, newPercentage);
                }
                
                percentage  = newPercentage;
                
                mLastPolyImagePosToServer.set(-1000.0f, -1000.0f); // not used, so invalidate
            }
            else
            {
                prettyDataTypeNameString = SLAndroidPlatform.getApplication().getString(R.string.unknown);
                newString                = SLAndroidPlatform.getApplication().getString(R.string.unknown);
                
                percentage  = 100;
                dataType    = 0;
                
                mLastPolyImagePosToServer.set(-1000.0f, -1000.0f);
            }
        }
        
        
        // imagePos as a fraction of the map size; with no map, imagePos is (0,0), so this is (0,0)
        // too.
        normalizedImagePos = new ClVector2d(imagePos.x/mapSize.x,imagePos.y/mapSize.y);
        

        // The label comparison ignores case, so a change only in letter case does not count.
        if ((type != dataType) ||
                (newString.compareToIgnoreCase(locationString) != 0)
                || outImagePosHasChanged
                )
        {
            // Snaps whenever the old or new type has no real map point (5, 6 or 0), so the bubble
            // does not slide to or from the (0,0) placeholder.
            if ((dataType == 6) // out of resort
                    || (dataType == 5) // in resort
                    || (dataType == 0) // unknown
                    || (type == 6)
                    || (type == 5)
                    || (type == 0)
                    )
            {
                startImagePos  = imagePos;
                drawImagePos   = imagePos;   // skip any animation when changing these states
                drawCountdown  = -1;
            }
            else
            {
                // For example, drawn at (0,0) with a new position of (300,0), the distance is 300,
                // so the bubble animates. At (500,0) it exceeds 400 and snaps.
                float dist = ClVector2d.v2dMagnitude(ClVector2d.v2dSub(drawImagePos,imagePos));
                
                if (dist > 400.0f) // large jump - snap instead of animating
                {
                    startImagePos  = imagePos;
                    drawImagePos   = imagePos;
                    drawCountdown  = -1;
                }
                else
                {
                    // Starting from the currently drawn point lets a new move that arrives
                    // mid-animation continue smoothly without jumping back.
                    startImagePos  = drawImagePos; // start from where we are
                    drawCountdown  = scMoveCountdown;
                }
            }
            
            dataType       = type;
            locationString = newString;
            
            needToSendToServer = true;
        }
        
        // Both branches leave dataTypeNameString equal to prettyDataTypeNameString, ignoring case.
        // An existing value that differs only in case keeps its casing. A failed lookup makes it
        // empty, and parseForHashtag then does nothing.
        if (dataTypeNameString == null || dataTypeNameString.length() == 0)
        {
            dataTypeNameString = prettyDataTypeNameString;
        }
        else
        {
            if (prettyDataTypeNameString.compareToIgnoreCase(dataTypeNameString) != 0)
            {
                dataTypeNameString = prettyDataTypeNameString;
            }
        }
        
        // Stored even when the lookup failed or the type was unknown.
        objectGuid = guid;
    }
	
	/**
	 * t runs from 0 to 1 as the countdown drains. For example, after a move the countdown is 5;
	 * one tick of 1 leaves 4, so t = (5 - 4) / 5 = 0.2. When the countdown reaches 0, t is 1 and
	 * drawImagePos equals imagePos.
	 */
	public void tick(float secondsIncrement)
	{
	    drawCountdown -= secondsIncrement;
	    
	    if (drawCountdown < 0)
	    {
	        drawCountdown = 0;
	    }
	    
	    float t = (scMoveCountdown - drawCountdown) / scMoveCountdown;
	    
	    drawImagePos = ClVector2d.v2dLerp(startImagePos, imagePos, t);
	}
	
	/**
	 * A countdown of 0 makes the next tick produce t = 1, so the bubble stays at imagePos.
	 */
	public void clearDrawInterpolation()
	{
        drawImagePos = imagePos;   // skip any animation when changing these states
        startImagePos = imagePos;
        drawCountdown  = 0;
	}
}
