package com.dranoren.slandroidplatform.skiinfo;

public class SLCrosscutPoint extends SLDataPoint {
    /**
     * A negative x or y marks a skip point. Zero counts as a usable image position.
     */
    public boolean isSkipPoint() {
        //a negative image coordinate marks a point without an image position.
        return !(mImagePos.x >= 0 && mImagePos.y >= 0);
    }
}
