package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector3d;

import java.util.Date;

/**
 * Result of SLResortData.getMapLocation: the resort object a position was matched to. info is
 * null when the position is in the resort but on no object. percentage is the 0..1 progress
 * along the object, highestPercentage the furthest progress reached on the same object, t the
 * raw projection factor on segment pointNum. timestamp is when the result was made.
 */
public class SLMapResult {
    public SLDataInfo info;
    public SLDataPoint point;
    public int pointNum;
    public float percentage;
    public float highestPercentage;
    public float t;
    public float distanceGPS;
    public float distanceFeet;
    public float distanceToStartFeet;
    public float distanceToEndFeet;
    public ClVector3d gpsPos;
    public boolean inResort;
    public double userLatitude;
    public double userLongitude;
    public Date timestamp = new Date();
}
