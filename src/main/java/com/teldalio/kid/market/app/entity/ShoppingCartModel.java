/*
 * Groups cart entries of one brand under its brand name and brand id and parcels the whole group.
 * The list is written with writeTypedList and rebuilt with createTypedArrayList using
 * GoodsColorModel's CREATOR, so each element goes through GoodsColorModel's own parcel code. The
 * two brand strings come first in both directions, and the list comes last.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShoppingCartModel implements Parcelable {
    public String fBrandName;
    public String fMatBrandID;
    /**
     * This list is read and written through GoodsColorModel's Parcelable support; a null list goes
     * through the parcel and comes back as null.
     */
    public List<GoodsColorModel> carts;

    public ShoppingCartModel() {
    }

    /**
     * The two strings must be read before the list, matching writeToParcel. The list is rebuilt as
     * a new ArrayList of GoodsColorModel objects created by that class's CREATOR.
     */
    public ShoppingCartModel(Parcel in) {
        fBrandName = in.readString();
        fMatBrandID = in.readString();
        carts = in.createTypedArrayList(GoodsColorModel.CREATOR);
    }

    public static final Creator<ShoppingCartModel> CREATOR = new Creator<ShoppingCartModel>() {
        @Override
        public ShoppingCartModel createFromParcel(Parcel in) {
            return new ShoppingCartModel(in);
        }

        @Override
        public ShoppingCartModel[] newArray(int size) {
            return new ShoppingCartModel[size];
        }
    };

    public List<GoodsColorModel> getCarts() {
        return carts;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * model.
     */
    public void setCarts(List<GoodsColorModel> carts) {
        this.carts = carts;
    }

    public String getFBrandName() {
        return fBrandName;
    }

    public void setFBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public String getFMatBrandID() {
        return fMatBrandID;
    }

    public void setFMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fBrandName);
        dest.writeString(fMatBrandID);
        // writeTypedList records the element count before the items. This pairs only with
        // createTypedArrayList in the constructor, which reads that count back.
        dest.writeTypedList(carts);
    }
}
