package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.skiinfo.SLResortDBData;

@SuppressWarnings({"unused", "FieldCanBeLocal", "WeakerAccess"})
public abstract class SLResortJacksonHoleBike extends SLResortDBData
{
    public SLResortJacksonHoleBike()
    {
        // SKI AREA DATA
        name = "Jackson Hole Bike Park";
        // Must stay equal to JACKSON_HOLE_BIKE_RESORT_GUID, used by the resort entry and the bot
        // set.
        guid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
        timezone = "America/Denver";

        // Trail map drawable resource
        mapId = R.drawable.jackson_bike_trail_map;

        // Set the initial map position and zoom for when the map is first opened
        extents.initialMapPos.x = 0.35f;
        extents.initialMapPos.y = 0.95f;
        extents.initialMapZoom = 0.5f;

        summerResort = true;
        // Bike uses 2 and the summer hike uses 1. The winter class leaves this unset.
        activityType = 2;

        // Called last, after all fields above are set.
        bootstrap();
    }
}
