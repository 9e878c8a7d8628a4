/*
 * Maps GPS positions to image positions through a triangle mesh, like the other mesh types. Each
 * added point is also recorded as a separate SLBowlAreaPoint in mpOriginalPoints, which
 * getOriginalPoints returns instead of mpPoints. Lookups fall back to the first point's image
 * position when inaccurate or outside every triangle.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.SLCollision;

import java.util.ArrayList;

public class SLBowlAreaInfo extends SLDataInfoMesh {

    /**
     * Kept apart from mpPoints, so changes to the mesh point list do not change this list.
     */
    protected ArrayList<SLDataPoint> mpOriginalPoints = new ArrayList<SLDataPoint>();

    SLBowlAreaInfo() {
        dataType = 8;
    }

    public void addPoint(SLBowlAreaPoint point) {

        // The copy takes the GPS position, image position and point type fields, and is added to
        // mpOriginalPoints before the bounding boxes are updated.
        SLBowlAreaPoint p = new SLBowlAreaPoint();
        p.mGPSPos = point.mGPSPos;
        p.mImagePos = point.mImagePos;
        p.mPointType = point.mPointType;
        mpOriginalPoints.add(p);

        // The first point seeds zero-size boxes at its position, and each later point expands
        // them.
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

        // Preset to the first point's image position, which is returned unchanged when no triangle
        // contains the position.
        ClVector2d imgPos = getImagePos(100);

        for (int iTri=0; iTri < numTris; iTri++) {
            SLDataTri curTri = mpTriArray.get(iTri);
            ClVector2d stCoord = curTri.collideGPS(gps);
            if (curTri.evaluateSTValues(stCoord)) {
                imgPos = curTri.getImagePosFromSTValues(stCoord);
                // Stops at the first matching triangle, so earlier triangles in mpTriArray take
                // priority.
                break;
            }
        }

        return imgPos;
    }

    private ClVector2d getImagePos(int percentage) {
        if (mpPoints.isEmpty())
            return new ClVector2d();

        SLDataPoint point = mpPoints.get(0);
        return new ClVector2d(point.getImagePos());
    }

    @Override
    public ArrayList<SLDataPoint> getOriginalPoints() {
        return mpOriginalPoints;
    }
}
