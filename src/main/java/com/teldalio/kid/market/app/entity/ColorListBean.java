/*
 * Parcelable holder for one color entry: a color type name, a color id, an int count and two order
 * detail ids. writeToParcel writes four strings and one int in a fixed order, and the Parcel
 * constructor reads them back in the same order. CREATOR lets Parcel rebuild single instances and
 * arrays, and the accessors read and write the public fields directly.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorListBean implements Parcelable {

    public String fColorTypeName;
    public String fMatColorID;
    /**
     * An int count that defaults to 0 and goes through the parcel with writeInt/readInt.
     */
    public int fNum;
    public String fOrderDetailColorID;
    public String fOrderDetailID;

    public String getFColorTypeName() {
        return fColorTypeName;
    }

    public void setFColorTypeName(String fColorTypeName) {
        this.fColorTypeName = fColorTypeName;
    }

    public String getFMatColorID() {
        return fMatColorID;
    }

    public void setFMatColorID(String fMatColorID) {
        this.fMatColorID = fMatColorID;
    }

    public int getFNum() {
        return fNum;
    }

    public void setFNum(int fNum) {
        this.fNum = fNum;
    }

    public String getFOrderDetailColorID() {
        return fOrderDetailColorID;
    }

    public void setFOrderDetailColorID(String fOrderDetailColorID) {
        this.fOrderDetailColorID = fOrderDetailColorID;
    }

    public String getFOrderDetailID() {
        return fOrderDetailID;
    }

    public void setFOrderDetailID(String fOrderDetailID) {
        this.fOrderDetailID = fOrderDetailID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, string, int, string, string; the int's position matters because
        // reading it as a string would shift every value after it.
        dest.writeString(this.fColorTypeName);
        dest.writeString(this.fMatColorID);
        dest.writeInt(this.fNum);
        dest.writeString(this.fOrderDetailColorID);
        dest.writeString(this.fOrderDetailID);
    }

    public ColorListBean() {
    }

    /**
     * Mirrors writeToParcel exactly; change both together when adding a field.
     */
    public ColorListBean(Parcel in) {
        this.fColorTypeName = in.readString();
        this.fMatColorID = in.readString();
        this.fNum = in.readInt();
        this.fOrderDetailColorID = in.readString();
        this.fOrderDetailID = in.readString();
    }

    /**
     * Parcel finds this field by name; newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ColorListBean> CREATOR = new Parcelable.Creator<ColorListBean>() {
        @Override
        public ColorListBean createFromParcel(Parcel source) {
            return new ColorListBean(source);
        }

        @Override
        public ColorListBean[] newArray(int size) {
            return new ColorListBean[size];
        }
    };
}
