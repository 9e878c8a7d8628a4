package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;

/**
 * One point handed to the add* builders of SLResortDBData: its trail map image position and its
 * GPS position (latitude, longitude, altitude). The builders copy both into the SLDataPoint.
 */
public class SLDataPointEntry {
    public final ClVector2d imagePos;
    public final ClVector3d gpsPos;

    public SLDataPointEntry(ClVector2d imagePos, ClVector3d gpsPos) {
        this.imagePos = imagePos;
        this.gpsPos = gpsPos;
    }
}
