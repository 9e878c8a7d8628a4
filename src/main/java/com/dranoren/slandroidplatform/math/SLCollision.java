package com.dranoren.slandroidplatform.math;

/**
 * Geometry helpers on ClRect and ClVector2d, plus great-circle distance between latitude/longitude
 * pairs given in degrees.
 */
public class SLCollision {
    /**
     * Haversine distance on a sphere of radius 3963.1676 miles. Swapping the two points gives the
     * same result, and identical points give 0.
     */
    static public double getDistanceFromLatLonInMiles(double prevLatitude, double prevLangitude, double curLatitude, double curLangitude) {
        double dLat = deg2rad(curLatitude - prevLatitude);
        double dLon = deg2rad(curLangitude - prevLangitude);

        // a is the squared half-chord between the points on a unit sphere, so it lies between 0
        // and 1. The cosines shrink the longitude term toward the poles.
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.sin(dLon / 2) * Math.sin(dLon / 2) *
                                Math.cos(deg2rad(prevLatitude)) * Math.cos(deg2rad(curLatitude))
        ;

        // c is the central angle in radians. atan2 of the two roots gives it without calling asin.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        // 3963.1676 is the earth's radius in miles. One degree of latitude is 3963.1676 * π / 180,
        // about 69.17 miles.
        return 3963.1676 * c; // Distance in miles
    }

    /**
     * Example: 180 degrees gives π and 90 gives π / 2.
     */
    private static double deg2rad(double deg) {
        return deg * (Math.PI / 180);
    }

    /**
     * The same distance scaled by 5280 feet per mile. One degree of latitude comes to about
     * 365,200 feet.
     */
    static public double getDistanceFromLatLonInFeet(double prevLatitude, double prevLangitude, double curLatitude, double curLangitude) {
        return 5280 * getDistanceFromLatLonInMiles(prevLatitude, prevLangitude, curLatitude, curLangitude);
    }




    /**
     * Grows the rectangle on x and y just enough to take in the point. A point already inside
     * leaves origin and size at their starting values. The comparisons treat origin as the low
     * corner, so size.x and size.y must not be negative.
     */
    public static ClRect expandRect(ClRect rectOriginal, ClVector2d vOtherPoint)
    {
        ClRect rRectToRet = new ClRect(rectOriginal);
        // Expand Size is x and y is different
        if (vOtherPoint.x < rectOriginal.origin.x)
        {
            // Left of the box: the origin moves to the point and the width grows by the same gap,
            // so the right edge stays put. Example: origin.x 10, size.x 5, point 4 gives origin 4,
            // size 11, spanning 4 to 15.
            rRectToRet.size.x += rectOriginal.origin.x - vOtherPoint.x;
            rRectToRet.origin.x = vOtherPoint.x;
        }
        else if (vOtherPoint.x > (rectOriginal.origin.x + rectOriginal.size.x))
        {
            // Right of the box: the origin stays and the width is reset to reach the point.
            // Example: origin.x 10, size.x 5, point 20 gives size 10, spanning 10 to 20.
            rRectToRet.size.x = (vOtherPoint.x - rectOriginal.origin.x);
        }

        if (vOtherPoint.y < rectOriginal.origin.y)
        {
            rRectToRet.size.y += (rectOriginal.origin.y - vOtherPoint.y);
            rRectToRet.origin.y = vOtherPoint.y;
        }
        else if (vOtherPoint.y > (rectOriginal.origin.y + rectOriginal.size.y))
        {
            rRectToRet.size.y = (vOtherPoint.y - rectOriginal.origin.y);
        }

        return rRectToRet;
    }


    /**
     * Same as expandRect for a 3D point. z is ignored.
     */
    public static ClRect expandRectVect3(ClRect rectOriginal, ClVector3d vOtherPoint)
    {
        ClRect rRectToRet = new ClRect(rectOriginal);
        // Expand Size is x and y is different
        if (vOtherPoint.x < rectOriginal.origin.x)
        {
            rRectToRet.size.x += rectOriginal.origin.x - vOtherPoint.x;
            rRectToRet.origin.x = vOtherPoint.x;
        }
        else if (vOtherPoint.x > (rectOriginal.origin.x + rectOriginal.size.x))
        {
            rRectToRet.size.x = (vOtherPoint.x - rectOriginal.origin.x);
        }

        if (vOtherPoint.y < rectOriginal.origin.y)
        {
            rRectToRet.size.y += (rectOriginal.origin.y - vOtherPoint.y);
            rRectToRet.origin.y = vOtherPoint.y;
        }
        else if (vOtherPoint.y > (rectOriginal.origin.y + rectOriginal.size.y))
        {
            rRectToRet.size.y = (vOtherPoint.y - rectOriginal.origin.y);
        }

        return rRectToRet;
    }

    //--------------------------------------------------------------------------------------------

    public static ClRect expandRectByDist(ClRect rectOriginal, float fDist)
    {
        // Pads every side by fDist, so each size grows by twice that. Example: origin (0, 0), size
        // (10, 10), fDist 2 gives origin (-2, -2), size (14, 14). A negative fDist shrinks the
        // rectangle.
        ClRect rRectToRet = new ClRect(rectOriginal);
        // Expand Size is x and y is the same

        rRectToRet.origin.x -= fDist;
        rRectToRet.origin.y -= fDist;

        rRectToRet.size.x += (fDist * 2.0f);
        rRectToRet.size.y += (fDist * 2.0f);

        return rRectToRet;
    }


    //--------------------------------------------------------------------------------------------

    public static boolean collidePointAABBRect(ClVector2d point, ClRect rectToTest)
    {
        // Edges count as inside. With a negative size, no point passes.
        return point.x >= rectToTest.origin.x && point.x <= rectToTest.origin.x + rectToTest.size.x &&
                point.y >= rectToTest.origin.y && point.y <= rectToTest.origin.y + rectToTest.size.y;

    }

    /**
     * Nearest point on segment lineStart-lineEnd to point. t is the unclamped projection factor, 0
     * at lineStart and 1 at lineEnd. onLine is true only when the projection falls within a
     * non-degenerate segment, ends included. When the projection clamps to an end,
     * result.projection is that same argument object, not a new vector.
     */
    public static PointLineResult collidePointLine(final ClVector2d lineStart,
                                                   final ClVector2d lineEnd,
                                                   final ClVector2d point)
    {
        PointLineResult result = new PointLineResult() ;

        // the projection factor along the line (not clamped)
        float t;

        // lineVec only feeds dotLine, the squared length, which is the same whichever way the
        // subtraction runs.
        final ClVector2d lineVec = ClVector2d.v2dSub(lineStart,lineEnd);
        final ClVector2d pointVec = ClVector2d.v2dSub(point,lineStart);
        float dotLine = ClVector2d.v2dDotProduct(lineVec,lineVec);

        // test for the case that 'lineStart' == 'lineEnd'
        if (dotLine == 0.0f)
        {
            // move on the projection to 'lineStart', which is also 'lineEnd'
            t = 0.0f;

            result.t = t;
            result.projection = lineStart;
            result.distance = ClVector2d.v2dDistance(point,lineStart);
            // onLine stays false even when point equals lineStart.
            result.onLine = false;
            return result;
        }

        // project 'point' onto the line (t factor)
        t = ClVector2d.v2dDotProduct(pointVec,ClVector2d.v2dSub(lineEnd,lineStart));
        // Example: lineStart (0, 0), lineEnd (10, 0), point (15, 3) gives t = 150 / 100 = 1.5. The
        // end branch below then returns distance √34, about 5.83.
        t /= dotLine;


        // outside of line segment, clamp to 'lineStart'
        if (t < 0.0)
        {
            result.t = t;
            result.projection = lineStart;
            result.distance = ClVector2d.v2dDistance(point,lineStart);
            result.onLine = false;
            return result;
        }

        // outside of line segment, clamp to 'lineEnd'
        if (t > 1.0)
        {
            result.t = t;
            result.projection = lineEnd;
            result.distance = ClVector2d.v2dDistance(point,lineEnd);
            result.onLine = false;
            return result;
        }

        // inside of line segment
        final ClVector2d projectedPoint = ClVector2d.v2dLerp(lineStart, lineEnd, t);

        result.t = t;
        result.projection = projectedPoint;
        result.distance = ClVector2d.v2dDistance(point, projectedPoint);
        result.onLine = true;
        return result;
    }


    /**
     * True when segment A crosses segment B. Parallel and collinear segments never count, even
     * when they overlap. The intersection factors are never divided out: each bound is tested by
     * comparing signs and sizes against cLineA.
     */
    public static boolean collideLineLine( ClVector2d lineAStart,
                                           ClVector2d lineAEnd,
                                           ClVector2d lineBStart,
                                           ClVector2d lineBEnd)

    {
        double  x21,y21,x34,y34,x13,y13;
        double cLineA,cTriArea1,cTriArea2;//cross products

        final double p1x = lineAStart.x;
        final double p2x = lineAEnd.x;
        final double p3x = lineBStart.x;
        final double p4x = lineBEnd.x;
        final double p1y = lineAStart.y;
        final double p2y = lineAEnd.y;
        final double p3y = lineBStart.y;
        final double p4y = lineBEnd.y;

        // this is an inlined implementation of a general line intersection method.

        x21 = p2x - p1x;  /* vector 1 */
        y21 = p2y - p1y;
        x34 = p4x - p3x;  /* vector 2 */
        y34 = p4y - p3y;

        // cLineA is the cross product of the two directions and the shared denominator of both
        // factors. Example: A (0,0)-(2,2) and B (0,2)-(2,0) give -8. The 1.0e-9 threshold below is
        // absolute, so two perpendicular segments of length 1.0e-5 give 1.0e-10 and count as
        // parallel.
        cLineA = (x21 * y34) - (x34 * y21);

        // test for parallel lines
        if( Math.abs(cLineA) < 1.0e-9 )  //cross product epsilon = +/- 1x10^-9
        {
            //** note collinearity is not considered intersecting here
            return false;
        }
        // With the denominator's sign kept, "factor < 0" becomes "numerator sign differs from the
        // denominator's".
        boolean denomPositive = cLineA > 0.0;

        x13 = p1x - p3x;
        y13 = p1y - p3y;

        // numerator of the intersection factor on line B
        cTriArea2 = x21 * y13 - y21 * x13;
        // A zero numerator, A meeting B's start, is kept. Example continued: cTriArea2 = -4, so
        // the factor on B is -4 / -8 = 0.5.
        if( cTriArea2 != 0.0 && (cTriArea2 < 0.0) == denomPositive )
            return false;//no intersection

        // numerator of the intersection factor on line A
        cTriArea1 = x34 * y13 - y34 * x13;
        // Example continued: cTriArea1 = -4, so the factor on A is 0.5, and the final test returns
        // true.
        if( cTriArea1 != 0.0 && (cTriArea1 < 0.0) == denomPositive )
            return false;//no intersection

        // both factors must be <= 1 to be within the segments
        return (cTriArea2 > cLineA) != denomPositive && (cTriArea1 > cLineA) != denomPositive;
    }

    /**
     * Same test as collideLineLine, but it also returns false when the crossing lies within 2% of
     * A's length from either end of A. Segment B gets no such margin.
     */
    public static boolean collideLineLineWithEpsilon( ClVector2d lineAStart,
                                                      ClVector2d lineAEnd,
                                                      ClVector2d lineBStart,
                                                      ClVector2d lineBEnd)

    {
        double  x21,y21,x34,y34,x13,y13;
        double cLineA,cTriArea1,cTriArea2;//cross products

        final double p1x = lineAStart.x;
        final double p2x = lineAEnd.x;
        final double p3x = lineBStart.x;
        final double p4x = lineBEnd.x;
        final double p1y = lineAStart.y;
        final double p2y = lineAEnd.y;
        final double p3y = lineBStart.y;
        final double p4y = lineBEnd.y;
        final double dEpsilon = 1.0e-9;

        // this is an inlined implementation of a general line intersection method.

        x21 = p2x - p1x;  /* vector 1 */
        y21 = p2y - p1y;
        x34 = p4x - p3x;  /* vector 2 */
        y34 = p4y - p3y;

        cLineA = (x21 * y34) - (x34 * y21);

        // test for parallel lines
        if( Math.abs(cLineA) < dEpsilon)  //cross product epsilon = +/- 1x10^-9
        {
            //** note collinearity is not considered intersecting here
            return false;
        }
        boolean denomPositive = cLineA > 0.0;

        x13 = p1x - p3x;
        y13 = p1y - p3y;

        // numerator of the intersection factor on line B
        cTriArea2 = x21 * y13 - y21 * x13;
        if( cTriArea2 != 0.0 && (cTriArea2 < 0.0) == denomPositive )
            return false;//no intersection

        // numerator of the intersection factor on line A
        cTriArea1 = x34 * y13 - y34 * x13;
        if( (cTriArea1 < 0.0) == denomPositive )
            return false;//no intersection

        // both factors must be <= 1 to be within the segments
        if ((cTriArea2 > cLineA) == denomPositive || (cTriArea1 > cLineA) == denomPositive)
            return false;

        // cTriArea1 / cLineA is the factor along A. Example: for an A of length 100, a crossing
        // closer than 2 units to either end is dropped.
        if( Math.abs(cTriArea1/cLineA) < 0.02 || Math.abs(cTriArea1/cLineA) > 0.98 ){
            // ignore intersections close to either end of line A
            return false;
        }

        // there is an intersection
        return true;
    }


}
