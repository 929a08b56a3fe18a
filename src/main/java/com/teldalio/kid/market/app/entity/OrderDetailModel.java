/*
 * Describes one order line: order and line IDs, material and brand IDs, material code, name,
 * brand, measure and color names, a BigDecimal price, and a list of per-color quantity records. It
 * is Parcelable, and writeToParcel and the Parcel constructor must keep the same field order. In
 * that order the price comes between the material ID and the material code, and the nested color
 * list is written last through each element's own parcel code.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderDetailModel implements Parcelable {
    public String fOrderDetailID;
    public String fOrderID;

    public String fMatBrandID;

    public String fMatID;
    public String fMatCode;
    public String fMatName;
    public String fBrandName;
    public String fMeasureName;
    public String fColorName;

    public String getfMeasureName() {
        return fMeasureName;
    }

    public void setfMeasureName(String fMeasureName) {
        this.fMeasureName = fMeasureName;
    }

    public String getfBrandName() {
        return fBrandName;
    }

    public void setfBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public String getfMatName() {
        return fMatName;
    }

    public void setfMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public String getfMatCode() {
        return fMatCode;
    }

    public void setfMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public String getfColorName() {
        return fColorName;
    }

    public void setfColorName(String fColorName) {
        this.fColorName = fColorName;
    }

    /**
     * BigDecimal keeps the exact decimal value of the price, with no binary floating-point
     * rounding.
     */
    public java.math.BigDecimal fPrice;

    /**
     * Declared as ArrayList because createTypedArrayList returns one, so the Parcel constructor
     * can assign it directly.
     */
    public ArrayList<OrderDetailColorModel> colorList;

    public String getfOrderDetailID() {
        return fOrderDetailID;
    }

    public void setfOrderDetailID(String fOrderDetailID) {
        this.fOrderDetailID = fOrderDetailID;
    }

    public String getfOrderID() {
        return fOrderID;
    }

    public void setfOrderID(String fOrderID) {
        this.fOrderID = fOrderID;
    }

    public String getfMatBrandID() {
        return fMatBrandID;
    }

    public void setfMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public String getfMatID() {
        return fMatID;
    }

    public void setfMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public BigDecimal getfPrice() {
        return fPrice;
    }

    public void setfPrice(BigDecimal fPrice) {
        this.fPrice = fPrice;
    }

    public ArrayList<OrderDetailColorModel> getColorList() {
        return colorList;
    }

    public void setColorList(ArrayList<OrderDetailColorModel> colorList) {
        this.colorList = colorList;
    }


    /**
     * Empty constructor, for code that fills the fields after creating the object.
     */
    public OrderDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fOrderDetailID);
        dest.writeString(this.fOrderID);
        dest.writeString(this.fMatBrandID);
        dest.writeString(this.fMatID);
        // BigDecimal has no Parcel-specific writer, so it goes through Java serialization; a null
        // price is written as null and read back as null.
        dest.writeSerializable(this.fPrice);
        dest.writeString(this.fMatCode);
        dest.writeString(this.fMatName);
        dest.writeString(this.fBrandName);
        dest.writeString(this.fMeasureName);
        dest.writeString(this.fColorName);
        // Calls writeToParcel on each color entry in turn; a null list is written as a null
        // marker, and a null element as a zero marker.
        dest.writeTypedList(this.colorList);
    }

    /**
     * Reads fields in the same order they are written, including the price at the fifth position;
     * a mismatch would misassign every later field.
     */
    public OrderDetailModel(Parcel in) {
        this.fOrderDetailID = in.readString();
        this.fOrderID = in.readString();
        this.fMatBrandID = in.readString();
        this.fMatID = in.readString();
        // The cast is needed because readSerializable returns Serializable; anything other than a
        // BigDecimal at this position would throw ClassCastException.
        this.fPrice = (java.math.BigDecimal) in.readSerializable();
        this.fMatCode = in.readString();
        this.fMatName = in.readString();
        this.fBrandName = in.readString();
        this.fMeasureName = in.readString();
        this.fColorName = in.readString();
        // Rebuilds each color entry through OrderDetailColorModel.CREATOR; a null marker gives a
        // null list, not an empty one.
        this.colorList = in.createTypedArrayList(OrderDetailColorModel.CREATOR);
    }

    /**
     * The framework finds this creator by name when the order line is read back from a Parcel.
     */
    public static final Parcelable.Creator<OrderDetailModel> CREATOR = new Parcelable.Creator<OrderDetailModel>() {
        @Override
        public OrderDetailModel createFromParcel(Parcel source) {
            return new OrderDetailModel(source);
        }

        @Override
        public OrderDetailModel[] newArray(int size) {
            return new OrderDetailModel[size];
        }
    };
}
