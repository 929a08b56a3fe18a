/*
 * Records the quantity of one color on an order line: its own ID, the owning order-detail ID, a
 * material color ID, a color type name and a nullable count. It is Parcelable so lists of these
 * can be nested inside an order line's parcel. Writing and reading use the same field order.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailColorModel implements Parcelable {

    public String fOrderDetailColorID;

    public String fOrderDetailID;

    /**
     * Boxed so an absent count stays null rather than turning into 0.
     */
    public Integer fNum;

    public String fMatColorID;

    public String fColorTypeName;

    public String getfColorTypeName() {
        return fColorTypeName;
    }

    public void setfColorTypeName(String fColorTypeName) {
        this.fColorTypeName = fColorTypeName;
    }

    public String getfMatColorID() {
        return fMatColorID;
    }

    public void setfMatColorID(String fMatColorID) {
        this.fMatColorID = fMatColorID;
    }

    public Integer getfNum() {
        return fNum;
    }

    public void setfNum(Integer fNum) {
        this.fNum = fNum;
    }

    public String getfOrderDetailColorID() {
        return fOrderDetailColorID;
    }

    public void setfOrderDetailColorID(String fOrderDetailColorID) {
        this.fOrderDetailColorID = fOrderDetailColorID;
    }

    public String getfOrderDetailID() {
        return fOrderDetailID;
    }

    public void setfOrderDetailID(String fOrderDetailID) {
        this.fOrderDetailID = fOrderDetailID;
    }

    /**
     * Empty constructor, for code that fills the fields after creating the object.
     */
    public OrderDetailColorModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fOrderDetailColorID);
        dest.writeString(this.fOrderDetailID);
        // writeValue tags the value with its type, so a null count survives the round trip;
        // writeInt would throw while unboxing null.
        dest.writeValue(this.fNum);
        dest.writeString(this.fMatColorID);
        dest.writeString(this.fColorTypeName);
    }

    public OrderDetailColorModel(Parcel in) {
        this.fOrderDetailColorID = in.readString();
        this.fOrderDetailID = in.readString();
        // readValue returns Object, hence the cast; Integer's class loader is enough because
        // Integer is a platform class.
        this.fNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fMatColorID = in.readString();
        this.fColorTypeName = in.readString();
    }

    /**
     * Used by createTypedArrayList to rebuild each color entry inside a parent list.
     */
    public static final Parcelable.Creator<OrderDetailColorModel> CREATOR = new Parcelable.Creator<OrderDetailColorModel>() {
        @Override
        public OrderDetailColorModel createFromParcel(Parcel source) {
            return new OrderDetailColorModel(source);
        }

        @Override
        public OrderDetailColorModel[] newArray(int size) {
            return new OrderDetailColorModel[size];
        }
    };
}
