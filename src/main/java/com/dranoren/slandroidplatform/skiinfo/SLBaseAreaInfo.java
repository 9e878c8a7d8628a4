/*
 * Maps GPS positions to image positions with a triangle mesh over the added points. addPoint grows
 * a GPS box and an image box, and endAddPoints pads the GPS box and builds the mesh. Lookups
 * interpolate inside the first matching triangle and otherwise fall back to the first point.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.SLCollision;

public class SLBaseAreaInfo extends SLDataInfoMesh {
    SLBaseAreaInfo() {
        dataType = 9;
    }

    /**
     * The first point seeds zero-size boxes at its own position and later points only expand them,
     * so GPS x values 1, 3, 2 give a box spanning 1 to 3; the GPS box uses only x and y.
     */
    public void addPoint(SLBaseAreaPoint point) {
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
        // Only the GPS box is padded; the image box keeps its exact extent.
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
        // The first triangle whose ST coordinates pass evaluateSTValues wins, so overlapping
        // triangles resolve in mpTriArray order.
        for (int iTri=0; iTri < numTris; iTri++) {
            SLDataTri curTri = mpTriArray.get(iTri);
            ClVector2d stCoord = curTri.collideGPS(gps);
            if (curTri.evaluateSTValues(stCoord)) {
                return curTri.getImagePosFromSTValues(stCoord);
            }
        }

        //outside of mesh, fall back to the first point.
        return getImagePos(100);
    }

    /**
     * Gives a zero vector when no points exist, otherwise a new vector built from the first
     * point's image position.
     */
    private ClVector2d getImagePos(int percentage) {
        if (mpPoints.isEmpty())
            return new ClVector2d();

        SLDataPoint point = mpPoints.get(0);
        return new ClVector2d(point.getImagePos());
    }
}
