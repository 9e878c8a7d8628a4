package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.skiinfo.SLResortDBData;

@SuppressWarnings("WeakerAccess")
public abstract class SLResortJacksonHole extends SLResortDBData
{
    public SLResortJacksonHole()
    {
        // Set Resort data for Jackson Hole Winter
        name = "Jackson Hole";
        // Must stay equal to JACKSON_HOLE_RESORT_GUID, which the resort entry and the bot set use.
        guid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
        timezone = "America/Denver";

        // Trail map drawable resource
        mapId = R.drawable.jackson_trail_map;

        // Set the initial map position and zoom for when the map is first opened
        extents.initialMapPos.x = 0.53f;
        extents.initialMapPos.y = 0.7f;
        extents.initialMapZoom = 0.5f;

        // Called last, so every field above is already assigned when it runs.
        bootstrap();
    }
}
