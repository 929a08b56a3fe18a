/*
 * Represents one selectable filter value: an int range min and max, int sex and date codes, a text
 * value and a selection flag, all of which it can write to and rebuild from a Parcel.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * com.teldalio.kid.market.app.entity
 */

public class FilterValueBean implements Parcelable {
    /**
     * min : 391
     * max : 456
     */

    public int min;
    /**
     * Nothing checks that min does not exceed max; the sample pair 391 and 456 is stored as given.
     */
    public int max;
    public int sex;
    public int date;
    public String  value;
    public boolean isSelect;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The boolean getter isSelect and setter setSelect make bean introspection see a property
     * named select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. isSelect is sent as byte
        // 1 or 0 and read back as true for any non-zero byte.
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeInt(this.sex);
        dest.writeInt(this.date);
        dest.writeString(this.value);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the ints at 0, value null and isSelect false until set.
     */
    public FilterValueBean() {
    }

    public FilterValueBean(Parcel in) {
        this.min = in.readInt();
        this.max = in.readInt();
        this.sex = in.readInt();
        this.date = in.readInt();
        this.value = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<FilterValueBean> CREATOR = new Creator<FilterValueBean>() {
        @Override
        public FilterValueBean createFromParcel(Parcel source) {
            return new FilterValueBean(source);
        }

        @Override
        public FilterValueBean[] newArray(int size) {
            return new FilterValueBean[size];
        }
    };
}
