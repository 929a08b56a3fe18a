/* Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): a dialog with
 * year, month and (in YEAR_MONTH_DAY mode) day wheels; OK reports the date as zero-padded strings
 * ("2024", "05", "09") to the OnYearMonthPickListener or OnYearMonthDayPickListener. Years run
 * from 1970 to ten years after the current one (or the selected year, if later). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private static final int FIRST_YEAR = 1970;

    private final Activity activity;
    private final int mode;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private OnDatePickListener listener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /** Year and month (1-12) the wheels start at. */
    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    /** Year, month (1-12) and day the wheels start at. */
    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month);
        this.selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker yearWheel = new NumberPicker(activity);
        final NumberPicker monthWheel = new NumberPicker(activity);
        final NumberPicker dayWheel = new NumberPicker(activity);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(yearWheel, weight);
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(weight));
        wheels.addView(dayWheel, new LinearLayout.LayoutParams(weight));
        dayWheel.setVisibility(mode == YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);

        int lastYear = Math.max(Calendar.getInstance().get(Calendar.YEAR) + 10, selectedYear);
        yearWheel.setMinValue(FIRST_YEAR);
        yearWheel.setMaxValue(lastYear);
        yearWheel.setValue(Math.max(FIRST_YEAR, selectedYear));
        yearWheel.setWrapSelectorWheel(false);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(Math.max(1, Math.min(12, selectedMonth)));
        fillDays(dayWheel, yearWheel.getValue(), monthWheel.getValue(), selectedDay);
        NumberPicker.OnValueChangeListener monthChanged =
                (picker, oldVal, newVal) -> fillDays(dayWheel, yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
        yearWheel.setOnValueChangedListener(monthChanged);
        monthWheel.setOnValueChangedListener(monthChanged);

        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String year = String.valueOf(yearWheel.getValue());
                    String month = String.format(Locale.US, "%02d", monthWheel.getValue());
                    String day = String.format(Locale.US, "%02d", dayWheel.getValue());
                    if (mode == YEAR_MONTH && listener instanceof OnYearMonthPickListener) {
                        ((OnYearMonthPickListener) listener).onDatePicked(year, month);
                    } else if (mode == YEAR_MONTH_DAY && listener instanceof OnYearMonthDayPickListener) {
                        ((OnYearMonthDayPickListener) listener).onDatePicked(year, month, day);
                    }
                })
                .show();
    }

    private static void fillDays(NumberPicker dayWheel, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(lastDay);
        dayWheel.setValue(Math.max(1, Math.min(lastDay, day)));
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
