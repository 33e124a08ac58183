/*
 * Linear interpolation from a to b by position over length; position 0 gives a.
 */
package com.cyvevel.common.math;

public class MathUtil {
    public MathUtil() {
    }

    public static float lerp(float a, float b, float position, float length) {
        return a + (b - a) * position / length;
    }
}
