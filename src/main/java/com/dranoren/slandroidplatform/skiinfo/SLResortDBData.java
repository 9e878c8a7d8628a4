/*
 * Builds an in-memory resort database from data that subclasses supply, and derives the resort's
 * outer extent from it. bootstrap() calls each abstract bootstrap step in a fixed order, and
 * subclasses are expected to fill the lists through the add methods. Each add method turns a raw
 * point list into a typed feature, seals it with endAddPoints and appends it to the matching
 * inherited list. Each visible point also grows one shared bounding box, which bootstrap() turns
 * into the four extent corners once every step has run. loadMap() separately decodes the map
 * drawable into a bitmap.
 */
package com.dranoren.slandroidplatform.skiinfo;

import android.graphics.drawable.BitmapDrawable;

import androidx.core.content.ContextCompat;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.math.ClRect;
import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.math.SLCollision;

import java.util.ArrayList;

//-------------------------------------------------------------------------------------------
//-- resort database
//-------------------------------------------------------------------------------------------
public abstract class SLResortDBData extends SLResortData
{
    protected abstract void bootstrapLifts();
    protected abstract void bootstrapRuns();
    protected abstract void bootstrapCrosscuts();
    protected abstract void bootstrapBuildings();
    protected abstract void bootstrapSkiAreas();
    protected abstract void bootstrapBowlAreas();
    protected abstract void bootstrapBaseAreas();
    protected abstract void bootstrapHikes();

    /**
     * Runs the subclass data steps first, because the add methods they call are what grow
     * mExtentBBox; computing the corners before them would use an empty box. Going by the corner
     * names, larger x counts as north and larger y as east: NW takes (xHI, yLO) and SE takes (xLO,
     * yHI). For example, a padded box with origin (40.0, -105.0) and size (0.1, 0.2) gives xHI
     * 40.1 and yHI -104.8, so NW is (40.1, -105.0) and SE is (40.0, -104.8).
     */
    protected void bootstrap()
    {
        // db initialization
        bootstrapLifts();
        bootstrapRuns();
        bootstrapCrosscuts();
        bootstrapBuildings();
        bootstrapSkiAreas();
        bootstrapBowlAreas();
        bootstrapBaseAreas();
        bootstrapHikes();

        // setup the extent points from the lift and ski run positions
        float xLO = (float) 0.001; // pad the extent slightly
        mExtentBBox = SLCollision.expandRectByDist( mExtentBBox, xLO );

        xLO = mExtentBBox.origin.x;
        float xHI = mExtentBBox.origin.x + mExtentBBox.size.x;
        float yLO = mExtentBBox.origin.y;
        float yHI = mExtentBBox.origin.y + mExtentBBox.size.y;

        extents.gpsPosNW = new ClVector2d(xHI,yLO);
        extents.gpsPosNE = new ClVector2d(xHI,yHI);
        extents.gpsPosSW = new ClVector2d(xLO,yLO);
        extents.gpsPosSE = new ClVector2d(xLO,yHI);

    }

    /**
     * The first call seeds the box as a zero-size rectangle at the point, so the point is the
     * whole extent so far; later calls grow it through SLCollision. Only x and y are read in the
     * seeding branch. If no visible point is ever added, the flag stays false and the box keeps
     * its constructed values.
     */
    private void expandBBox( ClVector3d inPos )
    {
        if( ! mExtentBBoxInitialized )
        {
            mExtentBBoxInitialized = true;
            mExtentBBox.origin.x = inPos.x;
            mExtentBBox.origin.y = inPos.y;
            mExtentBBox.size.x = 0.0f;
            mExtentBBox.size.y = 0.0f;
        }
        else
        {
            mExtentBBox = SLCollision.expandRectVect3(mExtentBBox,inPos);
        }
    }

    /**
     * These switches are read only inside the add methods, so a subclass must set them before
     * bootstrap() starts adding features for them to take effect.
     */
    protected boolean mAccurateSkiZone = false;
    protected boolean mAccurateBuilding = false;
    protected boolean mAccurateBowlArea = false;
    protected boolean mAccurateBaseArea = false;
    protected boolean mKeepOriginalPointsBuilding = false;

    /**
     * Shared by every add method through expandBBox and read once at the end of bootstrap().
     */
    private ClRect mExtentBBox = new ClRect();
    private boolean mExtentBBoxInitialized = false;

    @Override
    public void loadMap()
    {
        map = ((BitmapDrawable) ContextCompat.getDrawable( SLAndroidPlatform.getApplication(), mapId )).getBitmap();
        if( map == null )
        {
            SLLog.error( "Unable to load resort map: " + name );
        }
    }


    /**
     * The hidden flag is true only when dataHidden is exactly 1, while twoWay is true for any
     * positive value. lsSize, not the list's own size, bounds the loop, so it must not exceed
     * lsPoints.size(). With lsSize 0 the lift has no points but is still sealed and added.
     */
    protected void addLift( String name, String guid,
            String mountainArea, int dataTwoWay, int dataHidden,
            ArrayList<SLDataPointEntry> lsPoints, int lsSize )
    {
        SLLiftInfo liftInfo = new SLLiftInfo();

        liftInfo.name = name;
        liftInfo.hidden = dataHidden == 1;
        liftInfo.mountainArea = mountainArea;
        liftInfo.guid.guid = guid;
        liftInfo.twoWay = dataTwoWay > 0;

        for( int idx = 0; idx < lsSize; ++idx )
        {
            SLLiftPoint pt = new SLLiftPoint();
            SLDataPoint.ePointType pointType = SLDataPoint.ePointType.ePointPoint;

            // The first index wins, so a single-point lift gets only a start point and no end
            // point; with three points the types run start, point, end.
            if( idx == 0 )
                pointType = SLDataPoint.ePointType.ePointStart;                 // start
            else if( idx == lsSize - 1 )
                pointType = SLDataPoint.ePointType.ePointEnd;                 // end

            pt.setPoint( pointType,
                    lsPoints.get( idx ).imagePos,  lsPoints.get( idx ).gpsPos );
            liftInfo.addPoint( pt );
            // add to extra gps pos to expand resort extent - if visible
            if(! liftInfo.hidden )
            {
                expandBBox( lsPoints.get( idx ).gpsPos );
            }
        }

        // Called after every point has been added and before the lift is published to the list.
        liftInfo.endAddPoints();

        lifts.add( liftInfo );
    }

    /**
     * Follows the same steps as addLift, except that it stores dataDifficulty as given instead of
     * a two-way flag. Hidden is again true only for the value 1.
     */
    protected void addRun( String name, String guid,
            String mountainArea, int dataDifficulty, int dataHidden,
            ArrayList<SLDataPointEntry> lsPoints, int lsSize )
    {
        SLRunInfo runInfo = new SLRunInfo();

        runInfo.name = name;
        runInfo.hidden = dataHidden == 1;
        runInfo.mountainArea = mountainArea;
        runInfo.guid.guid = guid;
        runInfo.dataDifficulty = dataDifficulty;

        for( int idx = 0; idx < lsSize; ++idx )
        {
            SLRunPoint pt = new SLRunPoint();
            SLDataPoint.ePointType pointType = SLDataPoint.ePointType.ePointPoint;

            if( idx == 0 )
                pointType = SLDataPoint.ePointType.ePointStart;                 // start
            else if( idx == lsSize - 1 )
                pointType = SLDataPoint.ePointType.ePointEnd;                 // end

            pt.setPoint( pointType,
                    lsPoints.get( idx ).imagePos, lsPoints.get( idx ).gpsPos );
            runInfo.addPoint( pt );
            // add to extra gps pos to expand resort extent - if visible
            if(! runInfo.hidden )
            {
                expandBBox( lsPoints.get( idx ).gpsPos );
            }
        }

        runInfo.endAddPoints();


        runs.add( runInfo );
    }


    /**
     * Unlike lifts and runs, a crosscut point can be left out of the extent by its own
     * isSkipPoint().
     */
    protected void addCrosscut( String name, String guid,
            String mountainArea, int dataDifficulty, int dataHidden,
            ArrayList<SLDataPointEntry> lsPoints, int lsSize )
    {
        SLCrosscutInfo runInfo = new SLCrosscutInfo();

        runInfo.name = name;
        runInfo.hidden = dataHidden == 1;
        runInfo.mountainArea = mountainArea;
        runInfo.guid.guid = guid;
        runInfo.dataDifficulty = dataDifficulty;

        for( int idx = 0; idx < lsSize; ++idx )
        {
            SLCrosscutPoint pt = new SLCrosscutPoint();
            SLDataPoint.ePointType pointType = SLDataPoint.ePointType.ePointPoint;

            if( idx == 0 )
                pointType = SLDataPoint.ePointType.ePointStart;                 // start
            else if( idx == lsSize - 1 )
                pointType = SLDataPoint.ePointType.ePointEnd;                 // end

            pt.setPoint( pointType,
                    lsPoints.get( idx ).imagePos, lsPoints.get( idx ).gpsPos );
            runInfo.addPoint( pt );
            // add to extra gps pos to expand resort extent - if visible
            if(! pt.isSkipPoint() && ! runInfo.hidden )
            {
                expandBBox( lsPoints.get( idx ).gpsPos );
            }
        }

        runInfo.endAddPoints();

        crosscuts.add( runInfo );
    }

    /**
     * Area outlines give every point the plain point type, with no start or end marking, so vertex
     * order carries no endpoint meaning here.
     */
    protected void addSkiArea( String name, String guid,
            String mountainArea, int dataDifficulty, int dataHidden,
            ArrayList<SLDataPointEntry> lsPoints, int lsSize )
    {
        SLSkiAreaInfo areaInfo = new SLSkiAreaInfo();

        areaInfo.name = name;
        areaInfo.hidden = dataHidden == 1;
        areaInfo.mountainArea = mountainArea;
        areaInfo.guid.guid = guid;
        areaInfo.dataDifficulty = dataDifficulty;


        // The accurate-position setting is applied before any point is added and before
        // endAddPoints, so it is already in effect when those calls run.
        if( mAccurateSkiZone )
        {
            areaInfo.setDoAccuratePosition();
        }

        for( int idx = 0; idx < lsSize; ++idx )
        {
            SLSkiAreaPoint pt = new SLSkiAreaPoint();

            pt.setPoint( SLDataPoint.ePointType.ePointPoint,
                    lsPoints.get( idx ).imagePos, lsPoints.get( idx ).gpsPos );
            areaInfo.addPoint( pt );
            // add to extra gps pos to expand resort extent - if visible
            if(! areaInfo.hidden )
            {
                expandBBox( lsPoints.get( idx ).gpsPos );
            }
        }

        areaInfo.endAddPoints();

        skiAreas.add( areaInfo );
    }

    /**
     * Mirrors addSkiArea, but uses mAccurateBowlArea and fills bowlAreas.
     */
    protected void addBowlArea( String name, String guid,
            String mountainArea, int dataDifficulty, int dataHidden,
            ArrayList<SLDataPointEntry> lsPoints, int lsSize )
    {
        SLBowlAreaInfo areaInfo = new SLBowlAreaInfo();

        areaInfo.name = name;
        areaInfo.hidden = dataHidden == 1;
        areaInfo.mountainArea = mountainArea;
        areaInfo.guid.guid = guid;
        areaInfo.dataDifficulty = dataDifficulty;

        // As with ski areas, the setting is applied before any points are added.
        if( mAccurateBowlArea )
        {
            areaInfo.setDoAccuratePosition();
        }

        for( int idx = 0; idx < lsSize; ++idx )
        {
            SLBowlAreaPoint pt = new SLBowlAreaPoint();

            pt.setPoint( SLDataPoint.ePointType.ePointPoint,
                    lsPoints.get( idx ).imagePos, lsPoints.get( idx ).gpsPos );
            areaInfo.addPoint( pt );
            // add to extra gps pos to expand resort extent - if visible
            if(! areaInfo.hidden )
            {
                expandBBox( lsPoints.get( idx ).gpsPos );
            }
        }

        areaInfo.endAddPoints();

        bowlAreas.add( areaInfo );
    }

    /**
     * Mirrors addSkiArea, but uses mAccurateBaseArea and fills baseAreas.
     */
    protected void addBaseArea( String name, String guid,
            String mountainArea, int dataDifficulty, int dataHidden,
            ArrayList<SLDataPointEntry> lsPoints, int lsSize )
    {
        SLBaseAreaInfo areaInfo = new SLBaseAreaInfo();

        areaInfo.name = name;
        areaInfo.hidden = dataHidden == 1;
        areaInfo.mountainArea = mountainArea;
        areaInfo.guid.guid = guid;
        areaInfo.dataDifficulty = dataDifficulty;

        if( mAccurateBaseArea )
        {
            areaInfo.setDoAccuratePosition();
        }


        for( int idx = 0; idx < lsSize; ++idx )
        {
            SLBaseAreaPoint pt = new SLBaseAreaPoint();

            pt.setPoint( SLDataPoint.ePointType.ePointPoint,
                    lsPoints.get( idx ).imagePos, lsPoints.get( idx ).gpsPos );
            areaInfo.addPoint( pt );
            // add to extra gps pos to expand resort extent - if visible
            if(! areaInfo.hidden )
            {
                expandBBox( lsPoints.get( idx ).gpsPos );
            }
        }

        areaInfo.endAddPoints();

        baseAreas.add( areaInfo );
    }

    /**
     * Buildings take no difficulty value. Two independent subclass switches may apply before the
     * points are added: accurate positioning and keeping the original points.
     */
    protected void addBuilding( String name, String guid,
            String mountainArea,
            int dataHidden, ArrayList<SLDataPointEntry> lsPoints, int lsSize )
    {
        SLBuildingInfo buildingInfo = new SLBuildingInfo();

        buildingInfo.name = name;
        buildingInfo.hidden = dataHidden == 1;
        buildingInfo.mountainArea = mountainArea;
        buildingInfo.guid.guid = guid;

        if( mAccurateBuilding )
        {
            buildingInfo.setDoAccuratePosition();
        }

        // This is set together with the accurate flag, before addPoint and endAddPoints run, so
        // both are in place when the points are sealed.
        if( mKeepOriginalPointsBuilding )
        {
            buildingInfo.setKeepOriginalPoints();
        }


        for( int idx = 0; idx < lsSize; ++idx )
        {
            SLBuildingPoint pt = new SLBuildingPoint();

            pt.setPoint( SLDataPoint.ePointType.ePointPoint,
                    lsPoints.get( idx ).imagePos, lsPoints.get( idx ).gpsPos );
            buildingInfo.addPoint( pt );
            // add to extra gps pos to expand resort extent - if visible
            if(! buildingInfo.hidden )
            {
                expandBBox( lsPoints.get( idx ).gpsPos );
            }
        }

        buildingInfo.endAddPoints();

        buildings.add( buildingInfo );
    }


    /**
     * Follows the same steps as addRun: start and end types on the first and last index,
     * difficulty stored as given, and hidden hikes kept out of the extent.
     */
    protected void addHike( String name, String guid,
            String mountainArea, int dataDifficulty, int dataHidden,
            ArrayList<SLDataPointEntry> lsPoints, int lsSize )
    {
        SLHikeInfo runInfo = new SLHikeInfo();

        runInfo.name = name;
        runInfo.hidden = dataHidden == 1;
        runInfo.mountainArea = mountainArea;
        runInfo.guid.guid = guid;
        runInfo.dataDifficulty = dataDifficulty;

        for( int idx = 0; idx < lsSize; ++idx )
        {
            SLHikePoint pt = new SLHikePoint();
            SLDataPoint.ePointType pointType = SLDataPoint.ePointType.ePointPoint;

            if( idx == 0 )
                pointType = SLDataPoint.ePointType.ePointStart;                 // start
            else if( idx == lsSize - 1 )
                pointType = SLDataPoint.ePointType.ePointEnd;                 // end

            pt.setPoint( pointType,
                    lsPoints.get( idx ).imagePos, lsPoints.get( idx ).gpsPos );
            runInfo.addPoint( pt );
            // add to extra gps pos to expand resort extent - if visible
            if(! runInfo.hidden )
            {
                expandBBox( lsPoints.get( idx ).gpsPos );
            }
        }

        // The hike is sealed before it is published, matching the order used by every other add
        // method.
        runInfo.endAddPoints();


        hikes.add( runInfo );
    }

}
