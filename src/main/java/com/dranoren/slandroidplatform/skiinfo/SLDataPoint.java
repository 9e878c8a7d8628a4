/*
 * Holds one map point: its kind (start, end or ordinary point), its position on the map image and
 * its GPS position, all set together through setPoint.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.ClVector3d;

public abstract class SLDataPoint {

	
	protected ePointType mPointType;
	protected ClVector2d mImagePos;
	protected ClVector3d mGPSPos;
	
	public enum ePointType {
		ePointStart,
		ePointEnd, 
		ePointPoint,
	}

	
	public void setPoint(ePointType type, ClVector2d imagePos, ClVector3d gpsPos) {
		mPointType = type;
		mImagePos = new ClVector2d(imagePos);
		mGPSPos = new ClVector3d(gpsPos);
	}
	
	public ePointType getPointType() { return mPointType; }
	/**
	 * The getters return the stored vector objects themselves, so changing a returned vector
	 * changes the point.
	 */
	public ClVector2d getImagePos() { return mImagePos; }
	public ClVector3d getGPSPos() { return mGPSPos; }
	
}
