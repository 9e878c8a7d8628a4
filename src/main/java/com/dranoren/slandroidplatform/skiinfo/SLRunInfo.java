/*
 * Models a run as an ordered path of points, each carrying a GPS position and a map-image
 * position, and converts between the two. addPoint grows a GPS box and an image box as points
 * arrive. endAddPoints pads only the GPS box, so it belongs after the last point. getImagePos
 * walks the path by GPS length to a completion percentage, while getImagePosFromGPS projects a
 * position onto the nearest segment.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.math.PointLineResult;
import com.dranoren.slandroidplatform.math.SLCollision;

import java.util.ArrayList;

public class SLRunInfo extends SLDataInfo
{
    /**
     * Package-private; sets the inherited dataType code to 2.
     */
    SLRunInfo()
    {
        super();
        dataType = 2;
    }

    /**
     * The first point sets both boxes to a zero-size rectangle at its own position; each later
     * point widens them through expandRect. Only x and y of the 3D GPS position are used.
     */
    public void addPoint(SLRunPoint thisPoint)
    {
        if (mpPoints.isEmpty())
        {
            // First point, seed the bbox
            mBBox.origin.x = thisPoint.getGPSPos().x;
            mBBox.origin.y = thisPoint.getGPSPos().y;
            mBBox.size.x = 0.f;
            mBBox.size.y = 0.f;

            mImageBBox.origin.x = thisPoint.getImagePos().x;
            mImageBBox.origin.y = thisPoint.getImagePos().y;
            mImageBBox.size.x = 0.f;
            mImageBBox.size.y = 0.f;
        }
        else
        {
            // Grow bbox
            mBBox = SLCollision.expandRect(mBBox, new ClVector2d(thisPoint.getGPSPos().x, thisPoint.getGPSPos().y));
            mImageBBox = SLCollision.expandRect(mImageBBox, thisPoint.getImagePos());
        }

        mpPoints.add(thisPoint);
    }

    /**
     * Pads the finished GPS box by 0.002 in GPS units; the image box gets no padding.
     */
    public void endAddPoints()
    {
        final float kDefBBoxPad = 0.002f;

        mBBox = SLCollision.expandRectByDist(mBBox, kDefBBoxPad);
    }

    /**
     * This and getEnd read the list directly, so both throw IndexOutOfBoundsException when no
     * points were added.
     */
    public SLDataPoint getStart()
    {
        return mpPoints.get(0);
    }

    public SLDataPoint getEnd()
    {
        return mpPoints.get(mpPoints.size()-1);
    }

    /**
     * With fewer than two points, returns the origin; percentages at or below 0, or at or above
     * 100, snap to the first or last point. Lengths are measured in the 2D GPS plane. Example:
     * segment lengths 1 and 3 give a total of 4; at 50% the target is 2, which lands in the second
     * segment at (2 - 1) / 3 of its image span.
     */
    public ClVector2d getImagePos(int iCompletionPercentage)
    {
        if (mpPoints.size() < 2)
        {
            return new ClVector2d(0.f, 0.f);
        }

        if (iCompletionPercentage <= 0)
        {
            SLDataPoint pStartPoint = mpPoints.get(0);
            return pStartPoint.getImagePos();
        }
        if (iCompletionPercentage >= 100)
        {
            SLDataPoint pEndPoint = mpPoints.get(mpPoints.size()-1);
            return pEndPoint.getImagePos();
        }

        float nTotalLength = 0.f;
        int iPoint;
        for (iPoint = 1; iPoint<mpPoints.size(); iPoint++)
        {
            SLDataPoint pPrevPoint = mpPoints.get(iPoint-1);
            SLDataPoint pCurPoint = mpPoints.get(iPoint);

            ClVector3d gpsPrev = pPrevPoint.getGPSPos();
            ClVector3d gpsCur = pCurPoint.getGPSPos();
            ClVector2d v2dPrev = new ClVector2d(gpsPrev.x, gpsPrev.y);
            ClVector2d v2dCur = new ClVector2d(gpsCur.x, gpsCur.y);

            nTotalLength += ClVector2d.v2dDistance(v2dPrev, v2dCur);
        }

        float nDistanceToFind = nTotalLength * ((float)iCompletionPercentage / 100.f);

        float nAccumDistance = 0.f;
        int iPointThis;
        for (iPointThis = 1; iPointThis<mpPoints.size(); iPointThis++)
        {
            SLDataPoint pPrevPoint = mpPoints.get(iPointThis-1);
            SLDataPoint pCurPoint = mpPoints.get(iPointThis);

            ClVector3d gpsPrev = pPrevPoint.getGPSPos();
            ClVector3d gpsCur = pCurPoint.getGPSPos();
            ClVector2d v2dPrev = new ClVector2d(gpsPrev.x, gpsPrev.y);
            ClVector2d v2dCur = new ClVector2d(gpsCur.x, gpsCur.y);

            float nSegmentLength = ClVector2d.v2dDistance(v2dPrev, v2dCur);
            // Both bounds are inclusive, so a target exactly on a shared point resolves to the
            // earlier segment, with lerp 1.
            if (nAccumDistance <= nDistanceToFind && nDistanceToFind <= nAccumDistance + nSegmentLength)
            {
                // Lerp positions
                float lerp = (nDistanceToFind - nAccumDistance) / nSegmentLength;
                ClVector2d imgPosA = pPrevPoint.getImagePos();
                ClVector2d imgPosB = pCurPoint.getImagePos();
                return ClVector2d.v2dLerp(imgPosA, imgPosB, lerp);
            }
            nAccumDistance += nSegmentLength;
        }

        // Fallback when no segment range contains the target distance.
        return new ClVector2d(0.f, 0.f);
    }

    /**
     * Picks the segment nearest gpsPos by collidePointLine distance, with the earlier segment
     * winning a tie, and interpolates its image endpoints by the returned t. Returns the origin
     * with fewer than two points, or when no segment is closer than 9999.
     */
    public ClVector2d getImagePosFromGPS(ClVector2d gpsPos)
    {
        ClVector2d imagePos = new ClVector2d(0.f, 0.f);

        ArrayList<SLDataPoint> points = getPoints();
        float minDist = 9999.f;
        for (int iPoint = 1; iPoint<points.size(); iPoint++)
        {
            SLDataPoint pCurPoint = points.get(iPoint-1);
            SLDataPoint pNextPoint = points.get(iPoint);

            ClVector3d gps3Cur = pCurPoint.getGPSPos();
            ClVector3d gps3Next = pNextPoint.getGPSPos();

            ClVector2d gps2Cur = new ClVector2d(gps3Cur.x, gps3Cur.y);
            ClVector2d gps2Next = new ClVector2d(gps3Next.x, gps3Next.y);

            PointLineResult collision = SLCollision.collidePointLine(gps2Cur, gps2Next, gpsPos);
            if (collision.distance < minDist)
            {
                minDist = collision.distance;

                float t = collision.t;
                // t is clamped to 0 only before the first segment and to 1 only past the last; on
                // interior segments, a t outside 0 to 1 goes to v2dLerp unchanged.
                if (collision.t < 0.f)
                {
                    if (iPoint == 1) {
                        t = 0.f;
                    }
                }
                else if (collision.t > 1.f)
                {
                    if (iPoint == points.size()-1) {
                        t = 1.f;
                    }
                }

                // Lerp image positions to collision point
                ClVector2d imageCur = pCurPoint.getImagePos();
                ClVector2d imageNext = pNextPoint.getImagePos();
                imagePos = ClVector2d.v2dLerp(imageCur, imageNext, t);
            }
        }

        return imagePos;
    }
}
