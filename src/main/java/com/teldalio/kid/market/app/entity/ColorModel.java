/*
 * Parcelable holder for one color entry: a color type id, an image url, an int main flag and a
 * color type value. The two-argument constructor builds one in code, and the no-argument and
 * Parcel constructors cover the other cases. writeToParcel writes three strings and one int that
 * the Parcel constructor reads back in the same order.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorModel implements Parcelable {

    public String fColorTypeID;
    public String fUrl;
    /**
     * An int flag, not a boolean, so it goes through the parcel with writeInt and holds whatever
     * int is set.
     */
    public int fIsMain;
    public String fColorTypeValue;
    /**
     * Takes the url and main flag; fColorTypeValue stays null until setfColorTypeValue is called.
     */
    public ColorModel(String fUrl, int fIsMain) {
        this.fColorTypeID = fColorTypeID;
        this.fUrl = fUrl;
        this.fIsMain = fIsMain;
    }
    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public String getfColorTypeID() {
        return fColorTypeID;
    }

    public void setfColorTypeID(String fColorTypeID) {
        this.fColorTypeID = fColorTypeID;
    }

    public int getfIsMain() {
        return fIsMain;
    }

    public void setfIsMain(int fIsMain) {
        this.fIsMain = fIsMain;
    }

    public String getfColorTypeValue() {
        return fColorTypeValue;
    }

    public void setfColorTypeValue(String fColorTypeValue) {
        this.fColorTypeValue = fColorTypeValue;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is id, url, main flag, value; the Parcel constructor must read in this same
        // order.
        dest.writeString(this.fColorTypeID);
        dest.writeString(this.fUrl);
        dest.writeInt(this.fIsMain);
        dest.writeString(this.fColorTypeValue);
    }

    public ColorModel() {
    }

    /**
     * Reads back the fields written by writeToParcel, in its order.
     */
    public ColorModel(Parcel in) {
        this.fColorTypeID = in.readString();
        this.fUrl = in.readString();
        this.fIsMain = in.readInt();
        this.fColorTypeValue = in.readString();
    }

    /**
     * Parcel finds this field by name to rebuild instances; newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<ColorModel> CREATOR = new Parcelable.Creator<ColorModel>() {
        @Override
        public ColorModel createFromParcel(Parcel source) {
            return new ColorModel(source);
        }

        @Override
        public ColorModel[] newArray(int size) {
            return new ColorModel[size];
        }
    };
}
