/*
 * Holds five double amounts and passes them between Android components as a Parcelable.
 * writeToParcel writes allAmount, usableAmount, extractAward, retrievableAward and shopAward in
 * that order and the Parcel constructor reads them back in the same order; because all five are
 * doubles, a mismatch would not fail but would silently put values in the wrong fields.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceModel implements Parcelable {

    public static final Creator<BalanceModel> CREATOR = new Creator<BalanceModel>() {
        @Override
        public BalanceModel createFromParcel(Parcel in) {
            return new BalanceModel(in);
        }

        @Override
        public BalanceModel[] newArray(int size) {
            return new BalanceModel[size];
        }
    };

    /**
     * Plain doubles default to 0.0 and cannot be null, so an unset amount looks the same as a real
     * zero; allAmount is stored as given, not summed from the other fields.
     */
    public double allAmount;
    public double usableAmount;
    public double extractAward;
    public double retrievableAward;
    public double shopAward;

    public BalanceModel() {
    }

    /**
     * Reads exactly five doubles, so the Parcel must have been written by this class's
     * writeToParcel.
     */
    public BalanceModel(Parcel in) {
        allAmount = in.readDouble();
        usableAmount = in.readDouble();
        extractAward = in.readDouble();
        retrievableAward = in.readDouble();
        shopAward = in.readDouble();
    }

    public double getAllAmount() {
        return allAmount;
    }

    public double getExtractAward() {
        return extractAward;
    }

    public double getRetrievableAward() {
        return retrievableAward;
    }

    public double getShopAward() {
        return shopAward;
    }

    public double getUsableAmount() {
        return usableAmount;
    }

    public void setAllAmount(double allAmount) {
        this.allAmount = allAmount;
    }

    public void setExtractAward(double extractAward) {
        this.extractAward = extractAward;
    }

    public void setRetrievableAward(double retrievableAward) {
        this.retrievableAward = retrievableAward;
    }

    public void setShopAward(double shopAward) {
        this.shopAward = shopAward;
    }

    public void setUsableAmount(double usableAmount) {
        this.usableAmount = usableAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(allAmount);
        dest.writeDouble(usableAmount);
        dest.writeDouble(extractAward);
        dest.writeDouble(retrievableAward);
        dest.writeDouble(shopAward);
    }
}
