package com.dranoren.slandroidplatform.math;

/**
 * Result of SLCollision.collidePointLine. t is the unclamped projection factor (0 at the line
 * start, 1 at the end), projection the nearest point on the segment, distance the distance from
 * the point to it, and onLine whether the projection falls within the segment.
 */
public class PointLineResult {
    public float t;
    public ClVector2d projection;
    public float distance;
    public boolean onLine;

}
