/*
 * Stateless calendar helpers. Month strings are parsed strictly by a private parser into a
 * Calendar on the first of that month, shifted or moved to the month end, and formatted back; the
 * other methods read the clock or format times. Every call builds its own SimpleDateFormat, since
 * that class keeps mutable state and cannot be shared between threads.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar helpers for the month filters of the income and order lists ("yyyy-MM" strings),
 * countdown text and date formatting.
 */
public class DateUtils {

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Current month, 1 to 12.
     */
    public static int getCurrentMonthInt() {
        // Calendar counts months from 0, so March reads as 2 and becomes 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Current month as two digits, "01" to "12".
     */
    public static String getCurrentMonth() {
        // %02d pads to two digits, so 3 becomes "03", and Locale.CHINA keeps the digits ASCII.
        return String.format(Locale.CHINA, "%02d", getCurrentMonthInt());
    }

    /**
     * The month before a "yyyy-MM" month (longer text such as "yyyy-MM-dd" is read by its first
     * seven characters), e.g. "2024-01" -> "2023-12". Unreadable text gives "".
     */
    public static String getPreMonth(String yearMonth) {
        Calendar calendar = parseYearMonth(yearMonth);
        if (calendar == null) {
            return "";
        }
        // Calendar.add carries into the year, which is how January steps back to December of the
        // year before.
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The last day of the month a date falls in, as "yyyy-MM-dd": "2023-04-15 10:00:00" ->
     * "2023-04-30", "2024-02" -> "2024-02-29". Unreadable text gives "".
     */
    public static String getMonthLastDay(String month) {
        Calendar calendar = parseYearMonth(month);
        if (calendar == null) {
            return "";
        }
        // getActualMaximum uses the parsed year, so February yields 29 in leap years and 28
        // otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * A remaining time as hours, minutes and seconds in Chinese, hours not folded into days:
     * 93784000 ms -> "26时03分04秒". Negative times show as zero.
     */
    public static String formatWithHmsCn(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        // Worked for 93784000 ms: 93784 s, which is 26 hours with 184 s left over, then 3 minutes
        // and 4 seconds.
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        return String.format(Locale.CHINA, "%02d时%02d分%02d秒", hours, minutes, seconds);
    }

    /**
     * Parses a date with the given SimpleDateFormat pattern; null when the text does not match.
     */
    public static Date getDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern in the device's time
     * zone.
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static Calendar parseYearMonth(String text) {
        // Text shorter than seven characters after trimming cannot hold "yyyy-MM" and is rejected
        // before parsing.
        if (text == null || text.trim().length() < 7) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        // Strict parsing rejects values such as "2024-13" instead of rolling them into the next
        // year.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(text.trim().substring(0, 7));
        } catch (ParseException e) {
            return null;
        }
        if (date == null) {
            return null;
        }
        // The Calendar uses the device time zone, the same one as the formatters that print the
        // result, so the day stays the first of the parsed month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
