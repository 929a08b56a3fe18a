/*
 * Holds a filter choice and can be passed between screens as a Parcelable. writeToParcel flattens
 * the five fields, and the Parcel constructor, reached through CREATOR, rebuilds them in the same
 * order, so the checked state survives the trip. Null strings are allowed on both sides. Range
 * bounds stay strings and must be parsed by whoever uses them.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a search filter group (price range, gender, size range, publish time) or one hot
 * word. field1 and field2 are the lower and upper bounds of a range choice.
 */
public class FilterKeyValueModel implements Parcelable {

    public String id;
    public String title;
    public String field1;
    public String field2;
    /**
     * Selection state kept with the data, set by the filter popup and read when searching.
     */
    public boolean checked;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order id, title, field1, field2, checked must match the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.field1);
        dest.writeString(this.field2);
        // A boolean goes over as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * The empty constructor leaves every string null and checked false until a caller fills them.
     */
    public FilterKeyValueModel() {
    }

    public FilterKeyValueModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.field1 = in.readString();
        this.field2 = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<FilterKeyValueModel> CREATOR = new Creator<FilterKeyValueModel>() {
        @Override
        public FilterKeyValueModel createFromParcel(Parcel source) {
            return new FilterKeyValueModel(source);
        }

        @Override
        public FilterKeyValueModel[] newArray(int size) {
            return new FilterKeyValueModel[size];
        }
    };
}
