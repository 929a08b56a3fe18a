/*
 * Carries a goods ID, a count and a spec string, and implements Parcelable so an instance can be
 * passed between Android components in a Parcel. writeToParcel and the Parcel constructor must
 * handle the same three values in the same order, and CREATOR is the static factory Android uses
 * to rebuild instances.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 支付相应属性
 */

public class PaymentInfo implements Parcelable{

    public String goods_id;
    /**
     * A primitive, so it is 0 when never set.
     */
    public int goods_num;
    public String goods_spec;


    public String getGoods_id() {
        return goods_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is goods_id, goods_num, goods_spec; the Parcel constructor reads in exactly
        // this order, so a new field must be added at the same position in both.
        parcel.writeString(this.goods_id);
        parcel.writeInt(this.goods_num);
        parcel.writeString(this.goods_spec);
    }

    public PaymentInfo() {
    }

    public PaymentInfo(Parcel in) {
        this.goods_id = in.readString();
        this.goods_num = in.readInt();
        this.goods_spec = in.readString();
    }

    /**
     * Android finds this public static field by name to recreate instances and arrays of them.
     */
    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel source) {
            return new PaymentInfo(source);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
