/*
 * Holds one resort's map bitmap, GPS bounds and lists of lifts, runs, crosscuts, bowl areas, base
 * areas, ski areas, buildings and hikes, and answers queries over them: case-insensitive guid
 * lookups, visible-entry lists grouped by mountainArea, radius searches around lift starts, and
 * the mapping of a GPS fix onto the resort. getMapLocation first rejects invalid or out-of-bounds
 * fixes. It then tests polygon containment for buildings, ski areas, bowl areas and base areas,
 * and searches lift, run, crosscut and hike segments for the nearest one its validateNewLocation
 * gate accepts. Callers pass the previous result back as lastLoc, which the gates and the running
 * highestPercentage depend on.
 */
package com.dranoren.slandroidplatform.skiinfo;

import android.graphics.Bitmap;

import com.dranoren.slandroidplatform.datamgr.SLLocation;
import com.dranoren.slandroidplatform.math.ClMathUtil;
import com.dranoren.slandroidplatform.math.ClRect;
import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.math.PointLineResult;
import com.dranoren.slandroidplatform.math.SLCollision;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Concrete subclasses supply loadMap; every other method works on the fields below, and apart from
 * unloadMap clearing the bitmap, the methods in this class only read them.
 */
public abstract class SLResortData
{
    /**
     * Geographic frame of the resort. The bounds tests in this class take gpsPosSW and gpsPosNE as
     * opposite corners of a box whose x is latitude and y is longitude, matching how
     * getMapLocation and inResort build their query points.
     */
    public static class SLResortExtents
    {
        public ClVector2d       gpsPosNW;
        public ClVector2d       gpsPosNE;
        public ClVector2d       gpsPosSE;
        public ClVector2d       gpsPosSW;                                          
        public ClVector2d       initialMapPos = new ClVector2d( 0.5f, 0.5f );      
        public float            initialMapZoom = 0.65f;                            
        
        /**
         * When non-null, inResort(double,double) tests the point against this polygon with the
         * even-odd rule and ignores the corner box; getMapLocation and getMapLocationBaseAreaOnly
         * test only the corner box. Vertices use x for latitude and y for longitude, and the last
         * vertex is joined back to the first, so the first need not be repeated.
         */
        public ClVector2d[]     polyExtents = null;                                //poly extents might be null

    }
    
    public Bitmap               map = null;                                         
    public SLResortExtents      extents = new SLResortExtents();
    public String               guid;
    public String               name;
    public boolean              southernHemisphereResort = false;
    public boolean              summerResort = false;
    public String               timezone;                                          
    public int                  activityType = 0;
    
    
    
    protected int               mapId;   
                                                                                   
    /**
     * Per-kind entry lists. Their order matters: guid lookups return the first match, zone
     * groupings keep list order inside each zone, and getMapLocation keeps the earlier entry when
     * two candidates are equally close or two areas overlap.
     */
    protected ArrayList<SLLiftInfo>           lifts = new ArrayList<SLLiftInfo>();             
    protected ArrayList<SLRunInfo>            runs = new ArrayList<SLRunInfo>();               
    protected ArrayList<SLCrosscutInfo>       crosscuts = new ArrayList<SLCrosscutInfo>();     
    protected ArrayList<SLSkiAreaInfo>        skiAreas = new ArrayList<SLSkiAreaInfo>();       
    protected ArrayList<SLBowlAreaInfo>       bowlAreas = new ArrayList<SLBowlAreaInfo>();     
    protected ArrayList<SLBaseAreaInfo>       baseAreas = new ArrayList<SLBaseAreaInfo>();     
    protected ArrayList<SLBuildingInfo>       buildings = new ArrayList<SLBuildingInfo>();     
    protected ArrayList<SLHikeInfo>           hikes = new ArrayList<SLHikeInfo>();             
    
    
    /**
     * Two fixed entries that getObjectByGuid recognizes after all the lists; being final, the same
     * two instances are returned on every lookup.
     */
    public final SLDataInfo   outOfResort = new SLOutOfResortInfo();                   
    public final SLDataInfo   inResort = new SLInResortInfo();                         
    
    /**
     * Searches the kinds in a fixed order (lifts, runs, crosscuts, bowl areas, base areas, ski
     * areas, buildings, hikes, then the in-resort and out-of-resort entries) and returns the first
     * hit, so a guid shared by two kinds resolves to the earlier kind. List lookups ignore case,
     * hidden entries are found too, and null comes back when nothing matches. The guid must be
     * non-null, since String.compareToIgnoreCase throws on a null argument as soon as any list
     * holds an entry.
     */
    public SLDataInfo getObjectByGuid( String guid )
    {
        SLLiftInfo retLift = getLiftByGuid( guid );
        if( retLift != null )
        {
            return retLift;
        }

        SLRunInfo     retRun = getRunByGuid( guid );
        if( retRun != null )
        {
            return retRun;
        }

        SLCrosscutInfo retCrosscut = getCrosscutByGuid( guid );
        if( retCrosscut != null )
        {
            return retCrosscut;
        }

        SLBowlAreaInfo retBowlInfo = getBowlAreaByGuid( guid );
        if( retBowlInfo != null )
        {
            return retBowlInfo;
        }

        SLBaseAreaInfo retBaseInfo = getBaseAreaByGuid( guid );
        if( retBaseInfo != null )
        {
            return retBaseInfo;
        }

        SLSkiAreaInfo retSkiInfo = getSkiAreaByGuid( guid );
        if( retSkiInfo != null )
        {
            return retSkiInfo;
        }

        SLBuildingInfo retBuildingInfo = getBuildingByGuid( guid );
        if( retBuildingInfo != null )
        {
            return retBuildingInfo;
        }

        SLHikeInfo retHike = getHikeByGuid( guid );
        if( retHike != null )
        {
            return retHike;
        }
        
        // The two fixed entries are matched through their guid object's isEqual, not the
        // case-insensitive string comparison used for the lists.
        if( inResort.guid.isEqual( guid ) )
        {
            return inResort;
        }
        
        if( outOfResort.guid.isEqual( guid ) )
        {
            return outOfResort;
        }
        
        return null;
    }
    
    
    
    /**
     * Returns the live list, not a copy, hidden lifts included; changes made through it alter what
     * every other query here sees.
     */
    public ArrayList<SLLiftInfo> getLifts()
    {
        return lifts;
    }
    
    /**
     * Builds a fresh list of the lifts whose hidden flag is false, in stored order; an empty
     * resort gives an empty list, never null.
     */
    public ArrayList<SLLiftInfo> getActiveLifts()
    {
        ArrayList<SLLiftInfo>     activeLifts = new ArrayList<SLLiftInfo>();
        
        for( int i = 0; i < lifts.size(); ++i )
        {
            SLLiftInfo liftInfo = lifts.get( i );
            
            if( !liftInfo.hidden )
            {
                activeLifts.add( liftInfo );
            }
        }
        
        return activeLifts;
    }
    
    /**
     * Groups non-hidden lifts by mountainArea into a new map, each zone's list keeping stored
     * order. HashMap accepts a null key, so lifts with no mountainArea gather under null. Same
     * grouping as getLiftMapByZone, but typed with ArrayList values.
     */
    public HashMap<String,ArrayList<SLDataInfo>> getLiftsByZone()
    {
        HashMap<String,ArrayList<SLDataInfo>>     liftsByZone = new HashMap<String, ArrayList<SLDataInfo>>();
        
        for( int i = 0; i < lifts.size(); ++i )
        {
            SLLiftInfo liftInfo = lifts.get( i );
            
            if( !liftInfo.hidden )
            {
                ArrayList<SLDataInfo> zoneLifts = liftsByZone.get( liftInfo.mountainArea );
                
                // The first lift of a zone creates that zone's list; later lifts of the same zone
                // append to it.
                if( zoneLifts == null )
                {
                    zoneLifts = new ArrayList<SLDataInfo>();
                    
                    liftsByZone.put( liftInfo.mountainArea, zoneLifts );
                }
               
                zoneLifts.add( liftInfo );
            }
        }
        
        return liftsByZone;
    }
    
    
    /**
     * Linear scan comparing the stored guid string ignoring case, so "ABC" finds "abc"; returns
     * the first match, hidden or not, or null.
     */
    public SLLiftInfo getLiftByGuid( String liftGuid )
    {
        SLLiftInfo liftInfo;
        
        for( int i = 0; i < lifts.size(); ++i )
        {
            liftInfo = lifts.get( i );
            
            if( liftInfo.guid.guid.compareToIgnoreCase( liftGuid ) == 0 )
            {
                return liftInfo;
            }
        }
        
        return null;
    }
    
    /**
     * Returns the non-hidden lift whose first point lies nearest the given position, counting only
     * lifts closer than 100 feet; with none that close it returns null. Example: starts at 80 and
     * 40 feet return the 40-foot lift, while a single start at 150 feet gives null.
     */
    public SLLiftInfo getLiftByDistance( double latitude, double longitude )
    {
        SLLiftInfo        liftInfo;
        SLLiftInfo        liftToReturn = null;
        
        // Starting bound; the 100-foot gate below is tighter, so this value only acts as "nothing
        // found yet".
        float              closestDistanceFeet = 100000;
        
        for( int i = 0; i < lifts.size(); ++i )
        {
            liftInfo = lifts.get( i );
            
            if( !liftInfo.hidden )
            {
                // Only the start point is measured, so standing beside the middle or top of a lift
                // does not select it.
                SLDataPoint lastPoint = liftInfo.getStart();
                
                // Coordinates go in latitude first, taking getGPSPos x as latitude and y as
                // longitude, the same convention used throughout this class.
                float distanceFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  lastPoint.getGPSPos().x, lastPoint.getGPSPos().y, latitude, longitude );
                
                if( distanceFeet < 100 )
                {
                    if( distanceFeet < closestDistanceFeet )
                    {
                        liftToReturn = liftInfo;
                        closestDistanceFeet = distanceFeet;
                    }
                }
            }
        }
        
        return liftToReturn;
    }
    
    /**
     * Returns every non-hidden lift whose first point lies strictly closer than distanceFeet, in
     * stored order rather than sorted by distance; a limit of zero or less gives an empty list.
     */
    public ArrayList<SLLiftInfo> getLiftsWithinDistance( double latitude, double longitude, double distanceFeet )
    {
        SLLiftInfo        liftInfo;
        ArrayList<SLLiftInfo>        liftsToReturn = new ArrayList<SLLiftInfo>();
        
        
        
        for( int i = 0; i < lifts.size(); ++i )
        {
            liftInfo = lifts.get( i );
            
            if( !liftInfo.hidden )
            {
                SLDataPoint lastPoint = liftInfo.getStart();
                
                float liftDistanceFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  lastPoint.getGPSPos().x, lastPoint.getGPSPos().y, latitude, longitude );
                
                if( liftDistanceFeet < distanceFeet )
                {
                    liftsToReturn.add( liftInfo );
                }
            }
        }
        
        return liftsToReturn;
    }
    
    /**
     * Collects visible trail-like entries in a fixed order: runs, then crosscuts, then bowl areas,
     * then hikes. Each kind drops hidden entries, and bowl areas must also have dataDifficulty 3
     * or 4, so a visible bowl with any other value is left out. Lifts, base areas, ski areas and
     * buildings never appear.
     */
    public ArrayList<SLDataInfo> getActiveTrails()
    {
        ArrayList<SLDataInfo>     activeTrails = new ArrayList<SLDataInfo>();
        
        for( int i = 0; i < runs.size(); ++i )
        {
            SLDataInfo runInfo = runs.get( i );
            
            if( !runInfo.hidden )
            {
                activeTrails.add( runInfo );
            }
        }
        
        for( int i = 0; i < crosscuts.size(); ++i )
        {
            SLDataInfo crossCutInfo = crosscuts.get( i );
            
            if( !crossCutInfo.hidden )
            {
                activeTrails.add( crossCutInfo );
            }
        }
        
        for( int i = 0; i < bowlAreas.size(); ++i )
        {
            SLDataInfo bowlInfo = bowlAreas.get( i );
            
            if( !bowlInfo.hidden && (bowlInfo.dataDifficulty == 3 || bowlInfo.dataDifficulty == 4) )
            {
                activeTrails.add( bowlInfo );
            }
        }
        
        for( int i = 0; i < hikes.size(); ++i )
        {
            SLDataInfo hikeInfo = hikes.get( i );
            
            if( !hikeInfo.hidden )
            {
                activeTrails.add( hikeInfo );
            }
        }
        
        return activeTrails;
    }
    
    
    
    
    /**
     * Same selection as getActiveTrails, grouped by mountainArea. Within a zone, entries follow
     * kind order (runs, crosscuts, bowls, hikes) and then list order, because each kind is
     * appended in its own pass.
     */
    public HashMap<String,ArrayList<SLDataInfo>> getTrailsByZone()
    {
        HashMap<String,ArrayList<SLDataInfo>>     trailsByZone = new HashMap<String, ArrayList<SLDataInfo>>();
        
        for( int i = 0; i < runs.size(); ++i )
        {
            SLDataInfo runInfo = runs.get( i );
            
            if( !runInfo.hidden )
            {
                ArrayList<SLDataInfo> zoneRuns = trailsByZone.get( runInfo.mountainArea );
                
                if( zoneRuns == null )
                {
                    zoneRuns = new ArrayList<SLDataInfo>();
                    
                    trailsByZone.put( runInfo.mountainArea, zoneRuns );
                }
                
               zoneRuns.add( runInfo );
            }
        }
        
        for( int i = 0; i < crosscuts.size(); ++i )
        {
            SLDataInfo crossCutInfo = crosscuts.get( i );
            
            if( !crossCutInfo.hidden )
            {
                ArrayList<SLDataInfo> zoneRuns = trailsByZone.get( crossCutInfo.mountainArea );
                
                if( zoneRuns == null )
                {
                    zoneRuns = new ArrayList<SLDataInfo>();
                    
                    trailsByZone.put( crossCutInfo.mountainArea, zoneRuns );
                }
                
                zoneRuns.add( crossCutInfo );
            }
        }
        
        for( int i = 0; i < bowlAreas.size(); ++i )
        {
            SLDataInfo bowlInfo = bowlAreas.get( i );
            
            // This bowl filter matches getActiveTrails and getBowlMapAdvancedExpertOnlyByZone;
            // changing one without the others makes the listings disagree.
            if( !bowlInfo.hidden && (bowlInfo.dataDifficulty == 3 || bowlInfo.dataDifficulty == 4)  )
            {
                ArrayList<SLDataInfo> zoneRuns = trailsByZone.get( bowlInfo.mountainArea );
                
                if( zoneRuns == null )
                {
                    zoneRuns = new ArrayList<SLDataInfo>();
                    
                    trailsByZone.put( bowlInfo.mountainArea, zoneRuns );
                }
                
                zoneRuns.add( bowlInfo );
            }
        }
        
        for( int i = 0; i < hikes.size(); ++i )
        {
            SLDataInfo hikeInfo = hikes.get( i );
            
            if( !hikeInfo.hidden )
            {
                ArrayList<SLDataInfo> zoneRuns = trailsByZone.get( hikeInfo.mountainArea );
                
                if( zoneRuns == null )
                {
                    zoneRuns = new ArrayList<SLDataInfo>();
                    
                    trailsByZone.put( hikeInfo.mountainArea, zoneRuns );
                }
                
                zoneRuns.add( hikeInfo );
            }
        }
        
        return trailsByZone;
    }
    
    
    
    
    
    /**
     * Live list of all runs, hidden ones included; edits through it change this object.
     */
    public ArrayList<SLRunInfo> getRuns()
    {
        return runs;
    }
    
    /**
     * Case-insensitive first-match scan over runs; returns null when no run carries the guid.
     */
    public SLRunInfo getRunByGuid( String runGuid )
    {
        SLRunInfo liftInfo;
        
        for( int i = 0; i < runs.size(); ++i )
        {
            liftInfo = runs.get( i );
            
            if( liftInfo.guid.guid.compareToIgnoreCase( runGuid ) == 0 )
            {
                return liftInfo;
            }
        }
        
        return null;
    }
    
    /**
     * Live list of all crosscuts, hidden ones included.
     */
    public ArrayList<SLCrosscutInfo> getCrosscuts()
    {
        return crosscuts;
    }
    
    /**
     * Case-insensitive first-match scan over crosscuts, null when absent.
     */
    public SLCrosscutInfo getCrosscutByGuid( String crosscutGuid )
    {
        SLCrosscutInfo crosscutInfo;
        
        for( int i = 0; i < crosscuts.size(); ++i )
        {
            crosscutInfo = crosscuts.get( i );
            
            if( crosscutInfo.guid.guid.compareToIgnoreCase( crosscutGuid ) == 0 )
            {
                return crosscutInfo;
            }
        }
        
        return null;
    }
    
    /**
     * Live list of all buildings in stored order, hidden ones included.
     */
    public ArrayList<SLBuildingInfo> getBuildings()
    {
        return buildings;
    }
    
    /**
     * Case-insensitive first-match scan over buildings, null when absent.
     */
    public SLBuildingInfo getBuildingByGuid( String buildingGuid )
    {
        SLBuildingInfo crosscutInfo;
        
        for( int i = 0; i < buildings.size(); ++i )
        {
            crosscutInfo = buildings.get( i );
            
            if( crosscutInfo.guid.guid.compareToIgnoreCase( buildingGuid ) == 0 )
            {
                return crosscutInfo;
            }
        }
        
        return null;
    }
    
    
    /**
     * Returns a sorted copy, so the stored list keeps its order. Sorting is by name ignoring case,
     * hidden buildings included; Collections.sort is stable, so names equal apart from case keep
     * stored order. Every name must be non-null or the comparator throws.
     */
    public ArrayList<SLBuildingInfo> getBuildingsAlphabetically()
    {
        ArrayList<SLBuildingInfo>     sortedBuildings = new ArrayList<SLBuildingInfo>( buildings );
        
        Collections.sort( sortedBuildings, new Comparator<SLBuildingInfo>()
        {
           @Override
           public int compare( SLBuildingInfo arg0, SLBuildingInfo arg1 )
           {
               return arg0.name.compareToIgnoreCase( arg1.name );
           }
        });
        
        return sortedBuildings;
    }
    
    /**
     * Groups non-hidden buildings by mountainArea, then sorts each zone's list by name ignoring
     * case, so unlike the other zone groupings the order inside a zone here is alphabetical.
     */
    public HashMap<String,ArrayList<SLBuildingInfo>> getBuildingsByZone()
    {
        HashMap<String,ArrayList<SLBuildingInfo>>     buildingsByZone = new HashMap<String, ArrayList<SLBuildingInfo>>();

        for( int i = 0; i < buildings.size(); ++i )
        {
            SLBuildingInfo buildingInfo = buildings.get( i );
            
            if( !buildingInfo.hidden )
            {
                ArrayList<SLBuildingInfo> zoneBuildings = buildingsByZone.get( buildingInfo.mountainArea );
                
                if( zoneBuildings == null )
                {
                    zoneBuildings = new ArrayList<SLBuildingInfo>();
                    
                    buildingsByZone.put( buildingInfo.mountainArea, zoneBuildings );
                }
                
                zoneBuildings.add( buildingInfo );
            }
        }
        
        // Sorting runs only after every building is placed, since a zone's list is complete only
        // at that point.
        for (Map.Entry<String, ArrayList<SLBuildingInfo>> entry : buildingsByZone.entrySet() )
        {
            ArrayList<SLBuildingInfo> buildingList = entry.getValue();
            
            Collections.sort( buildingList, new Comparator<SLBuildingInfo>()
            {
               @Override
               public int compare( SLBuildingInfo arg0, SLBuildingInfo arg1 )
               {
                   return arg0.name.compareToIgnoreCase( arg1.name );
               }
            });
        }
        
        return buildingsByZone;
    }
    
    
    /**
     * Live list of all ski areas, hidden ones included.
     */
    public ArrayList<SLSkiAreaInfo> getSkiAreas()
    {
        return skiAreas;
    }
    
    /**
     * Case-insensitive first-match scan over ski areas, null when absent.
     */
    public SLSkiAreaInfo getSkiAreaByGuid( String skiAreaGuid )
    {
        SLSkiAreaInfo skiAreaInfo;
        
        for( int i = 0; i < skiAreas.size(); ++i )
        {
            skiAreaInfo = skiAreas.get( i );
            
            if( skiAreaInfo.guid.guid.compareToIgnoreCase( skiAreaGuid ) == 0 )
            {
                return skiAreaInfo;
            }
        }
        
        return null;
    }
    
    
    /**
     * Live list of all bowl areas, whatever their difficulty or hidden flag.
     */
    public ArrayList<SLBowlAreaInfo> getBowlAreas()
    {
        return bowlAreas;
    }
    
    /**
     * Case-insensitive first-match scan over bowl areas, null when absent.
     */
    public SLBowlAreaInfo getBowlAreaByGuid( String bowlAreaGuid )
    {
        SLBowlAreaInfo bowlAreaInfo;
        
        for( int i = 0; i < bowlAreas.size(); ++i )
        {
            bowlAreaInfo = bowlAreas.get( i );
            
            if( bowlAreaInfo.guid.guid.compareToIgnoreCase( bowlAreaGuid ) == 0 )
            {
                return bowlAreaInfo;
            }
        }
        
        return null;
    }
    
    
    
    /**
     * Live list of all base areas, hidden ones included.
     */
    public ArrayList<SLBaseAreaInfo> getBaseAreas()
    {
        return baseAreas;
    }
    
    /**
     * Case-insensitive first-match scan over base areas, null when absent.
     */
    public SLBaseAreaInfo getBaseAreaByGuid( String baseAreaGuid )
    {
        SLBaseAreaInfo baseAreaInfo;
        
        for( int i = 0; i < baseAreas.size(); ++i )
        {
            baseAreaInfo = baseAreas.get( i );
            
            if( baseAreaInfo.guid.guid.compareToIgnoreCase( baseAreaGuid ) == 0 )
            {
                return baseAreaInfo;
            }
        }
        
        return null;
    }
    
    /**
     * Live list of all hikes, hidden ones included.
     */
    public ArrayList<SLHikeInfo> getHikes()
    {
        return hikes;
    }
    
    /**
     * Case-insensitive first-match scan over hikes, null when absent.
     */
    public SLHikeInfo getHikeByGuid( String hikeGuid )
    {
        SLHikeInfo hikeInfo;
        
        for( int i = 0; i < hikes.size(); ++i )
        {
            hikeInfo = hikes.get( i );
            
            if( hikeInfo.guid.guid.compareToIgnoreCase( hikeGuid ) == 0 )
            {
                return hikeInfo;
            }
        }
        
        return null;
    }
    
    
    /**
     * Radius in feet, compared against distanceToStartFeet and distanceToEndFeet, which hold the
     * user's distance to a path's first and last point.
     */
    private static final float       scMaxDistToStartEnd = 225;                   
    
    /**
     * Gate for a lift candidate, where prevLoc is the caller's previous fix. Rejects hidden lifts
     * and a fixed list of guids; rejects a fix that projects past the lift's first or last point
     * by more than 0.2 of the end segment; applies start/end proximity rules relative to the
     * previous fix; and, on one-way lifts, rejects falling back more than 0.05 of the lift's
     * length below the highest percentage reached.
     */
    private boolean validateNewLocationLift( SLMapResult newLoc, SLMapResult prevLoc )
    {
        if( newLoc.info.hidden )
        {
            return false;
        }
        
        //lifts that are never accepted as a location
        final String[] scExcludeGuids =
        {
            "add9fd5b-219f-4f61-9486-caf295b873d5",              
            "398eee2f-6328-445b-938e-4f5aa2552c0c",              
            "35196bf3-d560-42c1-ac5e-beb4e1d30101",              
            "2e2e37ff-caa2-4716-8bca-b2ef003d56ef",              
            "8ce84e5d-1b0c-44a5-a928-4cd719b6dea5",              
            "e83274a1-ad42-479c-aeb2-61a12de9ef50",              
            "5b607026-6223-42fe-9355-44aa19f3e50c",              
            "0cd6239f-983b-4d59-82e3-c1ab0b02771e",              
            "30ec6f79-c552-4874-bfbb-227d076adc7a",              
            "0598d6cb-fc52-4630-841e-5e00fc05b220",              
            "6b6c725b-c6b4-448e-b123-599e2362c95a",              
        };
        
        // Matching ignores case; a listed guid makes the lift unusable as a location however close
        // it is.
        int numGuids = scExcludeGuids.length;
        
        for( int g = 0; g < numGuids; ++g )
        {
            if( scExcludeGuids[g].equalsIgnoreCase( newLoc.info.guid.guid ) )
            {
                return false;
            }
        }
        
        
        // The cast relies on the caller passing only lift results here.
        SLLiftInfo liftInfo = (SLLiftInfo)newLoc.info;
        
        
        //point number 0 and t is below -0.2
        if( newLoc.pointNum == 0 && newLoc.t < -0.2f )
        {
            // getMapLocation sets pointNum to 0 only for the first segment with t below 1, so this
            // fires when the fix projects before the lift's first point by more than a fifth of
            // the first segment, for example t = -0.3.
            return false;
        }
        
        //last point and t is above 1.2
        if( newLoc.pointNum == ( liftInfo.getPoints().size() - 1 ) && newLoc.t > 1.2f )
        {
            // pointNum equals the last index only on the final segment with t of 1 or more; t =
            // 1.3 there is rejected while t = 1.1 passes.
            return false;
        }
        
        // Continuity checks run only when a previous fix exists and refers to an entry; with no
        // history, any nearby lift may be picked even mid-way along it.
        if( prevLoc != null && prevLoc.info != null )
        {
            // Previous fix without dataType 1: the user must be within 225 feet of the lift's
            // start or, on a two-way lift, of its end. Example: 300 feet from the start and 150
            // from the end passes a two-way lift and fails a one-way one.
            if( prevLoc.info.dataType != 1 )
            {
                if( newLoc.distanceToStartFeet > scMaxDistToStartEnd )
                {
                    if( !newLoc.info.twoWay || newLoc.distanceToEndFeet > scMaxDistToStartEnd )
                    {
                        return false;
                    }
                }
            }
            else
            {
                // Previous fix with dataType 1: staying on the same entry skips both checks below.
                // Switching to another entry needs the same start/end rule as above and also
                // requires the previous fix to have been within 225 feet of its own entry's start
                // or end.
                if( prevLoc.info.dataType == 1 )
                {
                    if( prevLoc.info != newLoc.info )
                    {
                        if( newLoc.distanceToStartFeet > scMaxDistToStartEnd )
                        {
                            if( !newLoc.info.twoWay || newLoc.distanceToEndFeet > scMaxDistToStartEnd )
                            {
                                return false;
                            }
                        }
                    }
                    
                    if( prevLoc.info != newLoc.info )
                    {
                        // Uses the previous fix's own start and end distances, so a fix that left
                        // its entry mid-way, say 400 and 500 feet from its ends, cannot switch to
                        // a different lift.
                        if( prevLoc.distanceToStartFeet > scMaxDistToStartEnd )
                        {
                            if( prevLoc.distanceToEndFeet > scMaxDistToStartEnd )
                            {
                                return false;                                                              
                            }
                        }
                    }
                }
            }
        }
        
        
        // One-way lifts reject backward motion, with highestPercentage holding the furthest
        // fraction reached while on this lift. Example: highest 0.60 and current 0.40 differ by
        // 0.20, which exceeds 0.05 and is rejected; current 0.57 differs by 0.03 and passes.
        if( !newLoc.info.twoWay )                                                  
        {
            float difAmount = newLoc.highestPercentage - newLoc.percentage;
            
            if( difAmount > 0.05f )
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Gate for hike candidates. getMapLocation passes the best candidate found so far in this call
     * as prevLoc and the caller's previous fix as lastLoc. Hidden hikes fail, and overshooting the
     * final point is allowed only with no previous fix or when it was on this same hike. When a
     * previous fix exists, a current best with dataType 1 that lies over 225 feet from both its
     * start and end blocks the hike.
     */
    private boolean validateNewLocationHike( SLMapResult newLoc, SLMapResult prevLoc, SLMapResult lastLoc )
    {
        if( newLoc.info.hidden )
        {
            return false;
        }
        
        SLHikeInfo hikeInfo = (SLHikeInfo)newLoc.info;
        
        //last point and t is above 1
        if( newLoc.pointNum == ( hikeInfo.getPoints().size() - 1 ) && newLoc.t > 1.0f )
        {
            // With no previous fix, an overshoot past the end is accepted.
            if( lastLoc != null )                                                      
            {
                if( lastLoc.info != newLoc.info )
                {
                    return false;
                }
            }
        }
        
        // prevLoc.info is null while no candidate has been accepted in this call, so this rule
        // then has no effect.
        if( lastLoc != null && prevLoc != null && prevLoc.info != null )           
        {
            if( prevLoc.info.dataType == 1 )
            {
                if( prevLoc.distanceToStartFeet > scMaxDistToStartEnd )
                {
                    if( prevLoc.distanceToEndFeet > scMaxDistToStartEnd )
                    {
                        return false;                                              
                    }
                }
            }
        }
        
        return true;
    }
    
    
    /**
     * Same rules as validateNewLocationHike, applied to runs; prevLoc is the current best
     * candidate and lastLoc the caller's previous fix.
     */
    private boolean validateNewLocationRun( SLMapResult newLoc, SLMapResult prevLoc, SLMapResult lastLoc )
    {
        if( newLoc.info.hidden )
        {
            return false;
        }
        
        SLRunInfo runInfo = (SLRunInfo)newLoc.info;
        
        //last point and t is above 1
        if( newLoc.pointNum == ( runInfo.getPoints().size() - 1 ) && newLoc.t > 1.0f )
        {
            // An overshoot past the final point (t above 1 on the last segment, where pointNum is
            // the last index) is kept only while continuing on the same run.
            if( lastLoc != null )                                                      
            {
                if( lastLoc.info != newLoc.info )
                {
                    return false;
                }
            }
        }
        
        // Protects an accepted dataType 1 candidate that sits far from both of its ends: a run,
        // even a closer one, cannot replace it while a previous fix exists.
        if( lastLoc != null && prevLoc != null && prevLoc.info != null )            
        {
            if( prevLoc.info.dataType == 1 )
            {
                if( prevLoc.distanceToStartFeet > scMaxDistToStartEnd )
                {
                    if( prevLoc.distanceToEndFeet > scMaxDistToStartEnd )
                    {
                        return false;                                              
                    }
                }
            }
        }
        
        return true;
    }
    
    
    /**
     * Same rules as validateNewLocationRun, applied to crosscuts; the point count includes skip
     * points, so the last-index test refers to the final stored point.
     */
    private boolean validateNewLocationCrosscut( SLMapResult newLoc, SLMapResult prevLoc, SLMapResult lastLoc )
    {
        if( newLoc.info.hidden )
        {
            return false;
        }
        
        SLCrosscutInfo crosscutInfo = (SLCrosscutInfo)newLoc.info;
        
        //last point and t is above 1
        if( newLoc.pointNum == ( crosscutInfo.getPoints().size() - 1 ) && newLoc.t > 1.0f )
        {
            if( lastLoc != null )                                                      
            {
                if( lastLoc.info != newLoc.info )
                {
                    return false;
                }
            }
        }
        
        if( lastLoc != null && prevLoc != null && prevLoc.info != null )           
        {
            if( prevLoc.info.dataType == 1 )
            {
                if( prevLoc.distanceToStartFeet > scMaxDistToStartEnd )
                {
                    if( prevLoc.distanceToEndFeet > scMaxDistToStartEnd )
                    {
                        return false;                                              
                    }
                }
            }
        }
        
        return true;
    }
    
    /**
     * The area and building gates reject only hidden entries and do not consult prevLoc.
     */
    private boolean validateNewLocationBowlArea( SLMapResult newLoc, SLMapResult prevLoc )
    {
        if( newLoc.info.hidden )
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Rejects hidden base areas only.
     */
    private boolean validateNewLocationBaseArea( SLMapResult newLoc, SLMapResult prevLoc )
    {
        if( newLoc.info.hidden )
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Rejects hidden ski areas only.
     */
    private boolean validateNewLocationSkiArea( SLMapResult newLoc, SLMapResult prevLoc )
    {
        if( newLoc.info.hidden )
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Rejects hidden buildings only.
     */
    private boolean validateNewLocationBuilding( SLMapResult newLoc, SLMapResult prevLoc )
    {
        if( newLoc.info.hidden )
        {
            return false;
        }
        
        return true;
    }
    
    
    /**
     * Maps a GPS fix to one resort entry by priority. Invalid fixes and fixes outside the SW/NE
     * box return inResort false and no entry. A containing open building, then ski area, returns
     * at once. Bowl and base areas may set a containment result before the lift segments are
     * searched; a base-area hit stops the search after lifts, otherwise runs, crosscuts and hikes
     * follow. A segment replaces the result only when strictly closer than the best so far and
     * accepted by its gate.
     */
    public SLMapResult getMapLocation(  SLLocation gpsLocation, SLMapResult lastLoc )
    {
        // x holds latitude and y longitude, cast to float with about seven significant digits; the
        // polygon and segment tests below use the same order.
        ClVector2d gpsPos = new ClVector2d( (float)gpsLocation.latitude, (float)gpsLocation.longitude );
        
        
        final SLResortExtents scResortExtents = extents;
        
        // Default answer: no entry, zero distances, inResort true. It is returned unchanged when
        // the fix is inside the box but nothing is matched; t and gpsPos keep whatever SLMapResult
        // starts with.
        SLMapResult      retLoc = new SLMapResult();
        retLoc.percentage = 0;    
        retLoc.highestPercentage = 0;
        retLoc.pointNum = 0;
        retLoc.distanceGPS = 0;
        retLoc.distanceFeet = 0;
        retLoc.distanceToStartFeet = 0;
        retLoc.distanceToEndFeet = 0;
        retLoc.point = null;
        retLoc.info = null;
        retLoc.inResort = true;
        retLoc.userLatitude = gpsLocation.latitude;
        retLoc.userLongitude = gpsLocation.longitude;
        
        
        
        // An invalid fix returns before any geometry, marked as out of resort.
        if( !gpsLocation.valid )
        {
            retLoc.inResort = false;
            
            return retLoc;
        }
        
        // The box uses only gpsPosSW and gpsPosNE: it starts at the SW corner and spans the
        // absolute latitude and longitude differences to NE. polyExtents is not consulted here, so
        // a fix inside the box but outside the polygon still goes on to matching.
        if( !SLCollision.collidePointAABBRect( gpsPos, new ClRect( scResortExtents.gpsPosSW.x, scResortExtents.gpsPosSW.y, Math.abs(scResortExtents.gpsPosSW.x - scResortExtents.gpsPosNE.x), Math.abs(scResortExtents.gpsPosSW.y - scResortExtents.gpsPosNE.y) ) ) )
        {
            retLoc.inResort = false;
            
            return retLoc;
        }
        
        
        
        
        // Search radius shared by all segment passes: 0.001 in the raw latitude/longitude units
        // that lineResult.distance is computed on. It shrinks to each accepted match's distance,
        // so a later kind must be strictly closer to replace an earlier one, and ties keep the
        // earlier entry.
        float closestDistGPS = 1.0f / 1000.0f;                                     
        boolean foundNewLoc = false;
        
        //first do buildings that contain the current point
        for( int b = 0; b < buildings.size(); ++b )
        {
            SLBuildingInfo buildingInfo = buildings.get( b );
            
            // Only open buildings are tested; the hidden flag is checked afterwards by the gate.
            if( buildingInfo.open )
            {
                // Cheap bounding-box test first, so the polygon walk runs only when the fix lies
                // inside the building's box.
                if( SLCollision.collidePointAABBRect( gpsPos, buildingInfo.getBBox() ) )
                {
                    ArrayList<SLDataPoint> points = buildingInfo.getPoints();
        
                    boolean contains = false;
                    // Even-odd ray cast: j walks the vertices while k trails one behind, starting
                    // at the last, so the closing edge is included. Each edge that straddles the
                    // fix's y and crosses to the right of it toggles contains. Example: fix (1,1)
                    // in the square (0,0),(0,2),(2,2),(2,0) crosses only the edge at x = 2, ending
                    // true. An empty point list skips the loop and leaves contains false.
                    for(int j=0, k=points.size()-1; j<points.size(); k=j++)
                    {
                        SLDataPoint pj = points.get(j);
                        SLDataPoint pk = points.get(k);
                        
                        ClVector3d pjPos = pj.getGPSPos();
                        ClVector3d pkPos = pk.getGPSPos();
                        
                        
                        // The straddle test is evaluated first and guarantees pk.y differs from
                        // pj.y, so the division is never by zero.
                        if(  ((pjPos.y>gpsPos.y) != (pkPos.y>gpsPos.y)) && (gpsPos.x < (pkPos.x-pjPos.x) * (gpsPos.y-pjPos.y) / (pkPos.y-pjPos.y) + pjPos.x) )
                        {
                            if( contains == false )
                            {
                               contains = true;
                            }
                            else
                            {
                               contains = false;
                            }
                        }
                    }
                    
                    if( contains )
                    {
                        SLMapResult newLoc = new SLMapResult();
                        
                        
                        
                        // Area matches carry no position along a path: percentage and t are fixed
                        // at 1, distances at 0, and point and gpsPos take the polygon's first
                        // vertex.
                        newLoc.percentage = 1.0f;    
                        newLoc.pointNum = 0;
                        newLoc.info = buildingInfo;
                        newLoc.point = points.get( 0 );
                        newLoc.distanceGPS = 0;
                        newLoc.distanceFeet = 0;
                        newLoc.distanceToStartFeet = 0;
                        newLoc.distanceToEndFeet = 0;
                        newLoc.t = 1.0f;
                        newLoc.gpsPos = points.get( 0 ).getGPSPos();
                        newLoc.inResort = true;
                        newLoc.userLatitude = gpsLocation.latitude;
                        newLoc.userLongitude = gpsLocation.longitude;
                        
                        // lastLoc is passed, but the building gate looks only at the hidden flag.
                        if( validateNewLocationBuilding( newLoc, lastLoc ) )
                        {
                            retLoc = newLoc;
                            
                            // A radius of -1 would block every later distance comparison; the
                            // early return below ends the call first in any case.
                            closestDistGPS = -1.0f;
                            
                            foundNewLoc = true;
                            
                            // Ends the loop after the first accepted building, so list order
                            // decides between overlapping buildings.
                            b = buildings.size();
                        }
                    }
                }
            }
        }
        
        
        // A building match returns here, skipping ski areas, bowl and base areas, and all paths.
        if( foundNewLoc )
        {
            return retLoc;                                                         
        }
        
        
        //next do ski areas that contain the current point
        for( int s = 0; s < skiAreas.size(); ++s )
        {
            // Ski areas use the same box-then-polygon test and, like buildings, return immediately
            // on the first accepted match.
            SLSkiAreaInfo skiAreaInfo = skiAreas.get( s );
            
            if( skiAreaInfo.open )
            {
                if( SLCollision.collidePointAABBRect( gpsPos, skiAreaInfo.getBBox() ) )
                {
                    ArrayList<SLDataPoint> points = skiAreaInfo.getPoints();
        
                    boolean contains = false;
                    for(int j=0, k=points.size()-1; j<points.size(); k=j++)
                    {
                        SLDataPoint pj = points.get(j);
                        SLDataPoint pk = points.get(k);
                        
                        ClVector3d pjPos = pj.getGPSPos();
                        ClVector3d pkPos = pk.getGPSPos();
                        
                        
                        if(  ((pjPos.y>gpsPos.y) != (pkPos.y>gpsPos.y)) && (gpsPos.x < (pkPos.x-pjPos.x) * (gpsPos.y-pjPos.y) / (pkPos.y-pjPos.y) + pjPos.x) )
                        {
                            if( contains == false )
                            {
                               contains = true;
                            }
                            else
                            {
                               contains = false;
                            }
                        }
                    }
                    
                    if( contains )
                    {
                        SLMapResult newLoc = new SLMapResult();
                        
                        
                        
                        newLoc.percentage = 1.0f;    
                        newLoc.pointNum = 0;
                        newLoc.info = skiAreaInfo;
                        newLoc.point = points.get( 0 );
                        newLoc.distanceGPS = 0;
                        newLoc.distanceFeet = 0;
                        newLoc.distanceToStartFeet = 0;
                        newLoc.distanceToEndFeet = 0;
                        newLoc.t = 1.0f;
                        newLoc.gpsPos = points.get( 0 ).getGPSPos();
                        newLoc.inResort = true;
                        newLoc.userLatitude = gpsLocation.latitude;
                        newLoc.userLongitude = gpsLocation.longitude;
                        
                        if( validateNewLocationSkiArea( newLoc, lastLoc ) )
                        {
                            retLoc = newLoc;
                            
                            closestDistGPS = -1.0f;
                            
                            foundNewLoc = true;
            
                            s = skiAreas.size();
                        }
                    }
                }
            }
        }
        
        
        if( foundNewLoc )
        {
            return retLoc;                                                         
        }
        
        //next do bowl areas that contain the current point
        for( int b = 0; b < bowlAreas.size(); ++b )
        {
            // Bowl areas: unlike the two passes above, a match neither sets foundNewLoc nor
            // changes closestDistGPS, so the base-area pass may overwrite it, and any path segment
            // within the search radius that passes its gate can still replace it.
            SLBowlAreaInfo bowlAreaInfo = bowlAreas.get( b );
            
            if( bowlAreaInfo.open )
            {
                if( SLCollision.collidePointAABBRect( gpsPos, bowlAreaInfo.getBBox() ) )
                {
                    ArrayList<SLDataPoint> points = bowlAreaInfo.getPoints();
        
                    boolean contains = false;
                    for(int j=0, k=points.size()-1; j<points.size(); k=j++)
                    {
                        SLDataPoint pj = points.get(j);
                        SLDataPoint pk = points.get(k);
                        
                        ClVector3d pjPos = pj.getGPSPos();
                        ClVector3d pkPos = pk.getGPSPos();
                        
                        
                        if(  ((pjPos.y>gpsPos.y) != (pkPos.y>gpsPos.y)) && (gpsPos.x < (pkPos.x-pjPos.x) * (gpsPos.y-pjPos.y) / (pkPos.y-pjPos.y) + pjPos.x) )
                        {
                            if( contains == false )
                            {
                               contains = true;
                            }
                            else
                            {
                               contains = false;
                            }
                        }
                    }
                    
                    if( contains )
                    {
                        SLMapResult newLoc = new SLMapResult();
                        
                        
                        
                        newLoc.percentage = 1.0f;    
                        newLoc.pointNum = 0;
                        newLoc.info = bowlAreaInfo;
                        newLoc.point = points.get( 0 );
                        newLoc.distanceGPS = 0;
                        newLoc.distanceFeet = 0;
                        newLoc.distanceToStartFeet = 0;
                        newLoc.distanceToEndFeet = 0;
                        newLoc.t = 1.0f;
                        newLoc.gpsPos = points.get( 0 ).getGPSPos();
                        newLoc.inResort = true;
                        newLoc.userLatitude = gpsLocation.latitude;
                        newLoc.userLongitude = gpsLocation.longitude;
                        
                        if( validateNewLocationBowlArea( newLoc, lastLoc ) )
                        {
                            retLoc = newLoc;
                            
                            // Stops at the first accepted bowl area in list order.
                            b = bowlAreas.size();
                        }
                    }
                }
            }
        }
        
        
        //next do base areas that contain the current point
        for( int b = 0; b < baseAreas.size(); ++b )
        {
            // Base areas: a match overwrites any bowl-area result and sets foundNewLoc, which
            // makes the call return after the lift pass, skipping runs, crosscuts and hikes.
            // closestDistGPS stays at 0.001, so a nearby accepted lift segment can still replace
            // the base area.
            SLBaseAreaInfo baseAreaInfo = baseAreas.get( b );
            
            if( baseAreaInfo.open )
            {
                if( SLCollision.collidePointAABBRect( gpsPos, baseAreaInfo.getBBox() ) )
                {
                    ArrayList<SLDataPoint> points = baseAreaInfo.getPoints();
        
                    boolean contains = false;
                    for(int j=0, k=points.size()-1; j<points.size(); k=j++)
                    {
                        SLDataPoint pj = points.get(j);
                        SLDataPoint pk = points.get(k);
                        
                        ClVector3d pjPos = pj.getGPSPos();
                        ClVector3d pkPos = pk.getGPSPos();
                        
                        
                        if(  ((pjPos.y>gpsPos.y) != (pkPos.y>gpsPos.y)) && (gpsPos.x < (pkPos.x-pjPos.x) * (gpsPos.y-pjPos.y) / (pkPos.y-pjPos.y) + pjPos.x) )
                        {
                            if( contains == false )
                            {
                               contains = true;
                            }
                            else
                            {
                               contains = false;
                            }
                        }
                    }
                    
                    if( contains )
                    {
                        SLMapResult newLoc = new SLMapResult();
                        
                        
                        
                        newLoc.percentage = 1.0f;    
                        newLoc.pointNum = 0;
                        newLoc.info = baseAreaInfo;
                        newLoc.point = points.get( 0 );
                        newLoc.distanceGPS = 0;
                        newLoc.distanceFeet = 0;
                        newLoc.distanceToStartFeet = 0;
                        newLoc.distanceToEndFeet = 0;
                        newLoc.t = 1.0f;
                        newLoc.gpsPos = points.get( 0 ).getGPSPos();
                        newLoc.inResort = true;
                        newLoc.userLatitude = gpsLocation.latitude;
                        newLoc.userLongitude = gpsLocation.longitude;
                        
                        // Base areas go through validateNewLocationBowlArea, which, like the other
                        // area gates, rejects only hidden entries.
                        if( validateNewLocationBowlArea( newLoc, lastLoc ) )
                        {
                            retLoc = newLoc;
                            
                            foundNewLoc = true;
            
                            b = baseAreas.size();
                        }
                    }
                }
            }
        }
        
        
        
        //next find the closest lift path
        
        for( int l = 0; l < lifts.size(); ++l )
        {
            SLLiftInfo liftInfo = lifts.get( l );
            
            // Lifts that are not open are skipped entirely; hidden ones are filtered later by the
            // gate.
            if( liftInfo.open )                                                    
            {
                ArrayList<SLDataPoint> points = liftInfo.getPoints();
                
                // Each consecutive pair of points forms one segment; a lift with fewer than two
                // points has none and never matches.
                for( int p = 1; p < points.size(); ++p )
                {
                    SLDataPoint p0 = points.get( p - 1 );
                    SLDataPoint p1 = points.get( p );
                    
                    ClVector3d p0Pos = p0.getGPSPos();
                    ClVector3d p1Pos = p1.getGPSPos();
                    
                    // Projects the fix onto the segment, giving a distance and a parameter t that
                    // is later fed to v3dLerp between p0 and p1; the code treats t outside 0 to 1
                    // as lying beyond the segment's ends.
                    PointLineResult lineResult = SLCollision.collidePointLine(  new ClVector2d( p0Pos.x, p0Pos.y ), new ClVector2d( p1Pos.x, p1Pos.y ), gpsPos );
                    
                    if( lineResult.distance < closestDistGPS )
                    {
                        SLMapResult newLoc = new SLMapResult();  
                    
                        float totalDistance = 0;
                        float targetDistance = 0;
                        // Walks the whole lift to get its total planar length and the length up to
                        // the projection, so percentage is the fraction of the lift covered.
                        // Example: segment lengths 3 and 1 with the match on the second at t = 0.5
                        // give 3 + 0.5 = 3.5 out of 4, so 0.875.
                        for( int c2 = 1; c2 < points.size(); ++c2 )
                        {
                            SLDataPoint cp0 = points.get( c2 - 1 );
                            SLDataPoint cp1 = points.get( c2 );
                            
                            ClVector3d cp0Pos = cp0.getGPSPos();
                            ClVector3d cp1Pos = cp1.getGPSPos();
                            
                            float currentDistance = ClVector2d.v2dDistance( new ClVector2d( cp0Pos.x, cp0Pos.y ), new ClVector2d( cp1Pos.x, cp1Pos.y ) );
                            
                            if( c2 == p )       
                            {
                                targetDistance = totalDistance + (lineResult.t * currentDistance);
                            }
                            
                            totalDistance += currentDistance;
                        }
                        
                        // t is not clamped in targetDistance, so on the end segments the raw
                        // fraction can fall below 0 or exceed 1 before KS_floatClamp is applied.
                        newLoc.percentage = ClMathUtil.KS_floatClamp(targetDistance / totalDistance);
                        
                        // highestPercentage is a running maximum that carries over only while the
                        // previous fix was on this same lift; moving to another entry restarts it
                        // at the current percentage. Example: previous highest 0.6 and current 0.4
                        // keep 0.6.
                        if( lastLoc != null && lastLoc.info == liftInfo )
                        {
                            if( newLoc.percentage > lastLoc.highestPercentage )
                            {
                                newLoc.highestPercentage = newLoc.percentage;
                            }
                            else
                            {
                                newLoc.highestPercentage = lastLoc.highestPercentage;
                            }
                        }
                        else
                        {
                            newLoc.highestPercentage = newLoc.percentage;
                            
                        }
                        
                                                                                   
                        // pointNum and point name the segment end the fix is attributed to: the
                        // far end once t reaches 1, otherwise the near end. The gates read
                        // pointNum to detect overshoot past the first or last point.
                        if( lineResult.t >= 1 )
                        {
                            newLoc.pointNum = p;
                            newLoc.point = p1;
                        }
                        else
                        {
                            newLoc.pointNum = p - 1;
                            newLoc.point = p0;
                        }
                        
                        newLoc.info = liftInfo;
                        newLoc.t = lineResult.t;
                        
                        newLoc.distanceGPS = lineResult.distance;
                        
                        
                        // distanceFeet uses a clamped t so it measures to the nearest point on the
                        // segment, while gpsPos below uses the raw t and can lie beyond the
                        // segment's ends.
                        ClVector3d closestPos = ClVector3d.v3dLerp( p0Pos, p1Pos, ClMathUtil.KS_floatClamp(lineResult.t) );
                        
                        newLoc.distanceFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, closestPos.x, closestPos.y );
                        
                        // Distances to the lift's first and last points feed the 225-foot
                        // start/end rules in the gates.
                        SLDataPoint sp0 = points.get( 0 );
                        SLDataPoint sp1 = points.get( points.size() - 1 );
                        
                        ClVector3d sp0Pos = sp0.getGPSPos();
                        ClVector3d sp1Pos = sp1.getGPSPos();
                        
                        newLoc.distanceToStartFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, sp0Pos.x, sp0Pos.y );
                        newLoc.distanceToEndFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, sp1Pos.x, sp1Pos.y );
                        newLoc.gpsPos = ClVector3d.v3dLerp( p0Pos, p1Pos, lineResult.t );
                        newLoc.inResort = true;
                        newLoc.userLatitude = gpsLocation.latitude;
                        newLoc.userLongitude = gpsLocation.longitude;
                        
                        // The lift gate receives the caller's previous fix as prevLoc, unlike the
                        // run, crosscut and hike gates, which receive the current best candidate.
                        if( validateNewLocationLift( newLoc, lastLoc ) )
                        {
                            retLoc = newLoc;
                            
                            // Only accepted candidates tighten the radius; a rejected closer
                            // segment leaves it unchanged, so farther segments may still win.
                            closestDistGPS = lineResult.distance;
                        }
                    }
                }
            }
        }
        
        
        // foundNewLoc can be true here only after a base-area match, since building and ski-area
        // matches returned earlier and bowl areas do not set it.
        if( foundNewLoc )
        {
            return retLoc;                                                         
        }
      
        //next find the closest run path
        for( int r = 0; r < runs.size(); ++r )
        {
            // Runs repeat the lift search, with the same length fraction, running maximum and end
            // attribution, but are checked against the best candidate so far rather than the
            // previous fix.
            SLRunInfo runInfo = runs.get( r );
            
            if( runInfo.open )                                                     
            {
                ArrayList<SLDataPoint> points = runInfo.getPoints();
                
                for( int p = 1; p < points.size(); ++p )
                {
                    SLDataPoint p0 = points.get( p - 1 );
                    SLDataPoint p1 = points.get( p );
                    
                    ClVector3d p0Pos = p0.getGPSPos();
                    ClVector3d p1Pos = p1.getGPSPos();
                    
                    
                    PointLineResult lineResult = SLCollision.collidePointLine(  new ClVector2d( p0Pos.x, p0Pos.y ), new ClVector2d( p1Pos.x, p1Pos.y ), gpsPos );
                    
                    // Only segments strictly closer than the current best are considered, so a run
                    // must beat any accepted lift segment.
                    if( lineResult.distance < closestDistGPS )
                    {
                        
                            SLMapResult newLoc = new SLMapResult();    
                            
                            float totalDistance = 0;
                            float targetDistance = 0;
                            for( int c2 = 1; c2 < points.size(); ++c2 )
                            {
                                SLDataPoint cp0 = points.get( c2 - 1 );
                                SLDataPoint cp1 = points.get( c2 );
                                
                                ClVector3d cp0Pos = cp0.getGPSPos();
                                ClVector3d cp1Pos = cp1.getGPSPos();
                                
                                float currentDistance = ClVector2d.v2dDistance( new ClVector2d( cp0Pos.x, cp0Pos.y ), new ClVector2d( cp1Pos.x, cp1Pos.y ) );
                                
                                if( c2 == p )       
                                {
                                    targetDistance = totalDistance + (lineResult.t * currentDistance);
                                }
                                
                                totalDistance += currentDistance;
                            }
                        
                        newLoc.percentage = ClMathUtil.KS_floatClamp(targetDistance / totalDistance);
                        
                        if( lastLoc != null && lastLoc.info == runInfo )
                        {
                            if( newLoc.percentage > lastLoc.highestPercentage )
                            {
                                newLoc.highestPercentage = newLoc.percentage;
                            }
                            else
                            {
                                newLoc.highestPercentage = lastLoc.highestPercentage;
                            }
                        }
                        else
                        {
                            newLoc.highestPercentage = newLoc.percentage;
                        }
                        
                                                                                   
                        if( lineResult.t >= 1 )
                        {
                            newLoc.pointNum = p;
                            newLoc.point = p1;
                        }
                        else
                        {
                            newLoc.pointNum = p - 1;
                            newLoc.point = p0;
                        }
                        
                        newLoc.info = runInfo;
                        newLoc.distanceGPS = lineResult.distance;
                        
                        ClVector3d closestPos = ClVector3d.v3dLerp( p0Pos, p1Pos, ClMathUtil.KS_floatClamp(lineResult.t) );
                        
                        newLoc.distanceFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, closestPos.x, closestPos.y );
                        newLoc.t = lineResult.t;
                        
                        SLDataPoint sp0 = points.get( 0 );
                        SLDataPoint sp1 = points.get( points.size() - 1 );
                        
                        ClVector3d sp0Pos = sp0.getGPSPos();
                        ClVector3d sp1Pos = sp1.getGPSPos();
                        
                        newLoc.distanceToStartFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, sp0Pos.x, sp0Pos.y );
                        newLoc.distanceToEndFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, sp1Pos.x, sp1Pos.y );
                        newLoc.gpsPos = ClVector3d.v3dLerp( p0Pos, p1Pos, lineResult.t );
                        newLoc.inResort = true;
                        newLoc.userLatitude = gpsLocation.latitude;
                        newLoc.userLongitude = gpsLocation.longitude;
                        
                        // retLoc is passed as prevLoc: the candidate this run would replace, which
                        // may be a lift, an area result or the empty default.
                        if( validateNewLocationRun( newLoc, retLoc, lastLoc ) )
                        {
                            retLoc = newLoc;
                            
                            closestDistGPS = lineResult.distance;
                        }
                    }
                }
            }
        }
        
        
        
        //next find the closest crosscut path
        for( int c = 0; c < crosscuts.size(); ++c )
        {
            // Crosscut points may be skip points. A segment touching one is ignored both for
            // matching and for the total length, so skip points split a crosscut into pieces whose
            // lengths are added as if joined end to end.
            SLCrosscutInfo crosscutInfo = crosscuts.get( c );
            
            if( crosscutInfo.open )                                                
            {
                ArrayList<SLDataPoint> points = crosscutInfo.getPoints();
                
                for( int p = 1; p < points.size(); ++p )
                {
                    // The cast assumes every crosscut point is an SLCrosscutPoint.
                    SLCrosscutPoint p0 = (SLCrosscutPoint)points.get( p - 1 );
                    SLCrosscutPoint p1 = (SLCrosscutPoint)points.get( p );
                
                    if( !p0.isSkipPoint() && !p1.isSkipPoint() )                       
                    {
                        ClVector3d p0Pos = p0.getGPSPos();
                        ClVector3d p1Pos = p1.getGPSPos();
                    
                        PointLineResult lineResult = SLCollision.collidePointLine(  new ClVector2d( p0Pos.x, p0Pos.y ), new ClVector2d( p1Pos.x, p1Pos.y ), gpsPos );
                        
                        if( lineResult.distance < closestDistGPS )
                        {
                            SLMapResult newLoc = new SLMapResult();    
                            
                            float totalDistance = 0;
                            float targetDistance = 0;
                            for( int c2 = 1; c2 < points.size(); ++c2 )
                            {
                                SLCrosscutPoint cp0 = (SLCrosscutPoint)points.get( c2 - 1 );
                                SLCrosscutPoint cp1 = (SLCrosscutPoint)points.get( c2 );
                                
                                if( !cp0.isSkipPoint() && !cp1.isSkipPoint() )       
                                {
                                    ClVector3d cp0Pos = cp0.getGPSPos();
                                    ClVector3d cp1Pos = cp1.getGPSPos();
                                
                                    float currentDistance = ClVector2d.v2dDistance( new ClVector2d( cp0Pos.x, cp0Pos.y ), new ClVector2d( cp1Pos.x, cp1Pos.y ) );
                                   
                                    if( c2 == p )       
                                    {
                                        // t is clamped only at a piece's outer ends: below 0 on a
                                        // segment whose previous point is missing or a skip point
                                        // it becomes 0, above 1 on a segment whose next point is
                                        // missing or a skip point it becomes 1; inside a piece an
                                        // overshoot is kept as is.
                                        float tValue = lineResult.t;                                                    
                                        
                                        if( lineResult.t < 0 )
                                        {
                                            // c2 == 1 marks the first segment, where index c2 - 2
                                            // does not exist; the short-circuit || avoids reading
                                            // it.
                                            if(  c2 == 1 ||  ((SLCrosscutPoint)points.get( c2 - 2 )).isSkipPoint() )
                                            {
                                                tValue = 0;                                                         
                                            }
                                        }
                                        else if( lineResult.t > 1 )
                                        {
                                            // Likewise, c2 at the last index guards the read of c2
                                            // + 1.
                                            if(  c2 == ( points.size() - 1 ) ||  ((SLCrosscutPoint)points.get( c2 + 1 )).isSkipPoint() )
                                            {
                                                tValue = 1;                                                         
                                            }
                                        }
                                        
                                        targetDistance = totalDistance + (tValue * currentDistance);
                                    }                                    
                                                                        
                                    totalDistance += currentDistance;
                                }
                            }
                        
                            // Example: points 0 to 4 with point 2 a skip point leave segments 0-1
                            // and 3-4; with lengths 2 and 2 and a match at t = 0.5 on 3-4, the
                            // fraction is (2 + 1) / 4 = 0.75.
                            newLoc.percentage = ClMathUtil.KS_floatClamp(targetDistance / totalDistance);
                            
                            if( lastLoc != null && lastLoc.info == crosscutInfo )
                            {
                                if( newLoc.percentage > lastLoc.highestPercentage )
                                {
                                    newLoc.highestPercentage = newLoc.percentage;
                                }
                                else
                                {
                                    newLoc.highestPercentage = lastLoc.highestPercentage;
                                }
                            }
                            else
                            {
                                newLoc.highestPercentage = newLoc.percentage;
                            }   
                            
                                                                                       
                            if( lineResult.t >= 1 )
                            {
                                newLoc.pointNum = p;
                                newLoc.point = p1;
                            }
                            else
                            {
                                newLoc.pointNum = p - 1;
                                newLoc.point = p0;
                            }
                            
                            newLoc.info = crosscutInfo;
                            newLoc.distanceGPS = lineResult.distance;
                            ClVector3d closestPos = ClVector3d.v3dLerp( p0Pos, p1Pos, ClMathUtil.KS_floatClamp(lineResult.t) );
                            
                            newLoc.distanceFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, closestPos.x, closestPos.y );
                            // newLoc.t keeps the raw t, not the end-clamped tValue used for
                            // percentage, so validateNewLocationCrosscut still sees an overshoot.
                            newLoc.t = lineResult.t;      
                            
                            SLDataPoint sp0 = points.get( 0 );
                            // Start and end are the first and last stored points even when those
                            // are skip points.
                            SLDataPoint sp1 = points.get( points.size() - 1 );
                            
                            ClVector3d sp0Pos = sp0.getGPSPos();
                            ClVector3d sp1Pos = sp1.getGPSPos();
                            
                            newLoc.distanceToStartFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, sp0Pos.x, sp0Pos.y );
                            newLoc.distanceToEndFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, sp1Pos.x, sp1Pos.y );
                            newLoc.gpsPos = ClVector3d.v3dLerp( p0Pos, p1Pos, lineResult.t );
                            newLoc.inResort = true;
                            newLoc.userLatitude = gpsLocation.latitude;
                            newLoc.userLongitude = gpsLocation.longitude;
                            
                            if( validateNewLocationCrosscut( newLoc, retLoc, lastLoc ) )
                            {
                                retLoc = newLoc;
                                
                                closestDistGPS = lineResult.distance;
                            }
                        }
                    }
                }
            }
        }
        
        
        //next find the closest hike path
        for( int h = 0; h < hikes.size(); ++h )
        {
            // Hikes repeat the run search and are checked the same way, against the best candidate
            // so far and the caller's previous fix.
            SLHikeInfo hikeInfo = hikes.get( h );
            
            if( hikeInfo.open )                                                    
            {
                ArrayList<SLDataPoint> points = hikeInfo.getPoints();
                
                for( int p = 1; p < points.size(); ++p )
                {
                    SLDataPoint p0 = points.get( p - 1 );
                    SLDataPoint p1 = points.get( p );
                    
                    ClVector3d p0Pos = p0.getGPSPos();
                    ClVector3d p1Pos = p1.getGPSPos();
                    
                    PointLineResult lineResult = SLCollision.collidePointLine(  new ClVector2d( p0Pos.x, p0Pos.y ), new ClVector2d( p1Pos.x, p1Pos.y ), gpsPos );
                    
                    if( lineResult.distance < closestDistGPS )
                    {
                        SLMapResult newLoc = new SLMapResult();
                        
                        
                        float totalDistance = 0;
                        float targetDistance = 0;
                        for( int c2 = 1; c2 < points.size(); ++c2 )
                        {
                            SLDataPoint cp0 = points.get( c2 - 1 );
                            SLDataPoint cp1 = points.get( c2 );
                            
                            ClVector3d cp0Pos = cp0.getGPSPos();
                            ClVector3d cp1Pos = cp1.getGPSPos();
                            
                            float currentDistance = ClVector2d.v2dDistance( new ClVector2d( cp0Pos.x, cp0Pos.y ), new ClVector2d( cp1Pos.x, cp1Pos.y ) );
                            
                            if( c2 == p )       
                            {
                                targetDistance = totalDistance + (lineResult.t * currentDistance);
                            }
                            
                            totalDistance += currentDistance;
                        }
                        
                        newLoc.percentage = ClMathUtil.KS_floatClamp(targetDistance / totalDistance);
                        
                        if( lastLoc != null && lastLoc.info == hikeInfo )
                        {
                            if( newLoc.percentage > lastLoc.highestPercentage )
                            {
                                newLoc.highestPercentage = newLoc.percentage;
                            }
                            else
                            {
                                newLoc.highestPercentage = lastLoc.highestPercentage;
                            }
                        }
                        else
                        {
                            newLoc.highestPercentage = newLoc.percentage;
                        }
                        
                                                                                   
                        if( lineResult.t >= 1 )
                        {
                            newLoc.pointNum = p;
                            newLoc.point = p1;
                        }
                        else
                        {
                            newLoc.pointNum = p - 1;
                            newLoc.point = p0;
                        }
                        
                        newLoc.info = hikeInfo;
                        newLoc.distanceGPS = lineResult.distance;
                        
                        ClVector3d closestPos = ClVector3d.v3dLerp( p0Pos, p1Pos, ClMathUtil.KS_floatClamp(lineResult.t) );
                        
                        newLoc.distanceFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, closestPos.x, closestPos.y );
                        newLoc.t = lineResult.t;
                        
                        SLDataPoint sp0 = points.get( 0 );
                        SLDataPoint sp1 = points.get( points.size() - 1 );
                        
                        ClVector3d sp0Pos = sp0.getGPSPos();
                        ClVector3d sp1Pos = sp1.getGPSPos();
                        
                        newLoc.distanceToStartFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, sp0Pos.x, sp0Pos.y );
                        newLoc.distanceToEndFeet = (float)SLCollision.getDistanceFromLatLonInFeet(  gpsLocation.latitude, gpsLocation.longitude, sp1Pos.x, sp1Pos.y );
                        newLoc.gpsPos = ClVector3d.v3dLerp( p0Pos, p1Pos, lineResult.t );
                        newLoc.inResort = true;
                        newLoc.userLatitude = gpsLocation.latitude;
                        newLoc.userLongitude = gpsLocation.longitude;
                        
                        if( validateNewLocationHike( newLoc, retLoc, lastLoc ) )
                        {
                            retLoc = newLoc;
                            
                            closestDistGPS = lineResult.distance;
                        }
                    }
                }
            }
        }
        
        
        
        // Returns the last accepted candidate: a path segment, a bowl-area match, or the empty
        // default. Callers pass this back as lastLoc on the next fix so the gates and
        // highestPercentage can use it.
        return retLoc;
    }
    
    /**
     * Considers only base areas, after the same invalid-fix and SW/NE box checks: the first open,
     * non-hidden base area whose polygon contains the fix wins. If none does, the default result
     * comes back with inResort false, so inResort alone does not separate "outside the box" from
     * "inside the box but in no base area".
     */
    public SLMapResult getMapLocationBaseAreaOnly(  SLLocation gpsLocation, SLMapResult lastLoc )
    {
        ClVector2d gpsPos = new ClVector2d( (float)gpsLocation.latitude, (float)gpsLocation.longitude );
        
        
        final SLResortExtents scResortExtents = extents;
        
        SLMapResult      retLoc = new SLMapResult();
        retLoc.percentage = 0;    
        retLoc.highestPercentage = 0;
        retLoc.pointNum = 0;
        retLoc.distanceGPS = 0;
        retLoc.distanceFeet = 0;
        retLoc.distanceToStartFeet = 0;
        retLoc.distanceToEndFeet = 0;
        retLoc.point = null;
        retLoc.info = null;
        retLoc.inResort = true;
        retLoc.userLatitude = gpsLocation.latitude;
        retLoc.userLongitude = gpsLocation.longitude;
        
        
        if( !gpsLocation.valid )
        {
            retLoc.inResort = false;
            
            return retLoc;
        }
        
        if( !SLCollision.collidePointAABBRect( gpsPos, new ClRect( scResortExtents.gpsPosSW.x, scResortExtents.gpsPosSW.y, Math.abs(scResortExtents.gpsPosSW.x - scResortExtents.gpsPosNE.x), Math.abs(scResortExtents.gpsPosSW.y - scResortExtents.gpsPosNE.y) ) ) )
        {
            retLoc.inResort = false;
            
            return retLoc;
        }
        
        boolean foundNewLoc = false;
        
        //first do base areas that contain the current point
        for( int b = 0; b < baseAreas.size(); ++b )
        {
            SLBaseAreaInfo baseAreaInfo = baseAreas.get( b );
            
            if( baseAreaInfo.open )
            {
                if( SLCollision.collidePointAABBRect( gpsPos, baseAreaInfo.getBBox() ) )
                {
                    ArrayList<SLDataPoint> points = baseAreaInfo.getPoints();
        
                    boolean contains = false;
                    for(int j=0, k=points.size()-1; j<points.size(); k=j++)
                    {
                        SLDataPoint pj = points.get(j);
                        SLDataPoint pk = points.get(k);
                        
                        ClVector3d pjPos = pj.getGPSPos();
                        ClVector3d pkPos = pk.getGPSPos();
                        
                        
                        if(  ((pjPos.y>gpsPos.y) != (pkPos.y>gpsPos.y)) && (gpsPos.x < (pkPos.x-pjPos.x) * (gpsPos.y-pjPos.y) / (pkPos.y-pjPos.y) + pjPos.x) )
                        {
                            if( contains == false )
                            {
                               contains = true;
                            }
                            else
                            {
                               contains = false;
                            }
                        }
                    }
                    
                    if( contains )
                    {
                        SLMapResult newLoc = new SLMapResult();
                        
                        
                        
                        newLoc.percentage = 1.0f;    
                        newLoc.pointNum = 0;
                        newLoc.info = baseAreaInfo;
                        newLoc.point = points.get( 0 );
                        newLoc.distanceGPS = 0;
                        newLoc.distanceFeet = 0;
                        newLoc.distanceToStartFeet = 0;
                        newLoc.distanceToEndFeet = 0;
                        newLoc.t = 1.0f;
                        newLoc.gpsPos = points.get( 0 ).getGPSPos();
                        newLoc.inResort = true;
                        newLoc.userLatitude = gpsLocation.latitude;
                        newLoc.userLongitude = gpsLocation.longitude;
                        
                        if( validateNewLocationBowlArea( newLoc, lastLoc ) )
                        {
                            retLoc = newLoc;
                            
                            foundNewLoc = true;
            
                            b = baseAreas.size();
                        }
                    }
                }
            }
        }
        
        // Unlike getMapLocation, a fix inside the box but in no base area is reported as not in
        // resort.
        if( !foundNewLoc )
        {
            retLoc.inResort = false;  
        }
        
        return retLoc;
    }
    
    
    
    
    /**
     * Tests whether a position lies inside the resort: inside polyExtents when it is set, using
     * the same even-odd ray cast as the area tests, otherwise inside the SW/NE box. Both
     * coordinates are cast to float first. An empty polyExtents array gives false for every
     * position.
     */
    public boolean inResort( double latitute, double longitude )
    {
        ClVector2d pos = new ClVector2d( (float)latitute, (float)longitude );
        
        final SLResortExtents scResortExtents = extents;
        
        if( scResortExtents.polyExtents != null )
        {
            boolean contains = false;
            // k starts at the last vertex and trails j, so the edge from the last vertex back to
            // the first is tested too.
            for(int j=0, k=scResortExtents.polyExtents.length-1; j<scResortExtents.polyExtents.length; k=j++)
            {
                ClVector2d pj = scResortExtents.polyExtents[j];
                ClVector2d pk = scResortExtents.polyExtents[k];
                
                if(  ((pj.y>pos.y) != (pk.y>pos.y)) && (pos.x < (pk.x-pj.x) * (pos.y-pj.y) / (pk.y-pj.y) + pj.x) )
                {
                    if( contains == false )
                    {
                       contains = true;
                    }
                    else
                    {
                       contains = false;
                    }
                }
            }
            
            
            if( contains )
            {
                return true;
            }
            
            return false;
        }
        else
        {
            // The box is built exactly as in getMapLocation, so the two agree whenever polyExtents
            // is null.
            if( SLCollision.collidePointAABBRect( pos, new ClRect( scResortExtents.gpsPosSW.x, scResortExtents.gpsPosSW.y, Math.abs(scResortExtents.gpsPosSW.x - scResortExtents.gpsPosNE.x), Math.abs(scResortExtents.gpsPosSW.y - scResortExtents.gpsPosNE.y) ) ) )
            {
                return true;
            }
            
            return false;
        }
    }


    /**
     * Lists distinct mountainArea names from lifts, runs, crosscuts and hikes, hidden entries
     * included, in first-seen order; bowl areas, base areas, ski areas and buildings are not
     * scanned. Duplicates are found with exact, case-sensitive equals, while "Zone Access Lifts"
     * is recognized ignoring case and put at the front. Every mountainArea must be non-null, since
     * equalsIgnoreCase is called on it.
     */
    public List<String> getZoneNames()
    {
        List<String> zoneNameArray = new ArrayList<String>();
        
        for( SLLiftInfo info : lifts )
        {
            if( !zoneNameArray.contains( info.mountainArea ) )
            {
                // Inserting at index 0 shifts earlier names back; if two spellings differing only
                // in case both occur, each is added and the later one ends up first.
                if( info.mountainArea.equalsIgnoreCase( "Zone Access Lifts" ) )
                {
                    zoneNameArray.add( 0, info.mountainArea );
                }
                else
                {
                    zoneNameArray.add( info.mountainArea );
                }
            }
        }
        
        for( SLRunInfo info : runs )
        {
            if( !zoneNameArray.contains( info.mountainArea ) )
            {
                if( info.mountainArea.equalsIgnoreCase( "Zone Access Lifts" ) )
                {
                    zoneNameArray.add( 0, info.mountainArea );
                }
                else
                {
                    zoneNameArray.add( info.mountainArea );
                }
            }
        }
        
        for( SLCrosscutInfo info : crosscuts )
        {
            if( !zoneNameArray.contains( info.mountainArea ) )
            {
                if( info.mountainArea.equalsIgnoreCase( "Zone Access Lifts" ) )
                {
                    zoneNameArray.add( 0, info.mountainArea );
                }
                else
                {
                    zoneNameArray.add( info.mountainArea );
                }
            }
        }
        
        
        for( SLHikeInfo info : hikes )
        {
            if( !zoneNameArray.contains( info.mountainArea ) )
            {
                if( info.mountainArea.equalsIgnoreCase( "Zone Access Lifts" ) )
                {
                    zoneNameArray.add( 0, info.mountainArea );
                }
                else
                {
                    zoneNameArray.add( info.mountainArea );
                }
            }
        }
        
        return zoneNameArray;
    }


    /**
     * Groups non-hidden lifts by mountainArea into lists in stored order; the same content as
     * getLiftsByZone, typed with List values.
     */
    public HashMap<String, List<SLDataInfo>> getLiftMapByZone()
    {
        HashMap<String, List<SLDataInfo>> retInfo = new HashMap<String, List<SLDataInfo>>();
        
        for( SLLiftInfo info : lifts )
        {
            if( !info.hidden )
            {
                String zone = info.mountainArea;
                
                if( !retInfo.containsKey( zone ) )
                {
                    retInfo.put( zone, new ArrayList<SLDataInfo>() );
                }
                
                retInfo.get( zone ).add( info );
            }
        }
        
        return retInfo;
    }
    
    /**
     * Groups non-hidden runs by mountainArea, each zone's list in stored order; crosscuts, bowls
     * and hikes have their own maps.
     */
    public HashMap<String, List<SLDataInfo>> getRunMapByZone()
    {
        HashMap<String, List<SLDataInfo>> retInfo = new HashMap<String, List<SLDataInfo>>();
        
        for( SLRunInfo info : runs )
        {
            if( !info.hidden )
            {
                String zone = info.mountainArea;
                
                if( !retInfo.containsKey( zone ) )
                {
                    retInfo.put( zone, new ArrayList<SLDataInfo>() );
                }
                
                retInfo.get( zone ).add( info );
            }
        }
        
        return retInfo;
    }
    
    /**
     * Groups non-hidden crosscuts by mountainArea, each zone's list in stored order.
     */
    public HashMap<String, List<SLDataInfo>> getCrosscutMapByZone()
    {
        HashMap<String, List<SLDataInfo>> retInfo = new HashMap<String, List<SLDataInfo>>();
        
        for( SLCrosscutInfo info : crosscuts )
        {
            if( !info.hidden )
            {
                String zone = info.mountainArea;
                
                if( !retInfo.containsKey( zone ) )
                {
                    retInfo.put( zone, new ArrayList<SLDataInfo>() );
                }
                
                retInfo.get( zone ).add( info );
            }
        }
        
        return retInfo;
    }
    
    /**
     * Keeps only non-hidden bowl areas with dataDifficulty 3 or 4, the same filter as
     * getActiveTrails, grouped by mountainArea.
     */
    public HashMap<String, List<SLDataInfo>> getBowlMapAdvancedExpertOnlyByZone()
    {
        HashMap<String, List<SLDataInfo>> retInfo = new HashMap<String, List<SLDataInfo>>();
        
        for( SLBowlAreaInfo info : bowlAreas )
        {
            if( !info.hidden && (info.dataDifficulty == 3 || info.dataDifficulty == 4) )
            {
                String zone = info.mountainArea;
                
                if( !retInfo.containsKey( zone ) )
                {
                    retInfo.put( zone, new ArrayList<SLDataInfo>() );
                }
                
                retInfo.get( zone ).add( info );
            }
        }
        
        return retInfo;
    }
    
    /**
     * Groups non-hidden hikes by mountainArea, each zone's list in stored order.
     */
    public HashMap<String, List<SLDataInfo>> getHikeMapByZone()
    {
        HashMap<String, List<SLDataInfo>> retInfo = new HashMap<String, List<SLDataInfo>>();
        
        for( SLHikeInfo info : hikes )
        {
            if( !info.hidden )
            {
                String zone = info.mountainArea;
                
                if( !retInfo.containsKey( zone ) )
                {
                    retInfo.put( zone, new ArrayList<SLDataInfo>() );
                }
                
                retInfo.get( zone ).add( info );
            }
        }
        
        return retInfo;
    }
    
    
    /**
     * Subclasses implement loading; nothing in this class calls loadMap or reads map, so when to
     * load is up to callers.
     */
    public abstract void loadMap();
    
    public void unloadMap()
    {
        
        
        // Dropping the reference lets the Bitmap be garbage-collected once nothing else holds it;
        // the lists and extents stay loaded.
        map = null;
        
        
        
    }
    
    
    
    
    
}
