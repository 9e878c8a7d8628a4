/*
 * Mutable three-component float vector with static helpers for arithmetic, dot product, length,
 * normalization and linear interpolation. Each helper either allocates a result vector or, in the
 * InPlace variants, overwrites its first argument. Length and normalization are derived from the
 * dot product.
 */
package com.dranoren.slandroidplatform.math;

public class ClVector3d {
    public ClVector3d() {
        x = 0;
        y = 0;
        z = 0;
    }

    public ClVector3d(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Each double is narrowed to float, so inputs lose precision beyond roughly seven significant
     * digits.
     */
    public ClVector3d(double x, double y, double z) {
        this.x = (float)x;
        this.y = (float)y;
        this.z = (float)z;
    }

    public ClVector3d(float n) {
        x = n;
        y = n;
        z = n;
    }

    public ClVector3d(ClVector3d vec) {
        x = vec.x;
        y = vec.y;
        z = vec.z;
    }

    public static ClVector3d v3dZero() {
        return new ClVector3d();
    }

    public static void v3dZeroInPlace(ClVector3d vec) {
        vec.x = 0.f;
        vec.y = 0.f;
        vec.z = 0.f;
    }

    /**
     * Allocates a fresh vector and leaves the input unchanged, whereas v3dNegateInPlace flips the
     * signs on the passed object.
     */
    public static ClVector3d v3dNegate(ClVector3d vec) {
        ClVector3d res = new ClVector3d();
        res.x = -vec.x;
        res.y = -vec.y;
        res.z = -vec.z;
        return res;
    }

    public static void v3dNegateInPlace(ClVector3d vec) {
        vec.x *= -1.0f;
        vec.y *= -1.0f;
        vec.z *= -1.0f;
    }

    public static ClVector3d v3dSub(ClVector3d v1, ClVector3d v2) {
        return new ClVector3d(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z);
    }

    /**
     * Subtracts the same scalar from all three components: (5,5,5) minus 2 gives (3,3,3).
     */
    public static ClVector3d v3dSubFloat(ClVector3d v1, float value) {
        return new ClVector3d(v1.x - value, v1.y - value, v1.z - value);
    }

    public static void v3dSubInPlace(ClVector3d v1, ClVector3d v2) {
        v1.x -= v2.x;
        v1.y -= v2.y;
        v1.z -= v2.z;
    }

    public static void v3dSubFloatInPlace(ClVector3d v1, float value) {
        v1.x -= value;
        v1.y -= value;
        v1.z -= value;
    }

    public static ClVector3d v3dAdd(ClVector3d v1, ClVector3d v2) {
        return new ClVector3d(v1.x + v2.x, v1.y + v2.y, v1.z + v2.z);
    }

    public static ClVector3d v3dAddFloat(ClVector3d v1, float value) {
        return new ClVector3d(v1.x + value, v1.y + value, v1.z + value);
    }

    public static void v3dAddInPlace(ClVector3d v1, ClVector3d v2) {
        v1.x += v2.x;
        v1.y += v2.y;
        v1.z += v2.z;
    }

    public static void v3dAddFloatInPlace(ClVector3d v1, float value) {
        v1.x += value;
        v1.y += value;
        v1.z += value;
    }

    /**
     * Component-wise product, not a dot or cross product: (1,2,3) times (4,5,6) gives (4,10,18).
     */
    public static ClVector3d v3dMult(ClVector3d v1, ClVector3d v2) {
        return new ClVector3d(v1.x * v2.x, v1.y * v2.y, v1.z * v2.z);
    }

    public static ClVector3d v3dMultFloat(ClVector3d v1, float value) {
        return new ClVector3d(v1.x * value, v1.y * value, v1.z * value);
    }

    public static void v3dMultInPlace(ClVector3d v1, ClVector3d v2) {
        v1.x *= v2.x;
        v1.y *= v2.y;
        v1.z *= v2.z;
    }

    public static void v3dMultFloatInPlace(ClVector3d v1, float value) {
        v1.x *= value;
        v1.y *= value;
        v1.z *= value;
    }

    /**
     * Float division per component, so a zero component in v2 produces Infinity or NaN in that
     * slot instead of an exception.
     */
    public static ClVector3d v3div(ClVector3d v1, ClVector3d v2) {
        return new ClVector3d(v1.x / v2.x, v1.y / v2.y, v1.z / v2.z);
    }

    public static ClVector3d v3dDivFloat(ClVector3d v1, float value) {
        return new ClVector3d(v1.x / value, v1.y / value, v1.z / value);
    }

    public static void v3dDivInPlace(ClVector3d v1, ClVector3d v2) {
        v1.x /= v2.x;
        v1.y /= v2.y;
        v1.z /= v2.z;
    }

    public static void v3dDivFloatInPlace(ClVector3d v1, float value) {
        v1.x /= value;
        v1.y /= value;
        v1.z /= value;
    }

    public static float v3dDotProduct(ClVector3d v1, ClVector3d v2) {
        return v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
    }

    /**
     * Square root of the dot product with itself, computed in double and cast back, so (2,3,6)
     * gives 7.
     */
    public static float v3dMagnitude(ClVector3d v) {
        return (float) Math.sqrt((double) v3dDotProduct(v, v));
    }
    /**
     * Multiplies by one over the magnitude to get a unit vector in the same direction. A zero
     * vector yields NaN in every component.
     */
    public static ClVector3d v3dNormalize(ClVector3d v) {
        float scale = 1.0f / v3dMagnitude(v);
        return new ClVector3d(v.x * scale, v.y * scale, v.z * scale);
    }

    /**
     * Rewrites v itself, so its original length is lost unless the caller read v3dMagnitude
     * beforehand.
     */
    public static void v3dNormalizeInPlace(ClVector3d v) {
        float scale = 1.0f / v3dMagnitude(v);
        v.x *= scale;
        v.y *= scale;
        v.z *= scale;
    }

    /**
     * Returns v1 at t=0 and v2 at t=1. A t outside 0..1 extrapolates: t=-1 from (0,0,0) toward
     * (1,2,3) gives (-1,-2,-3).
     */
    public static ClVector3d v3dLerp(ClVector3d v1, ClVector3d v2, float t) {
        ClVector3d v = new ClVector3d();
        float s = 1.0f - t;
        v.x = v1.x * s + v2.x * t;
        v.y = v1.y * s + v2.y * t;
        v.z = v1.z * s + v2.z * t;
        return v;
    }

    /**
     * Public and mutable; the helpers access these components directly, and callers may too.
     */
    public float x, y, z;
}
