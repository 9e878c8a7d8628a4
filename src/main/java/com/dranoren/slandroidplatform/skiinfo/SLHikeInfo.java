/*
 * Stores a hike trail as an ordered polyline of points and keeps a GPS bounding box and an image
 * bounding box up to date as points are added. endAddPoints pads only the GPS box once adding is
 * done. getImagePos maps a percentage of the trail's GPS length to an image position.
 * getImagePosFromGPS maps a GPS position to the image position on its nearest segment.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.math.PointLineResult;
import com.dranoren.slandroidplatform.math.SLCollision;

import java.util.ArrayList;

public class SLHikeInfo extends SLDataInfo {

	SLHikeInfo() {
		super();
		dataType = 10;
	}

	/**
	 * The first point resets both boxes to zero size at itself; each later point grows them to
	 * include it.
	 */
	public void addPoint(SLHikePoint point) {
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
			mBBox = SLCollision.expandRect(mBBox, new ClVector2d(point.getGPSPos().x, point.getGPSPos().y));
			mImageBBox = SLCollision.expandRect(mImageBBox, point.getImagePos());
		}

		mpPoints.add(point);
	}

	public void endAddPoints() {
		// pad the rect by 0.002 degrees (roughly 200m) so nearby
		// trails are still found.
		mBBox = SLCollision.expandRectByDist(mBBox, 0.002f);
	}

	/**
	 * ArrayList.get throws on an empty trail, here and in getEnd.
	 */
	public SLDataPoint getStart() {
		return mpPoints.get(0);
	}

	public SLDataPoint getEnd() {
		return mpPoints.get(mpPoints.size() - 1);
	}

	/**
	 * Lengths use GPS x and y only, and the position is then interpolated between the image
	 * positions of the bracketing points. Example: segments of length 3 and 1 at 50 percent give a
	 * target of 2, which falls in the first segment at t = 2/3.
	 */
	public ClVector2d getImagePos(int percent) {
		if (mpPoints.size() < 2) {
			return new ClVector2d(0.0f, 0.0f);
		}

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

			ClVector3d gps0 = first.getGPSPos();
			ClVector3d gps1 = second.getGPSPos();

			ClVector2d fVec = new ClVector2d(gps0.x, gps0.y);
			ClVector2d sVec = new ClVector2d(gps1.x, gps1.y);

			length += ClVector2d.v2dDistance(fVec, sVec);
		}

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

		// Reached only when no segment brackets the target length.
		return new ClVector2d(0.0f, 0.0f);
	}
	
	public ClVector2d getImagePosFromGPS(ClVector2d pt) {
		// A segment no closer than this start value is never picked, leaving (0,0); fewer than two
		// points also leave (0,0).
		float shortestDistance = 9999.0f;
		ClVector2d closestImagePoint = new ClVector2d(0.0f, 0.0f);

		ArrayList<SLDataPoint> pts = getPoints();

		for (int i = 1; i < pts.size(); i++) {
			SLDataPoint ptBack = pts.get(i - 1);
			SLDataPoint ptFront = pts.get(i);

			ClVector3d gpsBack = ptBack.getGPSPos();
			ClVector3d gpsFront = ptFront.getGPSPos();

			ClVector2d v1 = new ClVector2d(gpsBack.x, gpsBack.y);
			ClVector2d v2 = new ClVector2d(gpsFront.x, gpsFront.y);

			PointLineResult result = SLCollision.collidePointLine(v1, v2, pt);

			// The comparison is strict, so on a tie the earlier segment is kept.
			if (result.distance < shortestDistance) {
				shortestDistance = result.distance;
				float lerpAmt = result.t;
				
				// t is clamped only below 0 on the first segment and above 1 on the last. Other
				// segments use it as given, even outside 0 to 1.
				if (result.t < 0.0f) {
					if (i == 1) {
						lerpAmt = 0.0f;
					}
				} else if (result.t > 1.0f) {
					if (i == pts.size() - 1) {
						lerpAmt = 1.0f;
					}
				}

				ClVector2d vImage = ClVector2d.v2dLerp(ptBack.getImagePos(), ptFront.getImagePos(), lerpAmt);

				closestImagePoint = vImage;
			}
		}

		return closestImagePoint;
	}
	
}
