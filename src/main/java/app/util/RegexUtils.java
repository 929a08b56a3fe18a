/*
 * Validates user input against precompiled patterns: mobile numbers, password strength and
 * resident ID numbers. The ID check runs in stages and stops at the first failure: shape, then
 * province code, then a strict calendar parse of the birth date, then the weighted check character
 * for the 18-digit form.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, passwords and Chinese resident ID card numbers.
 */
public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits, starting 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Password rule: 6 to 16 letters and digits, with at least one letter and one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");

    /**
     * Checks shape only: 17 digits and then a digit or X in either case. verifyID applies the
     * province, date and check rules.
     */
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");

    /**
     * Weights of the first 17 digits of an 18-digit ID number (GB 11643).
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character for each value of the weighted sum modulo 11.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Province-level codes that the first two digits of an ID number may take.
     */
    private static final Set<String> PROVINCE_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));

    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Same rule as {@link #isPhoneNumber(String)}; callers mask characters 3 to 6 after it.
     */
    public static boolean checkPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * Whether a password follows the rule: 6 to 16 letters and digits, both kinds present.
     */
    public static boolean validate(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Checks a resident ID card number: an 18-digit number must have a known province code, a real
     * birth date not in the future and the right check character (last 'X' in either case); the
     * old 15-digit form (birth year without "19") is checked for province and date.
     */
    public static boolean verifyID(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Leading or trailing spaces are dropped before any pattern runs, so they do not make the
        // match fail.
        String number = id.trim();
        if (ID_18.matcher(number).matches()) {
            if (!PROVINCE_CODES.contains(number.substring(0, 2))) {
                return false;
            }
            // Characters 6 to 13 hold the birth date as yyyyMMdd.
            if (!isBirthDate(number.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Subtracting '0' turns each digit character into its value. Only the first 17
                // characters are summed, so a final 'X' never enters the sum.
                sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // The remainder, 0 to 10, indexes the table: a sum of 189 leaves 2, so the last
            // character must be 'X'. toUpperCase below lets 'x' match too.
            char expected = ID_CHECK_CODES[sum % 11];
            return Character.toUpperCase(number.charAt(17)) == expected;
        }
        if (ID_15.matcher(number).matches()) {
            return PROVINCE_CODES.contains(number.substring(0, 2))
                    && isBirthDate("19" + number.substring(6, 12));
        }
        return false;
    }

    /**
     * Whether yyyyMMdd is a real calendar day between 1900-01-01 and today.
     */
    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects days that do not exist, such as "19990230", instead of rolling
        // them over into March.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(yyyyMMdd);
        } catch (ParseException e) {
            return false;
        }
        if (date == null) {
            return false;
        }
        Calendar earliest = Calendar.getInstance();
        earliest.clear();
        earliest.set(1900, Calendar.JANUARY, 1);
        // Both bounds are inclusive. A birth date of today passes, because its midnight is not
        // after the current moment.
        return !date.before(earliest.getTime()) && !date.after(new Date());
    }
}
