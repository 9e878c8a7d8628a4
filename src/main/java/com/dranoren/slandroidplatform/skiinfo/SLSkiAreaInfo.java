/*
 * Models a ski area as GPS and image point pairs, triangulated into a mesh that maps GPS positions
 * onto the map image. endAddPoints pads the GPS box by 0.00001, then builds the mesh, so it must
 * run after the last point and before any lookup.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.SLCollision;

public class SLSkiAreaInfo extends SLDataInfoMesh
{
    /**
     * Package-private; sets the inherited dataType code to 3.
     */
    SLSkiAreaInfo()
    {
        super();
        dataType = 3;
    }

    public void addPoint(SLSkiAreaPoint thisPoint)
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

    public void endAddPoints()
    {
        final float kDefBBoxPad = 0.00001f;

        mBBox = SLCollision.expandRectByDist(mBBox, kDefBBoxPad);

        buildTriangleMesh();
    }

    /**
     * Returns the first triangle, in mesh order, whose st values pass evaluateSTValues. If
     * isAccuratePosition fails or no triangle matches, falls back to the first point's image
     * position.
     */
    public ClVector2d getImagePosFromGPS(ClVector2d gpsPos)
    {
        if (!isAccuratePosition())
        {
            return getImagePos(100);
        }

        for (int iTri = 0; iTri < mpTriArray.size(); iTri++)
        {
            SLDataTri pTri = mpTriArray.get(iTri);

            // Collide triangle
            ClVector2d st = pTri.collideGPS(gpsPos);
            if (pTri.evaluateSTValues(st))
            {
                return pTri.getImagePosFromSTValues(st);
            }
        }

        return getImagePos(100);
    }

    /**
     * Ignores the percentage; returns a new vector copied from the first point's image position,
     * or a default vector when there are no points.
     */
    private ClVector2d getImagePos(int iCompletionPercentage)
    {
        if (mpPoints.isEmpty())
        {
            return new ClVector2d();
        }

        SLDataPoint pPoint = mpPoints.get(0);
        return new ClVector2d(pPoint.getImagePos());
    }
}
