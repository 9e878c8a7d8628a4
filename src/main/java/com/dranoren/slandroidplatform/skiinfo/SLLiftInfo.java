/*
 * Stores a lift line as an ordered sequence of points with GPS and image bounding boxes, and maps
 * a percentage of its GPS length to an image position. It applies the same rules as SLHikeInfo but
 * marks itself with data type 1.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.math.SLCollision;

public class SLLiftInfo extends SLDataInfo {
  public SLLiftInfo() {
    dataType = 1;
  }

  /**
   * The first point resets both boxes to zero size at itself, replacing whatever they held; each
   * later point expands them.
   */
  public void addPoint(SLLiftPoint point) {
    if (mpPoints.isEmpty()) {
      mBBox.origin.x = point.getGPSPos().x;
      mBBox.origin.y = point.getGPSPos().y;
      mBBox.size.x = 0.0f;
      mBBox.size.y = 0.0f;

      mImageBBox.origin.x = point.getImagePos().x;
      mImageBBox.origin.y = point.getImagePos().y;

      mImageBBox.size.x = 0.0f;
      mImageBBox.size.y = 0.0f;
    } else {
      mBBox = SLCollision.expandRect(mBBox,
          new ClVector2d(point.getGPSPos().x, point.getGPSPos().y));
      mImageBBox = SLCollision.expandRect(mImageBBox, point.getImagePos());
    }

    mpPoints.add(point);
  }

  /**
   * Pads only the GPS box, by 0.002; call it after the last addPoint, since later points grow the
   * box from the padded size.
   */
  public void endAddPoints() {
    mBBox = SLCollision.expandRectByDist(mBBox, 0.002f);
  }

  public SLDataPoint getStart() {
    return mpPoints.get(0);
  }

  public SLDataPoint getEnd() {
    return mpPoints.get(mpPoints.size() - 1);
  }

  /**
   * Returns (0,0) for fewer than two points, the stored end points at 0 percent or below and 100
   * percent or above, and otherwise an interpolation inside the segment holding the target GPS
   * length. Example: 25 percent of a single segment gives t = 0.25.
   */
  public ClVector2d getImagePos(int percent) {
    if (mpPoints.size() < 2)
      return new ClVector2d(0.0f, 0.0f);

    if (percent <= 0) {
      return mpPoints.get(0).getImagePos();
    }

    if (percent >= 100) {
      return mpPoints.get(mpPoints.size() - 1).getImagePos();
    }

    float length = 0.0f;

    for (int i = 1; i < mpPoints.size(); i++) {
      SLDataPoint first = mpPoints.get(i - 1);
      SLDataPoint second = mpPoints.get(i);

      float thisLength = 0.0f;

      ClVector3d gps0 = first.getGPSPos();
      ClVector3d gps1 = second.getGPSPos();

      ClVector2d fVec = new ClVector2d(gps0.x, gps0.y);
      ClVector2d sVec = new ClVector2d(gps1.x, gps1.y);

      thisLength = ClVector2d.v2dDistance(fVec, sVec);

      length += thisLength;
    }

    // percent / 100.0f is float division, so an integer percent such as 33 gives 0.33 rather than
    // 0.
    float requiredLength = length * (percent / 100.0f);

    float curLength = 0.0f;

    for (int i = 1; i < mpPoints.size(); i++) {
      SLDataPoint first = mpPoints.get(i - 1);
      SLDataPoint second = mpPoints.get(i);

      float thisLength = 0.0f;

      ClVector3d gps0 = first.getGPSPos();
      ClVector3d gps1 = second.getGPSPos();

      ClVector2d fVec = new ClVector2d(gps0.x, gps0.y);
      ClVector2d sVec = new ClVector2d(gps1.x, gps1.y);

      thisLength = ClVector2d.v2dDistance(fVec, sVec);

      if (curLength <= requiredLength && requiredLength <= (curLength + thisLength)) {
        // percentage t = (requiredLength - curLength)/thisLength

        float t = (requiredLength - curLength) / thisLength;

        ClVector2d posFirst = first.getImagePos();
        ClVector2d posSecond = second.getImagePos();

        return ClVector2d.v2dLerp(posFirst, posSecond, t);
      }

      // add to current
      curLength += thisLength;
    }

    return new ClVector2d(0.0f, 0.0f);
  }

}
