package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * com.teldalio.kid.market.app.entity
 */
public class FilterModel implements Parcelable{

    /**
     * name : 云裳
     * type : 1
     * value : [{"min":391,"max":456}]
     */

    public String name;
    public int type;
    /**
     * value is written to the Parcel after name and type, so it survives passing through a Parcel.
     */
    public List<FilterValueBean> value;

    public FilterModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FilterValueBean> getValue() {
        return value;
    }

    public void setValue(List<FilterValueBean> value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name, type then value is the order read back by the Parcel constructor; adding a field means
        // adding it at the same position in both places.
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeList(this.value);
    }

    public FilterModel(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.value = new ArrayList<FilterValueBean>();
        in.readList(this.value, FilterValueBean.class.getClassLoader());
    }

    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel source) {
            return new FilterModel(source);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };
}
