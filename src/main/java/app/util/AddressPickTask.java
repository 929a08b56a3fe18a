/*
 * Works in two steps. doInBackground records the names to preselect and parses the region asset
 * with Gson into AndroidPicker's Province tree. onPostExecute, on the main thread, then either
 * reports failure through the callback or builds, configures and shows the picker with the
 * callback as its pick listener. The activity is held weakly, so a screen closed during loading
 * gets neither the picker nor a callback. The hide settings and the callback are read only when
 * loading ends, so set them before calling execute.
 */
package app.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Region picker (province, city, district) of the address forms: loads the region data the app
 * ships ({@link #REGION_ASSET}) off the main thread, then shows AndroidPicker's AddressPicker
 * opened at the names given to execute(province, city, county).
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    private static final String TAG = "AddressPickTask";
    /**
     * Provinces with their cities and districts: [{"areaId", "areaName", "cities": [{"areaId",
     * "areaName", "counties": [{"areaId", "areaName"}]}]}], ids being the administrative codes.
     */
    public static final String REGION_ASSET = "region.json";

    /**
     * Told when the region data cannot be read, or the picked regions (county null when the
     * district wheel is hidden).
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        /**
         * Extending the picker's listener lets the same object be passed straight to
         * setOnAddressPickListener.
         */
        void onAddressInitFailed();

        @Override
        void onAddressPicked(Province province, City city, County county);
    }

    /**
     * Weak so a long load does not keep a closed activity from being collected.
     */
    private final WeakReference<Activity> activityRef;
    private boolean hideProvince;
    private boolean hideCounty;
    private Callback callback;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;

    public AddressPickTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * @param names province, city and county names the picker opens at (any may be missing)
     */
    @Override
    protected List<Province> doInBackground(String... names) {
        // Stored here and read by onPostExecute on the main thread; missing names become null.
        selectedProvince = names.length > 0 ? names[0] : null;
        selectedCity = names.length > 1 ? names[1] : null;
        selectedCounty = names.length > 2 ? names[2] : null;
        Activity activity = activityRef.get();
        // Once cleared, a weak reference stays cleared, so onPostExecute also finds null and
        // returns without reporting.
        if (activity == null) {
            return null;
        }
        try (InputStream in = activity.getAssets().open(REGION_ASSET);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Gson gives null for an empty asset and a JSON error is caught below; both end as
            // null and then the failure callback.
            List<Province> provinces = new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
            return provinces;
        } catch (IOException | JsonParseException e) {
            Log.w(TAG, "region data unreadable", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An empty array counts as a failure, the same as null.
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        // With no callback set, picks are not reported and a load failure above goes unreported.
        picker.setOnAddressPickListener(callback);
        picker.show();
    }
}
