package com.dranoren.slandroidplatform.math;

import java.util.Random;

/**
 * Static scalar helpers.
 */
public class ClMathUtil {
    private static final Random smRandom = new Random();

    /**
     * Clamps value to the range 0..1.
     */
    public static float KS_floatClamp(float value) {
        if (value < 0.0f)
            return 0.0f;
        if (value > 1.0f)
            return 1.0f;
        return value;
    }

    /**
     * Uniform random float between low and high.
     */
    public static float KS_RAND_RANGE(float low, float high) {
        return low + smRandom.nextFloat() * (high - low);
    }

    public static float KS_RAD_TO_DEG(float radians) {
        return (float)(radians * (180.0 / Math.PI));
    }

}
