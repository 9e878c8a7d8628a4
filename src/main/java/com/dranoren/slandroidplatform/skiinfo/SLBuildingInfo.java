/*
 * Maps GPS positions to image positions for a set of points through a triangle mesh. addPoint
 * grows GPS and image bounding boxes, and endAddPoints pads the GPS box and builds the mesh.
 * Lookups take the first containing triangle, or else the first point's image position.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.SLCollision;

public class SLBuildingInfo extends SLDataInfoMesh {
    SLBuildingInfo() {
        dataType = 4;
    }

    /**
     * The first point seeds zero-size boxes at its own position, and later points expand them;
     * only x and y of the GPS position count.
     */
    public void addPoint(SLBuildingPoint point) {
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
            mImageBBox = SLCollision.expandRect(mImageBBox, point.getImagePos());
        }

        mpPoints.add(point);
    }

    public void endAddPoints() {
        // Pads only the GPS box, by 0.00001, before the mesh is built.
        mBBox = SLCollision.expandRectByDist(mBBox, 0.00001f);
        buildTriangleMesh();
    }

    public ClVector2d getImagePosFromGPS(ClVector2d gps) {
        //check to see if we're not positionally accurate.
        if (!isAccuratePosition()) {
            return getImagePos(100);
        }

        //find the triangle containing the position.
        int numTris = mpTriArray.size();
        // The first triangle whose ST coordinates pass evaluateSTValues supplies the result.
        for (int iTri=0; iTri < numTris; iTri++) {
            SLDataTri curTri = mpTriArray.get(iTri);
            ClVector2d stCoord = curTri.collideGPS(gps);
            if (curTri.evaluateSTValues(stCoord)) {
                return curTri.getImagePosFromSTValues(stCoord);
            }
        }
        return getImagePos(100);
    }

    /**
     * Gives a zero vector when there are no points.
     */
    private ClVector2d getImagePos(int percentage) {
        if (mpPoints.isEmpty())
            return new ClVector2d();

        SLDataPoint point = mpPoints.get(0);
        return new ClVector2d(point.getImagePos());
    }
}
