package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * The month picker of the income and order lists, plus two small text helpers (clipboard copy and
 * phone masking).
 */
public class DatePickerUtils {

    /**
     * How many years back the month picker reaches.
     */
    public static final int YEARS_BACK = 10;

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
     * Shows a year and month picker opened at the given year and month (1 to 12). It offers the
     * last {@link #YEARS_BACK} years up to the current month; a start outside that range is moved
     * into it.
     */
    public static void onYearMonthDayPicker(Activity activity, int year, int month, final DatePickerListener listener) {
        final int currentYear = DateUtils.getCurrentYear();
        final int currentMonth = DateUtils.getCurrentMonthInt();
        int startYear = Math.max(currentYear - YEARS_BACK, Math.min(year, currentYear));
        int startMonth = Math.max(1, Math.min(month, 12));
        if (startYear == currentYear) {
            startMonth = Math.min(startMonth, currentMonth);
        }

        final NumberPicker yearPicker = new NumberPicker(activity);
        yearPicker.setMinValue(currentYear - YEARS_BACK);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setValue(startYear);
        yearPicker.setWrapSelectorWheel(false);

        final NumberPicker monthPicker = new NumberPicker(activity);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(startYear == currentYear ? currentMonth : 12);
        monthPicker.setValue(startMonth);
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return twoDigits(value);
            }
        });

        // Months after the current one are not offered in the current year.
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int max = newVal == currentYear ? currentMonth : 12;
                int value = Math.min(monthPicker.getValue(), max);
                monthPicker.setMaxValue(max);
                monthPicker.setValue(value);
            }
        });

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.addView(yearPicker);
        content.addView(label(activity, "年"));
        content.addView(monthPicker);
        content.addView(label(activity, "月"));

        new AlertDialog.Builder(activity)
                .setTitle("选择月份")
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener == null) {
                        return;
                    }
                    String pickedYear = String.valueOf(yearPicker.getValue());
                    String pickedMonth = twoDigits(monthPicker.getValue());
                    listener.datePickerY(pickedYear);
                    listener.datePickerM(pickedMonth);
                    listener.datePickerYMD(pickedYear + "-" + pickedMonth);
                })
                .show();
    }

    /**
     * Puts the text on the clipboard (null as ""). Callers show their own confirmation.
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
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
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(8, 0, 24, 0);
        return view;
    }
}
