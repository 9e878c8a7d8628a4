/*
 * Keeps the resort's events and seasonal activities in memory and answers lookups over them.
 * setEventList drops events that ended long ago and sorts the rest by start date. setActivityList
 * splits activities into a winter list and a summer list, each sorted by display order and then
 * title. Both setters swap in new lists rather than editing the old ones, so a list handed out
 * earlier keeps its old contents. The season getters return the held lists themselves, while
 * getAllActivities and the resort filters build new lists.
 */
package com.dranoren.slandroidresortinfo.info;

import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SLEventActivityMgr
{
    private static SLEventActivityMgr smpInstance = null;
    private List<SLEventObj> mpEventArray = null;
    private List<SLActivityObj> mpWinterActivityArray = null;
    private List<SLActivityObj> mpSummerActivityArray = null;

    public static SLEventActivityMgr getInstance() {
        if (smpInstance == null)
            smpInstance = new SLEventActivityMgr();
        return smpInstance;
    }

    private SLEventActivityMgr() {
        mpEventArray = new ArrayList<SLEventObj>();
        mpWinterActivityArray = new ArrayList<SLActivityObj>();
        mpSummerActivityArray = new ArrayList<SLActivityObj>();
    }


    //BLOCK: Events

    public List<SLEventObj> getAllEvents()
    {
        return mpEventArray;
    }

    /**
     * Matches GUID ignoring case and returns the first hit in start-date order, or null when there
     * is none.
     */
    public SLEventObj getEventByGuid(String GUID){
        List<SLEventObj> clone = mpEventArray;
        for(int i = 0;i<clone.size();i++)
        {
            SLEventObj obj = clone.get(i);
            if(obj.GUID.equalsIgnoreCase(GUID))
                return obj;
        }
        return null;
    }

    public void setEventList(List<SLEventObj>items){

        mpEventArray = new ArrayList<SLEventObj>();
        for(SLEventObj object: items) {

            // The value is measured from the event's end date, not its start, and an event that
            // ends in the future gives a negative count and is kept.
            Date serverDate = SLTimeUtil.serverStringToDate(object.endDate);
            long tsNow = new Date().getTime();
            long evtTimestamp = serverDate.getTime();
            // Example: an event that ended 30 hours ago gives 108000 seconds, under the 172800
            // limit, so it is kept; one that ended 50 hours ago gives 180000 and is dropped.
            long secondsSinceStart = (tsNow - evtTimestamp) / 1000;

            // keep events that ended less than 48 hours ago
            if(secondsSinceStart < (48 * 3600))
                mpEventArray.add(object);
        }

        Collections.sort(mpEventArray, SLEventObj.COMPARATOR_START_TIME);
    }

    /**
     * Winter activities come first in their sorted order, followed by summer ones whose GUID
     * matches no winter activity, so a season 0 activity, which sits in both lists, appears once.
     */
    public List<SLActivityObj> getAllActivities()
    {
        List<SLActivityObj> activityList = new ArrayList<SLActivityObj>(mpWinterActivityArray);
        for(SLActivityObj summerObj : mpSummerActivityArray)
        {
            boolean bHasMatch = false;
            for(SLActivityObj winterObj : mpWinterActivityArray)
            {
                if(summerObj.GUID.equalsIgnoreCase(winterObj.GUID))
                {
                    bHasMatch = true;
                }
            }
            if(bHasMatch == false)
            {
                activityList.add(summerObj);
            }
        }
        return activityList;
    }
    /**
     * The summer season returns the summer list, and any other season value returns the winter
     * list.
     */
    public List<SLActivityObj> getCurrentActivitiesBySeason() {
        int season = SLAndroidResortInfo.getInstance().getSeason();
        if(season == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer)
            return mpSummerActivityArray;
        return mpWinterActivityArray;
    }

    /**
     * Filters the current season's list by resort GUID ignoring case and keeps its sorted order.
     */
    public List<SLActivityObj> getCurrentActivitiesBySeasonByResort(String resortGUID)
    {
        List<SLActivityObj> currentActivities = getCurrentActivitiesBySeason();
        List<SLActivityObj> currentResortActivities = new ArrayList<SLActivityObj>();
        for(int i = 0;i<currentActivities.size();i++)
        {
            SLActivityObj obj = currentActivities.get(i);
            if(obj.resortGUID.equalsIgnoreCase(resortGUID))
                currentResortActivities.add(obj);
        }
        return currentResortActivities;
    }

    /**
     * Takes the raw season number: 2 selects summer, and every other value, 0 included, selects
     * winter.
     */
    public List<SLActivityObj> getAllActivitiesBySeason(int paramSeason) {
        if(paramSeason == 2)
            return mpSummerActivityArray;
        return mpWinterActivityArray;
    }

    public List<SLActivityObj> getAllActivitiesByResort(String resortGUID) {
        List<SLActivityObj> resortActivityArray = new ArrayList<SLActivityObj>();
        for (int i = 0; i < mpWinterActivityArray.size(); i++) {
            SLActivityObj obj = mpWinterActivityArray.get(i);
            if (obj.resortGUID.equalsIgnoreCase(resortGUID))
                resortActivityArray.add(obj);
        }
        for (int i = 0; i < mpSummerActivityArray.size(); i++) {
            SLActivityObj obj = mpSummerActivityArray.get(i);
            if (obj.resortGUID.equalsIgnoreCase(resortGUID))
                resortActivityArray.add(obj);
        }
        return resortActivityArray;
    }

    /**
     * Winter is searched before summer, so an activity held in both lists is found in the winter
     * list; both lists hold the same object.
     */
    public SLActivityObj getActivityByGuid(String GUID){
        for(int i =0; i<mpWinterActivityArray.size();i++){
            SLActivityObj obj = mpWinterActivityArray.get(i);
            if(obj.GUID.equalsIgnoreCase(GUID))
                return obj;
        }

        for(int i =0; i<mpSummerActivityArray.size();i++){
            SLActivityObj obj = mpSummerActivityArray.get(i);
            if(obj.GUID.equalsIgnoreCase(GUID))
                return obj;
        }
        return null;
    }

    /**
     * An activity whose season is not 0, 1 or 2 goes into neither list.
     */
    public void setActivityList(List<SLActivityObj>items){

        mpWinterActivityArray = new ArrayList<SLActivityObj>();
        mpSummerActivityArray = new ArrayList<SLActivityObj>();

        // season 0 belongs to both lists, 1 is winter only, 2 is summer only
        for(SLActivityObj object: items) {
            if((object.season == 0) || (object.season == 1))
                mpWinterActivityArray.add(object);
            if((object.season == 0) || (object.season == 2))
                mpSummerActivityArray.add(object);
        }

        Collections.sort(mpWinterActivityArray, new Comparator<SLActivityObj>() {
            @Override
            public int compare(final SLActivityObj object1, final SLActivityObj object2) {
                if(object1.displayOrder == object2.displayOrder)
                    return object1.title.compareToIgnoreCase(object2.title); //if equal order store alphabetically
                else
                    return object1.displayOrder - object2.displayOrder; //otherwise order by display order
            }
        });

        Collections.sort(mpSummerActivityArray, new Comparator<SLActivityObj>() {
            @Override
            public int compare(final SLActivityObj object1, final SLActivityObj object2) {
                if(object1.displayOrder == object2.displayOrder)
                    return object1.title.compareToIgnoreCase(object2.title); //if equal order store alphabetically
                else
                    return object1.displayOrder - object2.displayOrder; //otherwise order by display order
            }
        });
    }
}
