/* Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): a year-month date
 * picker (the YEAR_MONTH mode the app uses) as a dialog with year and month wheels; OK reports the
 * choice as zero-padded strings ("2024", "05") to the OnYearMonthPickListener. Years run from 1970
 * to ten years after the current one (or the selected year, if later). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH = 1;

    private static final int FIRST_YEAR = 1970;

    private final Activity activity;
    private int selectedYear;
    private int selectedMonth;
    private OnDatePickListener listener;

    /** @param mode {@link #YEAR_MONTH} */
    public DatePicker(Activity activity, int mode) {
        // Any mode but YEAR_MONTH throws here, unlike the AndroidPicker DatePicker, which also
        // builds year-month-day and month-day wheels.
        if (mode != YEAR_MONTH) {
            throw new IllegalArgumentException("only YEAR_MONTH is supported");
        }
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
    }

    /** Year and month (1-12) the wheels start at. */
    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker yearWheel = new NumberPicker(activity);
        final NumberPicker monthWheel = new NumberPicker(activity);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(yearWheel, weight);
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(weight));

        int lastYear = Math.max(Calendar.getInstance().get(Calendar.YEAR) + 10, selectedYear);
        yearWheel.setMinValue(FIRST_YEAR);
        yearWheel.setMaxValue(lastYear);
        yearWheel.setValue(Math.max(FIRST_YEAR, selectedYear));
        yearWheel.setWrapSelectorWheel(false);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(Math.max(1, Math.min(12, selectedMonth)));

        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Only a year-month listener hears the choice; any other listener set here
                    // gets nothing on OK, while the library also reports to its year-month-day and
                    // month-day listeners.
                    if (listener instanceof OnYearMonthPickListener) {
                        ((OnYearMonthPickListener) listener).onDatePicked(String.valueOf(yearWheel.getValue()),
                                String.format(Locale.US, "%02d", monthWheel.getValue()));
                    }
                })
                .show();
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}
