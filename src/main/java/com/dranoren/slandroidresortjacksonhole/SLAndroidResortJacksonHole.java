/*
 * Registers Jackson Hole's winter, summer hike and bike areas with the shared resort list, then
 * installs their bot tracks. initializeResort builds one list entry per area, each an anonymous
 * subclass whose makeResortData supplies that area's data object. It fills resortData on every
 * entry, hands the list to SLResortList's singleton, and only then calls
 * SLResortJacksonHoleBots.setBotData.
 */
package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.skiinfo.SLResortData;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;

import java.util.ArrayList;

public abstract class SLAndroidResortJacksonHole
{
    public static class SL_EVENT_JH_SUMMER_ACTIVITY_UPDATE
    {
    }

    public static final String JACKSON_HOLE_SHOW_HIKE_PREF = "JacksonHoleShowHikePref";

    /**
     * These three GUIDs are also read by SLResortJacksonHoleBots as each bot set's mpResortGuid,
     * so a change here carries over to the matching bots.
     */
    public static final String JACKSON_HOLE_RESORT_GUID = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
    public static final String JACKSON_HOLE_HIKE_RESORT_GUID = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";
    public static final String JACKSON_HOLE_BIKE_RESORT_GUID = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";

    private SLAndroidResortJacksonHole() {}

    public static void initializeResort() {

        // All three entries share the same time zone and coordinates and differ only in name, GUID
        // and the data object returned by makeResortData.
        SLResortListEntry jacksonPartener = new SLResortListEntry("Jackson Hole",
                JACKSON_HOLE_RESORT_GUID, "America/Denver", 43.5881, -110.8280, true) {
            @Override
            public SLResortData makeResortData() {
                return new SLResortJacksonHoleData();
            }
        };
        SLResortListEntry hikePartener = new SLResortListEntry("Jackson Hole Summer",
                JACKSON_HOLE_HIKE_RESORT_GUID, "America/Denver", 43.5881, -110.8280, true) {
            @Override
            public SLResortData makeResortData() {
                return new SLResortJacksonHoleSummerData();
            }
        };
        SLResortListEntry mBikePartener = new SLResortListEntry("Jackson Hole Bike",
                JACKSON_HOLE_BIKE_RESORT_GUID, "America/Denver", 43.5881, -110.8280, true) {
            @Override
            public SLResortData makeResortData() {
                return new SLResortJacksonHoleBikeData();
            }
        };

        ArrayList<SLResortListEntry> rlArray = new ArrayList<>();
        rlArray.add(jacksonPartener);
        rlArray.add(hikePartener);
        rlArray.add(mBikePartener);

        // Each entry's data object is created here, before the list is handed over, so the list is
        // registered with resortData already filled in.
        for (SLResortListEntry entry : rlArray) {
            entry.resortData = entry.makeResortData();
        }
        SLResortList.getInstance().setResortListEntries(rlArray);
        // set bot data after adding Jackson to resort list
        SLResortJacksonHoleBots.setBotData();
    }
}
