/*
 * Adds, subtracts and multiplies doubles through BigDecimals built from their shortest decimal
 * strings, so results keep the written digits instead of the binary error. Also masks account
 * numbers by replacing their middle characters with asterisks.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic for money amounts, done in BigDecimal so that 0.1 + 0.2 gives 0.3, and
 * masking of account numbers.
 */
public class NumberUtils {

    public static double addDouble(double a, double b) {
        // Double.toString(0.1) is "0.1", so the exact sum 0.3 is converted back, where plain
        // double addition gives 0.30000000000000004.
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double subDouble(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double mul(double a, int times) {
        // The product is exact before conversion, so mul(0.1, 3) gives 0.3 instead of
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(a)).multiply(BigDecimal.valueOf(times)).doubleValue();
    }

    /**
     * Masks the middle of a bank card or Alipay account: the first 3 and last 4 characters stay,
     * e.g. "6222021234567890" -> "622*********7890", "13812345678" -> "138****5678". Texts of 5 to
     * 7 characters keep only their last 4, shorter ones are returned as they are.
     */
    public static String numberHide(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        int length = number.length();
        if (length <= 4) {
            return number;
        }
        if (length <= 7) {
            // For "123456", 6 - 4 = 2 stars come before "3456", giving "**3456".
            return repeat('*', length - 4) + number.substring(length - 4);
        }
        return number.substring(0, 3) + repeat('*', length - 7) + number.substring(length - 4);
    }

    private static String repeat(char c, int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append(c);
        }
        return builder.toString();
    }
}
