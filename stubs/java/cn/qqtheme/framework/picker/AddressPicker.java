/* Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): a dialog with
 * province, city and district wheels over the given region data (each wheel follows the one
 * before it); OK reports the chosen regions to the OnAddressPickListener (district null when the
 * district wheel is hidden or the city has none). With hideProvince the first (or selected)
 * province is used and its wheel is not shown. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the wheels as three NumberPickers in a plain AlertDialog with the platform's Cancel and OK
 * buttons, whereas AndroidPicker draws its own wheel views inside its own confirm popup with a
 * title bar.
 */
public class AddressPicker {
    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<>() : provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Names the wheels start at; names that are not in the data leave the wheel at its first row. */
    public void setSelectedItem(String province, String city, String county) {
        this.selectedProvince = province;
        this.selectedCity = city;
        this.selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (provinces.isEmpty()) {
            return;
        }
        final NumberPicker provinceWheel = new NumberPicker(activity);
        final NumberPicker cityWheel = new NumberPicker(activity);
        final NumberPicker countyWheel = new NumberPicker(activity);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinceWheel, weight);
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(weight));
        wheels.addView(countyWheel, new LinearLayout.LayoutParams(weight));
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        int provinceIndex = indexOf(provinces, selectedProvince);
        fill(provinceWheel, provinces, provinceIndex);
        List<City> cities = provinces.get(provinceIndex).getCities();
        int cityIndex = indexOf(cities, selectedCity);
        fill(cityWheel, cities, cityIndex);
        fill(countyWheel, countiesOf(cities, cityIndex), indexOf(countiesOf(cities, cityIndex), selectedCounty));

        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            List<City> newCities = provinces.get(newVal).getCities();
            fill(cityWheel, newCities, 0);
            fill(countyWheel, countiesOf(newCities, 0), 0);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            List<City> currentCities = provinces.get(provinceWheel.getValue()).getCities();
            fill(countyWheel, countiesOf(currentCities, newVal), 0);
        });

        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener == null) {
                        return;
                    }
                    Province province = provinces.get(provinceWheel.getValue());
                    List<City> chosenCities = province.getCities();
                    City city = chosenCities.isEmpty() ? null : chosenCities.get(cityWheel.getValue());
                    List<County> counties = countiesOf(chosenCities, cityWheel.getValue());
                    County county = hideCounty || counties.isEmpty() ? null : counties.get(countyWheel.getValue());
                    listener.onAddressPicked(province, city, county);
                })
                .show();
    }

    private static List<County> countiesOf(List<City> cities, int cityIndex) {
        return cities.isEmpty() ? new ArrayList<>() : cities.get(cityIndex).getCounties();
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; name != null && i < areas.size(); i++) {
            if (name.equals(areas.get(i).getAreaName())) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker wheel, List<? extends Area> areas, int index) {
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAreaName();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(index, names.length - 1));
        wheel.setWrapSelectorWheel(false);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
