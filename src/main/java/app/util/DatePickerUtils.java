/*
 * Wraps AndroidPicker's DatePicker so screens get a picked year and month as strings through one
 * listener, and adds two string helpers that keep no state. Nothing is kept between calls; each
 * picker is built, set and shown anew.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.qqtheme.framework.picker.DatePicker;

/**
 * The month picker of the income and order lists, plus two small text helpers (clipboard copy and
 * phone masking).
 */
public class DatePickerUtils {

    /**
     * Receives a picked month. On confirm the picker calls datePickerY with the year ("2024"),
     * datePickerM with the two-digit month ("03") and then datePickerYMD with both ("2024-03").
     * Cancelling calls nothing.
     */
    public interface DatePickerListener {
        void datePickerY(String year);

        void datePickerM(String month);

        void datePickerYMD(String yearMonth);
    }

    /**
     * Shows a year and month picker (AndroidPicker's DatePicker in year-month mode) opened at the
     * given year and month (1 to 12).
     */
    public static void onYearMonthDayPicker(Activity activity, int year, int month, final DatePickerListener listener) {
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH);
        picker.setSelectedItem(year, month);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String pickedYear, String pickedMonth) {
                // A null listener still lets the picker show and close; the pick is simply
                // dropped.
                if (listener == null) {
                    return;
                }
                listener.datePickerY(pickedYear);
                listener.datePickerM(pickedMonth);
                // Called last, so a listener that stores the year and month in the first two calls
                // has both of them set when this one runs.
                listener.datePickerYMD(pickedYear + "-" + pickedMonth);
            }
        });
        picker.show();
    }

    /**
     * Puts the text on the clipboard (null as ""). Callers show their own confirmation.
     */
    public static void copy(String text, Context context) {
        // getSystemService can return null, and then nothing is copied and no error is raised.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label "text" is only a description for the system; pasting uses the text
            // itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Hides the middle four digits of a phone number: "13812345678" -> "138****5678". Text shorter
     * than 7 characters is returned unchanged, null as "".
     */
    public static String phoneHintMiddle(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        // substring(7) keeps everything after the seventh character, so an eight-character
        // "12345678" becomes "123****8" and exactly seven characters give "123****".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
