/*
 * Checks SLCollision's point-to-segment and rectangle helpers with small hand-picked numbers. The
 * first test places points beside the segment, past its end and before its start, and also uses a
 * zero-length segment. The second grows a rectangle to points left of it, right of it and inside
 * it, then hit-tests the source rectangle to show it kept its bounds.
 */
package com.dranoren.slandroidplatform.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SLCollisionTest {

    @Test
    public void pointLineReportsUnclampedTAndOnLineOnlyWithinTheSegment() {
        // The segment runs along the x axis from 0 to 10, so t is the point's x divided by 10.
        ClVector2d start = new ClVector2d(0f, 0f);
        ClVector2d end = new ClVector2d(10f, 0f);

        // For (4,3), t = 4/10 = 0.4 lies within 0..1, and the distance is the y offset 3.
        PointLineResult inside = SLCollision.collidePointLine(start, end, new ClVector2d(4f, 3f));
        assertTrue(inside.onLine);
        assertEquals(0.4f, inside.t, 1e-6f);
        assertEquals(3f, inside.distance, 1e-6f);

        // For (15,3), t = 1.5 is reported unclamped, but the projection is the end object itself.
        // The distance is measured from (10,0): sqrt(5² + 3²) = sqrt(34).
        PointLineResult beyond = SLCollision.collidePointLine(start, end, new ClVector2d(15f, 3f));
        assertFalse(beyond.onLine);
        assertEquals(1.5f, beyond.t, 1e-6f);
        assertSame(end, beyond.projection);
        assertEquals((float) Math.sqrt(34), beyond.distance, 1e-5f);

        // For (-2,0), t = -0.2, and the projection is the start object.
        PointLineResult before = SLCollision.collidePointLine(start, end, new ClVector2d(-2f, 0f));
        assertFalse(before.onLine);
        assertTrue(before.t < 0f);
        assertSame(start, before.projection);

        // A degenerate segment never counts as on the line, even for its own point.
        PointLineResult degenerate = SLCollision.collidePointLine(start, new ClVector2d(0f, 0f), start);
        // With zero length, t is reported as 0.
        assertFalse(degenerate.onLine);
        assertEquals(0f, degenerate.t, 0f);
    }

    @Test
    public void expandRectGrowsToThePointAndLeavesTheOriginalUnchanged() {
        // Origin (10,0) and size 5 by 5, so the rectangle spans x 10..15 and y 0..5.
        ClRect rect = new ClRect(10f, 0f, 5f, 5f);

        // (4,2) lies to the left: the origin moves to 4, and the width becomes 15 - 4 = 11, so the
        // right edge stays at 15.
        ClRect left = SLCollision.expandRect(rect, new ClVector2d(4f, 2f));
        assertEquals(4f, left.origin.x, 0f);
        assertEquals(11f, left.size.x, 0f);

        // (20,7): the origin stays, the width becomes 20 - 10 = 10, and the height becomes 7 - 0 =
        // 7.
        ClRect right = SLCollision.expandRect(rect, new ClVector2d(20f, 7f));
        assertEquals(10f, right.origin.x, 0f);
        assertEquals(10f, right.size.x, 0f);
        assertEquals(7f, right.size.y, 0f);

        // A point already inside leaves origin and size as they were.
        ClRect inside = SLCollision.expandRect(rect, new ClVector2d(12f, 1f));
        assertEquals(10f, inside.origin.x, 0f);
        assertEquals(5f, inside.size.x, 0f);

        // The source rectangle is a separate copy and keeps its values.
        assertEquals(10f, rect.origin.x, 0f);
        assertEquals(5f, rect.size.x, 0f);
        assertEquals(5f, rect.size.y, 0f);
        // (15,5) is the far corner and counts as inside, so the edges are inclusive. (4,2) falls
        // outside the original span, so the left expansion did not reach it.
        assertTrue(SLCollision.collidePointAABBRect(new ClVector2d(15f, 5f), rect));
        assertFalse(SLCollision.collidePointAABBRect(new ClVector2d(4f, 2f), rect));
    }
}
