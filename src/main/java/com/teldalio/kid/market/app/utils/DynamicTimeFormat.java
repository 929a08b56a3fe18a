/*
 * Formats a date as year, month-day and time with SimpleDateFormat, then rewrites the text
 * relative to the current moment. Times get a day-period word before them. Same-day dates show
 * only the time. Dates one or two days back show yesterday or the day before, and three to six
 * days back in the same week show a weekday name. Other dates in the same year drop the year. The
 * result is finally passed through timeTemplate.
 */
package com.teldalio.kid.market.app.utils;

import androidx.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DynamicTimeFormat extends SimpleDateFormat {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
     */
    public static String[] weekdayNames = {
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };
    /**
     * Index 0 is used only for hour 12 exactly; other hours use hour/6+1, so 0-5 gives 1, 6-11
     * gives 2, 13-17 gives 3, 18-23 gives 4.
     */
    public static String[] periodNames = {
            "中午", "凌晨", "早上", "下午", "晚上"
    };
    /**
     * A String.format pattern whose single %s receives the relative text.
     */
    public String timeTemplate = "%s";

    public static Locale locale = Locale.CHINA;

    public DynamicTimeFormat() {
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public DynamicTimeFormat(String timeTemplate) {
        this();
        this.timeTemplate = timeTemplate;
    }

    public DynamicTimeFormat(String yearTemplate, String monthTemplate, String timeTemplate) {
        // The three parts are joined by single spaces because format splits the output on spaces,
        // so each part must itself contain no space.
        super(String.format(locale, "%s %s %s", yearTemplate, monthTemplate, timeTemplate), locale);
    }

    public DynamicTimeFormat(String timeTemplate, String yearTemplate, String monthTemplate, String timeTemplate2) {
        this(yearTemplate, monthTemplate, timeTemplate2);
        this.timeTemplate = timeTemplate;
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition pos) {
        StringBuffer sb = super.format(date, toAppendTo, pos);
        // The inherited calendar field now holds the date just formatted by super.format.
        Calendar calendar = this.calendar;
        Calendar now = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String[] timeArray = sb.toString().split(" ");
        // For hour 14, 14/6+1 = 3, so periodNames[3] is used.
        String period = hour == 12 ? periodNames[0] : periodNames[hour / 6 + 1];
        timeArray[2] = period + " " + timeArray[2];
        String withoutYear = (timeArray[1] + " " + timeArray[2]);
        String withYear = (timeArray[0] + withoutYear);
        // Clears the whole buffer, including any text the caller had placed in toAppendTo.
        sb.delete(0, sb.length());
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            if (now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                // Only the day-of-month difference within one month is used; a future date gives a
                // negative value and falls to default.
                int days = now.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);
                switch (days) {
                    case 0: // 当天
                        sb.append(timeArray[2]);
                        break;
                    case 1: // 昨天
                        sb.append("昨天 ");
                        sb.append(timeArray[2]);
                        break;
                    case 2: // 前天
                        sb.append("前天 ");
                        sb.append(timeArray[2]);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        if (calendar.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH)) { //当月、周内
                            if (calendar.get(Calendar.DAY_OF_WEEK) != 1) { // 其中，星期日不处理（处理后为本月 日）
                                sb.append(weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                                sb.append(' ');
                                sb.append(timeArray[2]);
                            } else {
                                sb.append(withoutYear);
                            }
                        } else {
                            sb.append(withoutYear);
                        }
                        break;
                    default:
                        sb.append(withoutYear);
                }
            } else { // 同年不同月
                sb.append(withoutYear);
            }
        } else { // 不同年
            sb.append(withYear);
        }
        // Appends the template output after the current text, then deletes the first fill
        // characters, leaving only the templated result.
        int fill = sb.length();
        sb.append(String.format(locale, timeTemplate, sb.toString()));
        sb.delete(0, fill);
        return sb;
    }
}
