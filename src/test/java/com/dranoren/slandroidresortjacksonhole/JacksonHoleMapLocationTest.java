package com.dranoren.slandroidresortjacksonhole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dranoren.slandroidplatform.datamgr.SLLocation;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLMapResult;
import com.dranoren.slandroidplatform.skiinfo.SLResortData;

import org.junit.Test;

/**
 * The bundled winter resort data (the class initializeResort registers for the Jackson Hole guid)
 * places positions taken from its own lift and run lines on that lift and run, and a position
 * outside its extent out of resort.
 */
public class JacksonHoleMapLocationTest {

    private static final String AERIAL_TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453";
    private static final String MIDDLE_HOBACK = "6184e5fe-03fd-40c0-a0fc-aab09272d73d";

    private static SLMapResult locate(SLResortData resort, double latitude, double longitude) {
        SLLocation location = new SLLocation();
        location.valid = true;
        location.latitude = latitude;
        location.longitude = longitude;
        return resort.getMapLocation(location, null);
    }

    /** Midpoint of the segment that starts at point index on the object's line. */
    private static SLMapResult locateMidpoint(SLResortData resort, SLDataInfo info, int index) {
        ClVector3d p0 = info.getPoints().get(index).getGPSPos();
        ClVector3d p1 = info.getPoints().get(index + 1).getGPSPos();
        return locate(resort, (p0.x + p1.x) / 2.0, (p0.y + p1.y) / 2.0);
    }

    @Test
    public void positionsMapToLiftRunAndOutOfResort() {
        SLResortData resort = new SLResortJacksonHoleData();
        assertEquals(SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID, resort.guid);

        SLDataInfo tram = resort.getLiftByGuid(AERIAL_TRAM);
        SLMapResult onTram = locateMidpoint(resort, tram, 3);
        assertSame(tram, onTram.info);
        assertEquals(1, onTram.info.dataType);
        assertTrue(onTram.inResort);
        assertTrue(onTram.percentage > 0f && onTram.percentage < 1f);

        SLDataInfo run = resort.getRunByGuid(MIDDLE_HOBACK);
        SLMapResult onRun = locateMidpoint(resort, run, 2);
        assertSame(run, onRun.info);
        assertEquals(2, onRun.info.dataType);

        // Half a degree south of the resort's south-west corner.
        SLMapResult outside = locate(resort, resort.extents.gpsPosSW.x - 0.5, resort.extents.gpsPosSW.y);
        assertFalse(outside.inResort);
        assertNull(outside.info);
    }

    @Test
    public void invalidFixIsNotInResortEvenInsideTheExtent() {
        SLResortData resort = new SLResortJacksonHoleData();
        ClVector3d p = resort.getLiftByGuid(AERIAL_TRAM).getPoints().get(0).getGPSPos();
        SLLocation location = new SLLocation();
        location.latitude = p.x;
        location.longitude = p.y;
        SLMapResult result = resort.getMapLocation(location, null);
        assertFalse(result.inResort);
        assertNull(result.info);
    }
}
