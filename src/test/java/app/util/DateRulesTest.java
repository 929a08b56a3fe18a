/*
 * Unit tests for DateUtils. They cover stepping back a month across the year boundary, the last
 * day of a month in leap and common years, and the two-digit current month. They also cover the
 * hours-minutes-seconds countdown text and parsing by pattern, which returns null for text it
 * cannot read.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** The month arithmetic of the income filters, the offer countdown and date parsing. */
public class DateRulesTest {

    @Test
    public void previousMonthCrossesTheYear() {
        assertEquals("2023-12", DateUtils.getPreMonth("2024-01"));
        assertEquals("2024-02", DateUtils.getPreMonth("2024-03"));
        // Only the year-month prefix is read, so a full timestamp works. Input without a valid
        // month, such as 2024 or 2024-13, gives an empty string.
        assertEquals("2024-04", DateUtils.getPreMonth("2024-05-31 10:00:00"));
        assertEquals("", DateUtils.getPreMonth("2024"));
        assertEquals("", DateUtils.getPreMonth("2024-13"));
    }

    @Test
    public void lastDayOfTheMonthKnowsLeapYears() {
        // 2024 is a leap year, so February ends on the 29th; in 2023 it ends on the 28th.
        assertEquals("2024-02-29", DateUtils.getMonthLastDay("2024-02-10 08:00:00"));
        assertEquals("2023-02-28", DateUtils.getMonthLastDay("2023-02"));
        assertEquals("2023-04-30", DateUtils.getMonthLastDay("2023-04-15"));
        assertEquals("", DateUtils.getMonthLastDay(null));
    }

    @Test
    public void currentMonthIsTwoDigitsOfTheSameMonth() {
        String month = DateUtils.getCurrentMonth();
        assertEquals(2, month.length());
        assertEquals(DateUtils.getCurrentMonthInt(), Integer.parseInt(month));
    }

    @Test
    public void countdownShowsTotalHoursMinutesSeconds() {
        // Hours do not wrap at 24, so 26 h 3 min 4 s prints as 26时. 59 999 ms is truncated to 59
        // s, and a negative time prints as all zeros.
        assertEquals("26时03分04秒", DateUtils.formatWithHmsCn(26 * 3600_000L + 3 * 60_000L + 4_000L));
        assertEquals("00时00分59秒", DateUtils.formatWithHmsCn(59_999L));
        assertEquals("00时00分00秒", DateUtils.formatWithHmsCn(-500L));
    }

    @Test
    public void datesParseWithTheirPatternAndJunkGivesNull() {
        Date date = DateUtils.getDate("2024-03-05 10:20:30", "yyyy-MM-dd HH:mm:ss");
        assertNotNull(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(20, calendar.get(Calendar.MINUTE));
        assertEquals("2024-03-05 10:20", DateUtils.formatDate(date.getTime(), "yyyy-MM-dd HH:mm"));
        assertNull(DateUtils.getDate("soon", "yyyy-MM-dd"));
        assertNull(DateUtils.getDate(null, "yyyy-MM-dd"));
    }
}
