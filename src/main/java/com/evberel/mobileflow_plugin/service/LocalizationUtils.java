package com.evberel.mobileflow_plugin.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holt linear (double exponential) smoothing over a series of values, plus a helper that combines
 * three angles.
 */
public class LocalizationUtils {

    /**
     * ALPHA smooths the level and BETA smooths the trend. validateParams requires both to lie in
     * [0, 1].
     */
    public static final double ALPHA = 0.5;
    public static final double BETA = 0.2;

    /**
     * Result of one fit. Each list holds n+1 entries for n inputs: the initial state first, then
     * one entry per input value.
     */
    public static class HoltModel {
        public final List<Double> smoothed;
        public final List<Double> trends;
        public final List<Double> levels;
        public final double sse;

        public HoltModel(final List<Double> smoothed, final List<Double> trends,
                         final List<Double> levels, final double sse) {
            this.smoothed = smoothed;
            this.trends = trends;
            this.levels = levels;
            this.sse = sse;
        }
    }

    /**
     * Projects five steps from the last smoothed value and the last trend, returning only the
     * fifth. Example: last smoothed 10 and last trend 2 give 10 + 5*2 = 20.
     */
    public static Double getForeCast(final List<Double> values) {
        HoltModel model = getModel(values);
        Objects.requireNonNull(model);

        List<Double> forecast = new ArrayList<>();
        int steps = 5;
        for (int step = 0; step < steps; step++) {
            forecast.add(model.smoothed.get(model.smoothed.size() - 1) + (step + 1) * model.trends.get(model.trends.size() - 1));
        }

        return forecast.get(forecast.size() - 1);
    }

    /**
     * Determines the current level
     *
     * @return current level
     */
    public static Double getLevel(final List<Double> values) {
        HoltModel model = getModel(values);
        return model.levels.get(model.levels.size() - 1);
    }

    /**
     * Returns the score for the calculation of the holt model
     *
     * @return sse
     */
    public static Double getSSE(final List<Double> values) {
        HoltModel model = getModel(values);
        return model.sse;
    }


    /**
     * Calculate the estimate
     *
     * @return estimate
     */
    public static Double getSmoothedValue(final List<Double> values) {
        HoltModel model = getModel(values);
        return model.smoothed.get(model.smoothed.size() - 1);
    }

    /**
     * Returns the trend from the list of given holt values
     *
     * @return trend value
     */
    public static Double getTrend(final List<Double> values) {
        HoltModel model = getModel(values);
        return model.trends.get(model.trends.size() - 1);
    }

    /**
     * Pairs entries by index over values.size() items, so the last smoothed entry is not counted.
     */
    public static double calculateSSE(final List<Double> values, final List<Double> smoothedValues) {

        double sse = 0;
        for (int i = 0; i < values.size(); i++) {
            sse += Math.pow(smoothedValues.get(i) - values.get(i), 2);
        }
        return sse;
    }

    /**
     * Needs at least two values, or reading the initial trend throws IndexOutOfBoundsException.
     * Example with alpha 0.5, beta 0.2 and values [10, 12]: start l=10, b=2; step 0 records 12,
     * then l = 0.5*10 + 0.5*12 = 11 and b = 0.2*1 + 0.8*2 = 1.8.
     */
    public static HoltModel fit(final List<Double> values, final double alpha, final double beta) {
        validateParams(alpha, beta);

        int n = values.size();
        ArrayList<Double> smoothedValues = new ArrayList<>();
        ArrayList<Double> trends = new ArrayList<>();
        ArrayList<Double> levels = new ArrayList<>();

        // initialize the level/trend
        double l = values.get(0);
        double b = values.get(1) - values.get(0);
        smoothedValues.add(l);
        trends.add(b);
        levels.add(l);

        for (int i = 0; i < n; i++) {
            // The forecast is recorded before the level and trend absorb values[i].
            smoothedValues.add(l + b);
            double l_prev = l;
            l = alpha * values.get(i) + (1 - alpha) * (l + b);
            // The trend update needs the level from before this step, which is why l_prev is kept.
            b = beta * (l - l_prev) + (1 - beta) * b;
            levels.add(l);
            trends.add(b);
        }
        return new HoltModel(smoothedValues, trends, levels, calculateSSE(values, smoothedValues));
    }

    public static HoltModel getModel(final List<Double> values) {
        return fit(values, ALPHA, BETA);
    }

    public static void validateParams(final double alpha, final double beta) {
        // The bounds are inclusive, so 0 and 1 are accepted.
        if (alpha < 0 || alpha > 1) {
            throw new RuntimeException("The value of alpha must be between 0 and 1");
        }
        if (beta < 0 || beta > 1) {
            throw new RuntimeException("The value of beta must be between 0 and 1");
        }
    }

    /**
     * Combines the x, y, z angle values after prepareAngle into a single angle value
     *
     * @param x sensor value
     * @param y sensor value
     * @param z sensor value
     * @return the combined angle value, or 100 if any value is NaN
     * @see #prepareAngle
     */
    public static Double getNmaxAngle(double x, double y, double z) {
        // A NaN on any axis yields the fixed 100.0 instead of a computed angle.
        if (Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z)) {
            return 100.0;
        }
        ArrayList<Double> values = new ArrayList<>();
        values.add(prepareAngle(x));
        values.add(prepareAngle(y));
        values.add(prepareAngle(z));
        double max = Collections.max(values);
        double min = Collections.min(values);
        double avg = (x + y + z) / 3.0;

        // The average uses the raw inputs, not the negated ones. Example: x=-10, y=-20, z=-30
        // gives min 10, max 30 and avg -20, so the result is 180 - 3.33 - 13.33 = 163.33.
        return 180 - (min * (min / max)) - (avg * (avg / max));
    }

    /**
     * Negates the given angle value
     *
     * @param value the current estimated angle for corresponding sensor
     * @return the negated value
     */
    public static double prepareAngle(double value) {
        return -1 * value;

    }
}
