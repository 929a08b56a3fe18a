/*
 * Carries three strings, pay_info, price and order_id, and can travel between Android components
 * as a Parcelable. writeToParcel writes them in that order and the Parcel constructor reads them
 * back in the same order, so the two must always change together or values arrive in the wrong
 * fields.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AliPayInfoDataInfo implements Parcelable {

    /**
     * Android looks up CREATOR to rebuild instances; it delegates to the Parcel constructor.
     */
    public static final Creator<AliPayInfoDataInfo> CREATOR = new Creator<AliPayInfoDataInfo>() {
        @Override
        public AliPayInfoDataInfo createFromParcel(Parcel in) {
            return new AliPayInfoDataInfo(in);
        }

        @Override
        public AliPayInfoDataInfo[] newArray(int size) {
            return new AliPayInfoDataInfo[size];
        }
    };

    public String pay_info;

    /**
     * price is kept as a String, so this class does no number parsing or rounding on it.
     */
    public String price;
    public String order_id;

    public AliPayInfoDataInfo(Parcel in) {
        pay_info = in.readString();
        price = in.readString();
        order_id = in.readString();
    }

    public AliPayInfoDataInfo() {
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_info() {
        return pay_info;
    }

    public String getPrice() {
        return price;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pay_info);
        dest.writeString(price);
        dest.writeString(order_id);
    }
}
