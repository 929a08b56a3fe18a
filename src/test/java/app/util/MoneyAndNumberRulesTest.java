/*
 * Checks the two-decimal money text of MoneyFormat, the exact decimal arithmetic of NumberUtils
 * and its account mask, each against fixed samples in independent tests.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money text and the decimal arithmetic of refunds and totals. */
public class MoneyAndNumberRulesTest {

    @Test
    public void moneyHasTwoDecimalsRoundedHalfUp() {
        assertEquals("12.00", MoneyFormat.doubleProcess(12));
        // The double nearest 2.675 lies just below it, yet 2.68 is expected, so rounding follows
        // the decimal as written.
        assertEquals("2.68", MoneyFormat.doubleProcess(2.675));
        assertEquals("0.10", MoneyFormat.doubleProcess(0.1));
        // Half-up rounds away from zero, so -0.005 becomes -0.01; NaN gives 0.00.
        assertEquals("-0.01", MoneyFormat.doubleProcess(-0.005));
        assertEquals("0.00", MoneyFormat.doubleProcess(Double.NaN));
    }

    @Test
    public void moneyTextIsReformattedAndJunkGivesZero() {
        assertEquals("45.50", MoneyFormat.doubleProcessStr("45.5"));
        // Surrounding spaces are trimmed before parsing, and the value is then rounded half-up as
        // above.
        assertEquals("1.24", MoneyFormat.doubleProcessStr(" 1.235 "));
        assertEquals("0.00", MoneyFormat.doubleProcessStr(""));
        assertEquals("0.00", MoneyFormat.doubleProcessStr(null));
        assertEquals("0.00", MoneyFormat.doubleProcessStr("abc"));
    }

    @Test
    public void decimalArithmeticHasNoBinaryError() {
        // A delta of 0 demands the exact decimal result, which plain double addition misses: 0.1 +
        // 0.2 gives 0.30000000000000004.
        assertEquals(0.3, NumberUtils.addDouble(0.1, 0.2), 0);
        assertEquals(0.1, NumberUtils.subDouble(1.0, 0.9), 0);
        assertEquals(59.97, NumberUtils.mul(19.99, 3), 0);
        // A refund: (price - discount) x quantity, summed.
        double refund = NumberUtils.addDouble(0, NumberUtils.mul(NumberUtils.subDouble(45.8, 5.6), 2));
        assertEquals(80.4, refund, 0);
    }

    @Test
    public void accountNumbersKeepFirstThreeAndLastFour() {
        assertEquals("622*********7890", NumberUtils.numberHide("6222021234567890"));
        assertEquals("138****5678", NumberUtils.numberHide("13812345678"));
        // With fewer than seven characters only the last four stay: six characters give two stars,
        // and four come back unchanged.
        assertEquals("**3456", NumberUtils.numberHide("123456"));
        assertEquals("1234", NumberUtils.numberHide("1234"));
        assertEquals("", NumberUtils.numberHide(null));
    }
}
