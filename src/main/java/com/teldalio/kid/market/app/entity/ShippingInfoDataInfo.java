/*
 * Carries the fee figures of a shipping quote (postage, goods fee and the amount payable) as four
 * strings and parcels them in a fixed order. The Parcel constructor reads the fields back in the
 * same order writeToParcel writes them. There is no toString override, so printing an instance
 * gives the default class-and-hash form.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShippingInfoDataInfo implements Parcelable {
    /**
     * postFee and poStringsFee are separate fields and each has its own slot in the parcel, so
     * both have to stay in the constructor and in writeToParcel.
     */
    public String postFee;
    public String poStringsFee;
    public String goodsFee;
    public String payables;

    public ShippingInfoDataInfo() {
    }

    /**
     * The read order postFee, poStringsFee, goodsFee, payables must match writeToParcel exactly,
     * or the amounts end up in the wrong fields.
     */
    public ShippingInfoDataInfo(Parcel in) {
        postFee = in.readString();
        poStringsFee = in.readString();
        goodsFee = in.readString();
        payables = in.readString();
    }

    public static final Creator<ShippingInfoDataInfo> CREATOR = new Creator<ShippingInfoDataInfo>() {
        @Override
        public ShippingInfoDataInfo createFromParcel(Parcel in) {
            return new ShippingInfoDataInfo(in);
        }

        @Override
        public ShippingInfoDataInfo[] newArray(int size) {
            return new ShippingInfoDataInfo[size];
        }
    };

    public String getGoodsFee() {
        return goodsFee;
    }

    public void setGoodsFee(String goodsFee) {
        this.goodsFee = goodsFee;
    }

    public String getPayables() {
        return payables;
    }

    public void setPayables(String payables) {
        this.payables = payables;
    }

    public String getPoStringsFee() {
        return poStringsFee;
    }

    public void setPoStringsFee(String poStringsFee) {
        this.poStringsFee = poStringsFee;
    }

    public String getPostFee() {
        return postFee;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same four-field order as the Parcel constructor; the flags are ignored.
        dest.writeString(postFee);
        dest.writeString(poStringsFee);
        dest.writeString(goodsFee);
        dest.writeString(payables);
    }
}
