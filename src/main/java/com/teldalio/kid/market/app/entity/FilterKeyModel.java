/*
 * Groups four lists of FilterKeyValueModel options (genders, measures, prices and publishtimes)
 * and implements Parcelable so the whole set can pass through a Parcel and be rebuilt by CREATOR.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * com.teldalio.kid.market.app.entity
 */

public class FilterKeyModel implements Parcelable{

    public List<FilterKeyValueModel> genders;
    public List<FilterKeyValueModel> measures;
    public List<FilterKeyValueModel> prices;
    public List<FilterKeyValueModel> publishtimes;

    public List<FilterKeyValueModel> getGenders() {
        return genders;
    }

    public void setGenders(List<FilterKeyValueModel> genders) {
        this.genders = genders;
    }

    public List<FilterKeyValueModel> getMeasures() {
        return measures;
    }

    public void setMeasures(List<FilterKeyValueModel> measures) {
        this.measures = measures;
    }

    public List<FilterKeyValueModel> getPrices() {
        return prices;
    }

    public void setPrices(List<FilterKeyValueModel> prices) {
        this.prices = prices;
    }

    public List<FilterKeyValueModel> getPublishtimes() {
        return publishtimes;
    }

    public void setPublishtimes(List<FilterKeyValueModel> publishtimes) {
        this.publishtimes = publishtimes;
    }

    /**
     * Leaves all four lists null; they are filled only through the setters, direct assignment or
     * the Parcel constructor.
     */
    public FilterKeyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes publishtimes before prices, unlike the declaration order, and the Parcel
        // constructor reads in this same order. Changing the order on one side only would load one
        // list into the other field.
        dest.writeTypedList(this.genders);
        dest.writeTypedList(this.measures);
        dest.writeTypedList(this.publishtimes);
        dest.writeTypedList(this.prices);
    }

    /**
     * createTypedArrayList reads back a list written as null as null, so an unset list stays null
     * after the round trip rather than becoming empty.
     */
    public FilterKeyModel(Parcel in) {
        this.genders = in.createTypedArrayList(FilterKeyValueModel.CREATOR);
        this.measures = in.createTypedArrayList(FilterKeyValueModel.CREATOR);
        this.publishtimes = in.createTypedArrayList(FilterKeyValueModel.CREATOR);
        this.prices = in.createTypedArrayList(FilterKeyValueModel.CREATOR);
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly so.
     */
    public static final Creator<FilterKeyModel> CREATOR = new Creator<FilterKeyModel>() {
        @Override
        public FilterKeyModel createFromParcel(Parcel source) {
            return new FilterKeyModel(source);
        }

        @Override
        public FilterKeyModel[] newArray(int size) {
            return new FilterKeyModel[size];
        }
    };
}
