/*
 * Formats amounts as text with exactly two decimals, rounded half up. NaN, infinities, empty text
 * and non-numeric text all fall back to "0.00".
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money text with two decimals, rounded half up: 12 -> "12.00", 2.675 -> "2.68".
 */
public class MoneyFormat {

    public static String doubleProcess(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // NaN and the infinities have no BigDecimal form, so they map to the zero amount.
            return "0.00";
        }
        // Double.toString gives the shortest decimal that reads back as the same double, so 2.675
        // rounds as written instead of as its binary value 2.67499...
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Same as {@link #doubleProcess(double)} for a number held as text; empty or unparsable text
     * gives "0.00".
     */
    public static String doubleProcessStr(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        try {
            // Parsing the text directly keeps its exact decimal digits. Surrounding spaces are
            // trimmed first, so " 3.005 " becomes "3.01".
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
