package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.math.PointLineResult;
import com.dranoren.slandroidplatform.math.SLCollision;

import java.util.ArrayList;

/**
 * A crosscut polyline with no mesh. Points with a negative image coordinate are skip points and
 * break the line into separate usable segments.
 */
public class SLCrosscutInfo extends SLDataInfo {
    SLCrosscutInfo() {
        dataType = 7;
    }

    public void addPoint(SLCrosscutPoint point) {
        if (mpPoints.isEmpty() == true) {
            mBBox.origin.x = point.getGPSPos().x;
            mBBox.origin.y = point.getGPSPos().y;
            mBBox.size.x = 0.0f;
            mBBox.size.y = 0.0f;
            mImageBBox.origin.x = point.getImagePos().x;
            mImageBBox.origin.y = point.getImagePos().y;
            mImageBBox.size.x = 0.0f;
            mImageBBox.size.y = 0.0f;
        } else {
            mBBox = SLCollision.expandRect(mBBox, new ClVector2d(point.getGPSPos().x, point.getGPSPos().y));
            // Skip points still grow the GPS box but not the image box. A box seeded by a skip
            // point is reseeded by the first point that has an image position.
            if (point.getImagePos().x >= 0 && point.getImagePos().y >= 0) {
                if (mImageBBox.origin.x < 0 || mImageBBox.origin.y < 0) {
                    mImageBBox.origin.x = point.getImagePos().x;
                    mImageBBox.origin.y = point.getImagePos().y;
                    mImageBBox.size.x = 0.0f;
                    mImageBBox.size.y = 0.0f;
                } else
                    mImageBBox = SLCollision.expandRect(mImageBBox, point.getImagePos());
            }
        }

        mpPoints.add(point);
    }

    public void endAddPoints() {
        //pad the bounding box slightly.
        mBBox = SLCollision.expandRectByDist(mBBox, 0.002f);
    }

    public SLDataPoint getStart() {
        // Throws when no points have been added.
        return mpPoints.get(0);
    }

    public SLDataPoint getEnd() {
        return mpPoints.get(mpPoints.size() - 1);
    }

    /**
     * Maps a percentage of the usable GPS length to an image position. With usable segments of GPS
     * length 3 then 1, 50% gives a threshold of 2, which lands 2/3 of the way along the first
     * segment's image span.
     */
    public ClVector2d getImagePos(int percentage) {
        //see if we have a valid percentage given the number of points we have.
        if (mpPoints.size() < 2)
            return new ClVector2d(0,0);

        // The end points are returned as the stored objects, even when they are skip points.
        if (percentage <= 0)
            return mpPoints.get(0).getImagePos();

        if (percentage >= 100)
            return mpPoints.get(mpPoints.size() - 1).getImagePos();

        //total GPS length of the segments that have image positions.
        int i;
        float allLen = 0.0f;
        for (i=1; i < mpPoints.size(); i++) {
            SLCrosscutPoint curPoint = (SLCrosscutPoint)(mpPoints.get(i-1));
            SLCrosscutPoint nxtPoint = (SLCrosscutPoint)(mpPoints.get(i));

            //criterion 1 - ignore segments touching a skip point.
            if (curPoint.isSkipPoint() || nxtPoint.isSkipPoint())
                continue;

            ClVector3d imgPos1 = curPoint.getGPSPos();
            ClVector3d imgPos2 = nxtPoint.getGPSPos();
            ClVector2d imgPosRef1 = new ClVector2d(imgPos1.x, imgPos1.y);
            ClVector2d imgPosRef2 = new ClVector2d(imgPos2.x, imgPos2.y);

            allLen += ClVector2d.v2dDistance(imgPosRef1, imgPosRef2);
        }

        //target length along the line.
        float imgLenThreshold = 0.0f;
        imgLenThreshold = allLen * (percentage / 100.0f);


        //find the segment containing the target length.
        float imgTotal = 0.0f;
        for (i=1; i < mpPoints.size(); i++) {

            SLCrosscutPoint curPoint = (SLCrosscutPoint)(mpPoints.get(i-1));
            SLCrosscutPoint nxtPoint = (SLCrosscutPoint)(mpPoints.get(i));

            //criterion 1 - ignore segments touching a skip point.
            if (curPoint.isSkipPoint() || nxtPoint.isSkipPoint())
                continue;


            ClVector3d imgPos1 = curPoint.getGPSPos();
            ClVector3d imgPos2 = nxtPoint.getGPSPos();
            ClVector2d imgPosRef1 = new ClVector2d(imgPos1.x, imgPos1.y);
            ClVector2d imgPosRef2 = new ClVector2d(imgPos2.x, imgPos2.y);

            float imgTotalDist = ClVector2d.v2dDistance(imgPosRef1, imgPosRef2);

            // Both bounds are inclusive, so a threshold exactly at a joint picks the earlier
            // segment.
            if (imgTotal <= imgLenThreshold && imgLenThreshold <= imgTotal + imgTotalDist) {

                //get percentage of points - between this last and new.
                float crossInterp = (imgLenThreshold - imgTotal) / imgTotalDist;
                return ClVector2d.v2dLerp(curPoint.getImagePos(), nxtPoint.getImagePos(), crossInterp);
            }

            imgTotal += imgTotalDist;
        }

        // Reached only when no usable segment contains the threshold, for example when every
        // segment touches a skip point.
        return new ClVector2d(0,0);
    }

    public ClVector2d getImagePosFromGPS(ClVector2d gps) {
        ClVector2d vec = new ClVector2d(0,0);
        ArrayList<SLDataPoint> gpsCheckPoints = getPoints();

        //brute force search of the crosscut line.
        float minimumDistFound = 9999.0f;
        for (int id=1; id < gpsCheckPoints.size(); id++) {
            //start point and end point to check and interpolate the vector.
            SLCrosscutPoint segmentBegPoint = (SLCrosscutPoint)gpsCheckPoints.get(id - 1);
            SLCrosscutPoint segmentEndPoint = (SLCrosscutPoint)gpsCheckPoints.get(id);

            //criterion 1 - ignore segments touching a skip point.
            if (segmentBegPoint.isSkipPoint() || segmentEndPoint.isSkipPoint())
                continue;

            ClVector3d begGps = segmentBegPoint.getGPSPos();
            ClVector3d endGps = segmentEndPoint.getGPSPos();

            //get collision with line.
            PointLineResult presult = SLCollision.collidePointLine(new ClVector2d(begGps.x, begGps.y), new ClVector2d(endGps.x, endGps.y), gps);

            // The comparison is strict, so on equal distances the earlier segment is kept.
            if (presult.distance >= minimumDistFound)
                continue;

            minimumDistFound = presult.distance;

            //port presult's parametric return t to img space and interp vector.
            float frameInterp = presult.t;

            //criterion 2 - special case for ends.
            if (presult.t < 0) {
                //clamp only when there is no usable segment before this one.
                if (id == 1 || ((SLCrosscutPoint)gpsCheckPoints.get(id - 2)).isSkipPoint() == true)
                    frameInterp = 0.0f;
            }
            else
                if (presult.t > 1) {
                    // The same rule applies at the far end: t is clamped to 1 only when no usable
                    // segment follows.
                    if (id == gpsCheckPoints.size() - 1 || ((SLCrosscutPoint)gpsCheckPoints.get(id+1)).isSkipPoint() == true)
                    frameInterp = 1.0f;
            }

            //interp via presult's t-value.
            vec = ClVector2d.v2dLerp(segmentBegPoint.getImagePos(), segmentEndPoint.getImagePos(), frameInterp);
        }

        // Returns (0,0) when there is no usable segment.
        return vec;
    }
}
