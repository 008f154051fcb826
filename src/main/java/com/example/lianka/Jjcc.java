/*
 * Each operation turns both doubles into BigDecimals through their decimal strings, computes
 * exactly, and converts the result back to a double.
 */
package com.example.lianka;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices: 加减乘除 through BigDecimal, so 0.1 + 0.2 is 0.3.
 */
public class Jjcc {

    public static double add(double v1, double v2) {
        // Double.toString gives the short form 0.1, whereas new BigDecimal(0.1) would carry the
        // binary error into the sum.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** Rounded half-up to ten decimal places. */
    public static double div(double v1, double v2) {
        // Without a scale, 1 / 3 would throw. A zero divisor still throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
