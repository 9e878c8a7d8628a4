/*
 * A triangle with paired GPS and image corners, used to map a GPS position onto the image.
 * collideGPS gives barycentric s and t, evaluateSTValues checks that they lie inside, and
 * getImagePosFromSTValues blends the image corners with the same weights.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;

public class SLDataTri {
	
	private ClVector2d mImagePos[];
	private ClVector3d mGPSPos[];

	public SLDataTri() {
		mImagePos = new ClVector2d[3];
		mGPSPos = new ClVector3d[3];
	}

	/**
	 * Stores the passed vector itself in the slot; ids 0 to 2 are the only valid slots.
	 */
	public void setImagePos(int id, ClVector2d pos) {
		mImagePos[id] = pos;
	}

	public void setGPSPos(int id, ClVector3d pos) {
		mGPSPos[id] = pos;
	}

	public ClVector2d getImagePos(int id) {
		return mImagePos[id];
	}

	public ClVector3d getGPSPos(int id) {
		return mGPSPos[id];
	}
	
	/**
	 * s and t are the weights of corners 1 and 2, divided by twice the absolute signed area so
	 * that corner order does not flip their sign. Example: corners (0,0),(1,0),(0,1) and pos
	 * (0.25,0.5) give fA 0.5 and a result of (0.25,0.5).
	 */
	public ClVector2d collideGPS(ClVector2d pos) {
	    ClVector2d result = new ClVector2d(0, 0);

	    double x = pos.x;
	    double y = pos.y;

	    double p0x = mGPSPos[0].x;
	    double p0y = mGPSPos[0].y;

	    double p1x = mGPSPos[1].x;
	    double p1y = mGPSPos[1].y;

	    double p2x = mGPSPos[2].x;
	    double p2y = mGPSPos[2].y;

	    double fA = 0.5 * (-p1y * p2x + p0y * (-p1x + p2x) + p0x * (p1y - p2y) + p1x * p2y);

	    double sign = 1.0;

	    if (fA < 0.0) {
	        sign = -1.0;
	    }

	    double s = (p0y * p2x - p0x * p2y + (p2y - p0y) * x + (p0x - p2x) * y) * sign;
	    double t = (p0x * p1y - p0y * p1x + (p0y - p1y) * x + (p1x - p0x) * y) * sign;

	    fA = (fA < 0.0) ? -fA : fA;

	    result.x = (float)(s / (2 * fA));
	    result.y = (float)(t / (2 * fA));

	    return result;
	}

	public boolean evaluateSTValues(ClVector2d values) {
		// Written with negations so that a NaN from a zero-area triangle fails the test and
		// returns false.
		if (!(values.x >= 0.0f) || !(values.x <= 1.0f) || !(values.y >= 0.0f) || !(values.y <= 1.0f)) {
			return false;
		}

		// The implied weight of corner 0 must also be non-negative, so any s+t above 1 lies
		// outside.
		float fW = 1.0f - values.x - values.y;

		if (fW < 0.0f) {
			return false;
		}

		return true;
	}

	public ClVector2d getImagePosFromSTValues(ClVector2d values) {
		ClVector2d result;

		float s = values.x;
		float t = values.y;

		// we have barycentric coords, so now to
		// create the final position, we use the image pos of the
		// three triangle vertices s,t are the values used to calculate the
		// final xy point.

		// p0 + s*(p1 - p0) + t*(p2 - p0)
		// (1-s-t)*p0 + s*p1 + t*p2

		float x0 = mImagePos[0].x;
		float y0 = mImagePos[0].y;

		float x1 = mImagePos[1].x;
		float y1 = mImagePos[1].y;

		float x2 = mImagePos[2].x;
		float y2 = mImagePos[2].y;

		float x = x0 + s * (x1 - x0) + t * (x2 - x0);
		float y = y0 + s * (y1 - y0) + t * (y2 - y0);

		result = new ClVector2d(x, y);

		return result;
	}
	

}
