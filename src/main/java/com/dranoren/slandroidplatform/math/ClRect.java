package com.dranoren.slandroidplatform.math;

/**
 * Mutable axis-aligned rectangle. origin is the low corner and size the non-negative extent on x
 * and y. The copy constructor makes new vectors, so changing a copy never changes its source.
 */
public class ClRect {
    public ClRect() {
        origin = new ClVector2d();
        size = new ClVector2d();
    }

    public ClRect(float x, float y, float w, float h) {
        origin = new ClVector2d(x, y);
        size = new ClVector2d(w, h);
    }

    public ClRect(ClRect rect) {
        origin = new ClVector2d(rect.origin);
        size = new ClVector2d(rect.size);
    }

    public ClVector2d origin;
    public ClVector2d size;

}
