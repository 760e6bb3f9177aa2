/*
 * Interpolates value dimensions over increasing knots with cubic Hermite segments whose knot
 * tangents are limited to keep each segment monotone. The constructor computes secant slopes,
 * averages them into knot tangents and scales those down; each query then finds its segment by a
 * linear scan and evaluates at or derivative on a unit parameter. Outside the knot range, the
 * extrapolate flag chooses between linear continuation along the end slope and clamping to the end
 * values. fromString and fromValues build a one-dimensional curve on 0 to 1 padded with shifted
 * points on both sides.
 */
package app.cloud;

import java.util.Arrays;

public class SplineInterpolator extends Interpolator {
    /**
     * values[i][d] is dimension d at knot i; the constructor keeps the caller's array itself, so
     * later edits to it change results.
     */
    public double[][] values;
    /**
     * Per-knot slopes for each dimension, in value units per unit of time, after monotone
     * limiting.
     */
    public double[][] tangents;
    /**
     * Must be strictly increasing, since equal neighbours give a zero interval width that is
     * divided by.
     */
    public double[] knots;

    /**
     * True continues linearly past the ends along the end slope; false clamps to the end values.
     */
    public boolean extrapolate = true;

    /**
     * Scratch array with one slot per dimension, filled through derivativesAt when valuesAt and
     * valuesAsFloat extrapolate.
     */
    public double[] derivatives;

    /**
     * Needs at least two knots and one values row per knot; with one knot, slopes is empty and
     * reading slopes[0] throws.
     */
    public SplineInterpolator(double[] knots, double[][] values) {
        int knots_length = knots.length;
        int dimensions = values[0].length;

        derivatives = new double[dimensions];

        // Compute slopes of secant lines between successive points.
        double[][] slopes = new double[knots_length - 1][dimensions];
        for (int i = 0; i < knots_length - 1; i++) {
            // For example, knots 0 and 0.5 with values 0 and 1 give slope 2.
            double h = knots[i + 1] - knots[i];
            for (int d = 0; d < dimensions; d++) {
                slopes[i][d] = (values[i + 1][d] - values[i][d]) / h;
            }
        }

        // Tangents at first and last points are equal to corresponding slopes of secants.
        double[][] tangents = new double[knots_length][dimensions];
        for (int d = 0; d < dimensions; d++) {
            tangents[0][d] = slopes[0][d];
            // End knots have only one neighbouring secant, so they take its slope.
            tangents[knots_length - 1][d] = slopes[knots_length - 2][d];
        }

        // Tangents at internal points are average of slopes of two neighbouring secants.
        for (int i = 1; i < knots_length - 1; i++) {
            for (int d = 0; d < dimensions; d++) {
                // For example, neighbouring slopes 1 and 3 give tangent 2.
                tangents[i][d] = (slopes[i - 1][d] + slopes[i][d]) * 0.5;
            }
        }

        // Restrict tangents to produce monotonic interpolant.
        for (int i = 0; i < knots_length - 1; i++) {
            for (int d = 0; d < dimensions; d++) {
                double slope = slopes[i][d];
                // A flat secant forces flat tangents at both of its ends so that segment does not
                // overshoot.
                if (slope == 0.0) {
                    tangents[i][d] = 0.0;
                    tangents[i + 1][d] = 0.0;
                } else {
                    // a and b express each end tangent as a multiple of the secant slope. When
                    // their combined length kk exceeds 9, both are scaled by 3/kk; for example, a
                    // = 12 and b = 0 give kk = 12 and t = 0.25, leaving a tangent of 3 times the
                    // slope. A knot shared by two segments can be rescaled again by the later
                    // segment.
                    double a = tangents[i][d] / slope;
                    double b = tangents[i + 1][d] / slope;
                    double kk = Math.hypot(a, b);
                    if (kk > 9.0) {
                        double t = 3.0 / kk;
                        tangents[i][d] = t * a * slopes[i][d];
                        tangents[i + 1][d] = t * b * slopes[i][d];
                    }
                }
            }
        }

        this.knots = knots;
        this.values = values;
        this.tangents = tangents;
    }

    public static SplineInterpolator fromString(String extent_tween) {
        // Reads comma-separated numbers between the first ( and the next ); for example, (0, 0.4,
        // 1) gives 0, 0.4 and 1. Text before ( is ignored, and without ( parsing starts at index
        // 0. Half the string length bounds the count, since each number takes at least one
        // character plus a comma.
        double[] vec = new double[extent_tween.length() / 2];

        int pos_1 = extent_tween.indexOf("(") + 1;
        int pos_2 = extent_tween.indexOf(",", pos_1);
        int idx = 0;
        while (pos_2 != -1) {
            vec[idx] = Double.parseDouble(extent_tween.substring(pos_1, pos_2).trim());
            pos_1 = pos_2 + 1;
            pos_2 = extent_tween.indexOf(",", pos_1);
            idx++;
        }
        // The last number runs up to ); if none follows, indexOf returns -1 and substring throws.
        vec[idx] = Double.parseDouble(extent_tween.substring(pos_1, extent_tween.indexOf(")", pos_1)).trim());

        // Trims the unused slots before building the curve.
        return fromValues(Arrays.copyOf(vec, idx + 1));
    }

    // Repeats the values one period before and one period after the base range.
    public static SplineInterpolator fromValues(double[] extent_tween) {
        // n values become 3n - 2 knots: n - 1 padding points before, the n base points at i/(n -
        // 1) on 0 to 1, and n - 1 points after. n must be at least 2 or the constructor throws.
        int count = 3 * extent_tween.length - 2;
        double[][] extents = new double[count][1];
        double dt = 1.0 / (extent_tween.length - 1);
        double[] knots = new double[count];
        for (int i = 0; i < extent_tween.length; i++) {
            double next_value_extent = extent_tween[i];
            extents[i + extent_tween.length - 1][0] = next_value_extent;
            knots[i + extent_tween.length - 1] = i * dt;
            if (i > 0) {
                // After the range, knot i·dt + 1 gets value v_i + 1.
                extents[i + 2 * (extent_tween.length - 1)][0] = next_value_extent + 1.0;
                knots[i + 2 * (extent_tween.length - 1)] = i * dt + 1.0;

                // Before the range, knot (i - 1)·dt - 1 gets v_i - 1 - dt; for example, values 0,
                // 0.5 and 1 give knots -1, -0.5, 0, 0.5, 1, 1.5 and 2, each holding the same
                // number as its value.
                extents[i - 1][0] = next_value_extent - 1.0 - dt;
                knots[i - 1] = i * dt - 1.0 - dt;
            }
        }

        return new SplineInterpolator(knots, extents);
    }

    /**
     * Derivative of at with respect to the unit parameter t, not time; callers divide by h to get
     * the change per unit of time. At t = 0 it gives h·m0, and at t = 1 it gives h·m1.
     */
    public static double derivative(double h, double t, double y0, double y1, double m0, double m1) {
        return -6.0 * t*t * y1 + 6.0 * t * y1 + 6.0 * t*t * y0 - 6.0 * t * y0 + 3.0 * h * m1 * t*t + 3.0 * h * m0 * t*t
                - 2.0 * h * m1 * t - 4.0 * h * m0 * t + h * m0;
    }

    /**
     * Cubic Hermite value on one segment for t from 0 to 1, with the tangents scaled by the width
     * h; t = 0 gives y0 and t = 1 gives y1.
     */
    public static double at(double h, double t, double y0, double y1, double m0, double m1) {
        return -2.0 * t*t*t * y1 + 3.0 * t*t * y1 + t*t*t * 2.0 * y0 - 3.0 * t*t * y0 + y0 + h * m1 * t*t*t + t*t*t * h * m0
                - h * m1 * t*t - h * 2.0 * m0 * t*t + h * m0 * t;
    }

    @Override
    public double valueAt(double time, int index) {
        int knots_length = knots.length;
        int right_most = knots_length - 1;

        // Value beyond the first/last knot are considered to be linear
        if (extrapolate) {
            // For example, with knots starting at 0, time -0.5 returns values[0] minus 0.5 times
            // the slope at knot 0.
            if (time <= knots[0]) {
                double dt = time - knots[0];
                return values[0][index] + dt * derivativeAt(knots[0], index);
            } else if (time >= knots[right_most]) {
                double dt = time - knots[right_most];
                return values[right_most][index] + dt * derivativeAt(knots[right_most], index);
            }
        } else {
            if (time <= knots[0]) return values[0][index];
            else if (time >= knots[right_most]) return values[right_most][index];
        }

        // Find an interval that contains 'time'.
        for (int i = 0; i < knots_length - 1; i++) {
            if (time == knots[i]) {
                return values[i][index];
            } else if (time < knots[i + 1]) {
                // f is the position within the segment from 0 to 1; for example, time 0.25 between
                // knots 0 and 0.5 gives f = 0.5.
                double h = knots[i + 1] - knots[i];
                double f = (time - knots[i]) / h;
                return at(h, f, values[i][index], values[i + 1][index], tangents[i][index], tangents[i + 1][index]);
            }
        }

        // Reached only when every comparison fails, as for a NaN time.
        return 0.0;
    }

    /**
     * Vector form of valueAt that writes dimension d into result[d], so result needs at least one
     * slot per dimension. A NaN time leaves result untouched.
     */
    @Override
    public void valuesAt(double time, double[] result) {
        int knots_length = knots.length;
        int right_most = knots_length - 1;
        int dimensions = values[0].length;

        // Values beyond the first/last knot are extrapolated linearly or clamped
        if (extrapolate) {
            if (time <= knots[0]) {
                // Fills the shared derivatives buffer with the slopes at the first knot.
                derivativesAt(knots[0], derivatives);
                for (int d = 0; d < dimensions; d++) {
                    result[d] = values[0][d] + (time - knots[0]) * derivatives[d];
                }
                return;
            } else if (time >= knots[right_most]) {
                derivativesAt(knots[right_most], derivatives);
                for (int d = 0; d < dimensions; d++) {
                    result[d] = values[right_most][d] + (time - knots[right_most]) * derivatives[d];
                }
                return;
            }
        } else {
            if (time <= knots[0]) {
                for (int d = 0; d < dimensions; d++) result[d] = values[0][d];
                return;
            }
            if (time >= knots[right_most]) {
                for (int d = 0; d < dimensions; d++) result[d] = values[right_most][d];
                return;
            }
        }

        // Search for a knot interval which contains time.
        for (int i = 0; i < knots_length - 1; i++) {
            if (time == knots[i]) {
                for (int d = 0; d < dimensions; d++) {
                    result[d] = values[i][d];
                }
            }
            if (time < knots[i + 1]) {
                double h = knots[i + 1] - knots[i];
                double f = (time - knots[i]) / h;
                for (int d = 0; d < dimensions; d++) {
                    result[d] = at(h, f, values[i][d], values[i + 1][d], tangents[i][d], tangents[i + 1][d]);
                }
                break;
            }
        }
    }

    /**
     * Same steps as valuesAt, but each result is narrowed to float.
     */
    @Override
    public void valuesAsFloat(double time, float[] result) {
        int knots_length = knots.length;
        int right_most = knots_length - 1;
        int dimensions = values[0].length;

        // Values beyond the first/last knot are extrapolated linearly or clamped
        if (extrapolate) {
            if (time <= knots[0]) {
                derivativesAt(knots[0], derivatives);
                for (int d = 0; d < dimensions; d++) {
                    result[d] = (float) (values[0][d] + (time - knots[0]) * derivatives[d]);
                }
                return;
            } else if (time >= knots[right_most]) {
                derivativesAt(knots[right_most], derivatives);
                for (int d = 0; d < dimensions; d++) {
                    result[d] = (float) (values[right_most][d] + (time - knots[right_most]) * derivatives[d]);
                }
                return;
            }
        } else {
            if (time <= knots[0]) {
                for (int d = 0; d < dimensions; d++) result[d] = (float) values[0][d];
                return;
            }
            if (time >= knots[right_most]) {
                for (int d = 0; d < dimensions; d++) result[d] = (float) values[right_most][d];
                return;
            }
        }

        // Search for a knot interval which contains time.
        for (int i = 0; i < knots_length - 1; i++) {
            if (time == knots[i]) {
                for (int d = 0; d < dimensions; d++) {
                    result[d] = (float) values[i][d];
                }
            }
            if (time < knots[i + 1]) {
                double h = knots[i + 1] - knots[i];
                double f = (time - knots[i]) / h;
                for (int d = 0; d < dimensions; d++) {
                    result[d] = (float) at(h, f, values[i][d], values[i + 1][d], tangents[i][d], tangents[i + 1][d]);
                }
                break;
            }
        }
    }

    /**
     * Slope in value units per unit of time. Time outside the knots is clamped, so beyond either
     * end this returns the end slope, which keeps the extrapolation in valueAt straight.
     */
    @Override
    public double derivativeAt(double time, int index) {
        int knots_length = knots.length;
        // Left and right extrapolation is linear
        if (time < knots[0]) time = knots[0];
        else if (time >= knots[knots_length - 1]) time = knots[knots_length - 1];

        // Find the knot interval that contains time.
        for (int i = 0; i < knots_length - 1; i++) {
            // <= selects the left segment at an interior knot; there f = 1 and the result equals
            // that knot's tangent.
            if (time <= knots[i + 1]) {
                double h = knots[i + 1] - knots[i];
                double f = (time - knots[i]) / h;
                return derivative(h, f, values[i][index], values[i + 1][index], tangents[i][index], tangents[i + 1][index]) / h;
            }
        }

        return 0.0;
    }

    /**
     * Vector form of derivativeAt that writes into the given array; valuesAt and valuesAsFloat
     * pass the shared derivatives field.
     */
    @Override
    public void derivativesAt(double time, double[] derivatives) {
        int knots_length = knots.length;
        int dimensions = values[0].length;

        // Left and right extrapolation is linear
        if (time < knots[0]) time = knots[0];
        else if (time >= knots[knots_length - 1]) time = knots[knots_length - 1];

        // Find the knot interval that contains time.
        for (int i = 0; i < knots_length - 1; i++) {
            if (time <= knots[i + 1]) {
                double h = knots[i + 1] - knots[i];
                double f = (time - knots[i]) / h;
                for (int d = 0; d < dimensions; d++) {
                    derivatives[d] = derivative(h, f, values[i][d], values[i + 1][d], tangents[i][d], tangents[i + 1][d]) / h;
                }
                break;
            }
        }
    }

    /**
     * Returns the stored knot array itself, so writes to it change later results.
     */
    @Override
    public double[] getKnots() {
        return knots;
    }
}
