/*
 * Mutable two-component float vector with static helpers. Most arithmetic helpers come in two
 * forms: one returns a new ClVector2d and leaves its arguments unchanged, and the InPlace form
 * overwrites its first argument instead. Magnitude, distance, normalization and angle all build on
 * the dot product.
 */
package com.dranoren.slandroidplatform.math;

public class ClVector2d {
    public ClVector2d() {
        x = 0;
        y = 0;
    }

    public ClVector2d(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Doubles are narrowed to float, so digits beyond about seven significant figures are lost.
     */
    public ClVector2d(double x, double y) {
        this.x = (float)x;
        this.y = (float)y;
    }


    public ClVector2d(float n) {
        x = n;
        y = n;
    }

    public ClVector2d(ClVector2d vec) {
        x = vec.x;
        y = vec.y;
    }

    public void set(float xn, float yn) {
        x = xn;
        y = yn;
    }

    public void set(double xn, double yn) {
        x = (float)xn;
        y = (float)yn;
    }

    public static ClVector2d v2dZero() {
        return new ClVector2d();
    }

    /**
     * Mutates the passed object, so every holder of that reference sees the zeroed values.
     */
    public static void v2dZeroInPlace(ClVector2d vec) {
        vec.x = 0.f;
        vec.y = 0.f;
    }

    public static ClVector2d v2dNegate(ClVector2d vec) {
        return new ClVector2d(-vec.x, -vec.y);
    }

    public static void v2dNegateInPlace(ClVector2d vec) {
        vec.x *= -1.0f;
        vec.y *= -1.0f;
    }

    /**
     * Computes v1 minus v2, so the argument order matters: (5,3) minus (2,1) gives (3,2).
     */
    public static ClVector2d v2dSub(ClVector2d v1, ClVector2d v2) {
        return new ClVector2d(v1.x-v2.x, v1.y-v2.y);
    }

    public static ClVector2d v2dSubFloat(ClVector2d v1, float value) {
        return new ClVector2d(v1.x-value, v1.y-value);
    }

    public static void v2dSubInPlace(ClVector2d v1, ClVector2d v2) {
        v1.x -= v2.x;
        v1.y -= v2.y;
    }

    public static void v2dSubFloatInPlace(ClVector2d v1, float value) {
        v1.x -= value;
        v1.y -= value;
    }

    public static ClVector2d v2dAdd(ClVector2d v1, ClVector2d v2) {
        return new ClVector2d(v1.x+v2.x, v1.y+v2.y);
    }

    public static ClVector2d v2dAddFloat(ClVector2d v1, float value) {
        return new ClVector2d(v1.x+value, v1.y+value);
    }

    public static void v2dAddInPlace(ClVector2d v1, ClVector2d v2) {
        v1.x += v2.x;
        v1.y += v2.y;
    }

    public static void v2dAddFloatInPlace(ClVector2d v1, float value) {
        v1.x += value;
        v1.y += value;
    }

    public static ClVector2d v2dMult(ClVector2d v1, ClVector2d v2) {
        return new ClVector2d(v1.x*v2.x, v1.y*v2.y);
    }

    public static ClVector2d v2dMultFloat(ClVector2d v1, float value)  {
        return new ClVector2d(v1.x*value, v1.y*value);
    }

    public static void v2dMultInPlace(ClVector2d v1, ClVector2d v2) {
        v1.x *= v2.x;
        v1.y *= v2.y;
    }

    public static void v2dMultFloatInPlace(ClVector2d v1, float value)  {
        v1.x *= value;
        v1.y *= value;
    }

    /**
     * Divides per component using float rules: a zero divisor yields Infinity or NaN rather than
     * throwing.
     */
    public static ClVector2d v2Div(ClVector2d v1, ClVector2d v2) {
        return new ClVector2d(v1.x/v2.x, v1.y/v2.y);
    }

    public static ClVector2d v2dDivFloat(ClVector2d v1, float value)  {
        return new ClVector2d(v1.x/value, v1.y/value);
    }

    public static void v2dDivInPlace(ClVector2d v1, ClVector2d v2) {
        v1.x /= v2.x;
        v1.y /= v2.y;
    }

    public static void v2dDivFloatInPlace(ClVector2d v1, float value)  {
        v1.x /= value;
        v1.y /= value;
    }

    public static float v2dDotProduct(ClVector2d v1, ClVector2d v2)  {
        return v1.x*v2.x + v1.y*v2.y;
    }

    /**
     * Square root of the vector's dot product with itself, taken in double and narrowed back, so
     * (3,4) gives 5.
     */
    public static float v2dMagnitude(ClVector2d v) {
        return (float)Math.sqrt((double) v2dDotProduct(v, v));
    }

    /**
     * Scales by one over the magnitude. For the zero vector that scale is Infinity, so both
     * components come out NaN.
     */
    public static ClVector2d v2dNormalize(ClVector2d v)  {
        float scale = 1.0f/v2dMagnitude(v);
        return new ClVector2d(v.x*scale, v.y*scale);
    }

    public static void v2dNormalizeInPlace(ClVector2d v)  {
        float scale = 1.0f/v2dMagnitude(v);
        v.x *= scale;
        v.y *= scale;
    }

    /**
     * Weights v1 by 1-t and v2 by t, and t is not clamped: between (0,0) and (4,2), t=0.5 gives
     * (2,1) and t=2 gives (8,4).
     */
    public static ClVector2d v2dLerp(ClVector2d v1, ClVector2d v2, float t)  {
        ClVector2d v = new ClVector2d();
        float s = 1.0f-t;
        v.x = v1.x * s + v2.x * t;
        v.y = v1.y * s + v2.y * t;
        return v;
    }

    /**
     * Length of v1 minus v2, so swapping the arguments gives the same result.
     */
    public static float v2dDistance(ClVector2d v1, ClVector2d v2) {
        return v2dMagnitude(v2dSub(v1, v2));
    }

    /**
     * atan2 returns the angle from the positive x axis in the range -pi to pi, so (0,2) gives
     * pi/2. Normalizing first keeps the direction, and a zero vector gives NaN through that step.
     */
    public static float computeAngleRadians(ClVector2d vec) {
        ClVector2d norm = v2dNormalize(vec);
        return (float)Math.atan2(norm.y,norm.x);
    }

    /**
     * Every helper reads and writes these fields directly, so an InPlace call changes the vector
     * for all code sharing that object.
     */
    public float x, y;

}
