package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.skiinfo.SLResortDBData;

@SuppressWarnings({"unused", "FieldCanBeLocal", "WeakerAccess"})
public abstract class SLResortJacksonHoleSummer extends SLResortDBData
{
    public SLResortJacksonHoleSummer()
    {
        //  SKI AREA DATA
        name = "Jackson Hole Summer Hike";
        // Must stay equal to JACKSON_HOLE_HIKE_RESORT_GUID, used by the resort entry and the bot
        // set.
        guid = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";
        timezone = "America/Denver";

        // Trail map drawable resource
        mapId = R.drawable.jackson_summer_trail_map;

        // Set the initial map position and zoom for when the map is first opened
        extents.initialMapPos.x = 0.55f;
        extents.initialMapPos.y = 0.85f;
        extents.initialMapZoom = 0.5f;

        mAccurateBowlArea = true;
        mAccurateSkiZone = true;
        summerResort = true;
        // The summer hike uses 1 and the bike uses 2. The winter class leaves this unset.
        activityType = 1;

        // Called last, after every field above is assigned.
        bootstrap();
    }
}
