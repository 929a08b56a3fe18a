/*
 * Parcelable payment payload that carries a nested PayInfoBean, a price string and an order id.
 * writeToParcel nests the bean with writeParcelable, and the Parcel constructor reads it back with
 * readParcelable before the two strings. The bean's own write and read must therefore stay
 * balanced, or price and order_id would be read from the wrong positions.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WxPayInfoDataInfo implements Parcelable {

    public PayInfoBean pay_info;
    /**
     * The price is kept as text, so it must be parsed before any arithmetic.
     */
    public String price;
    public String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public String getPrice() {
        return price;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_info(PayInfoBean pay_info) {
        this.pay_info = pay_info;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the bean's class name and then its contents. A null pay_info is
        // written as a null marker and is read back as null.
        dest.writeParcelable(this.pay_info, flags);
        dest.writeString(this.price);
        dest.writeString(this.order_id);
    }

    public WxPayInfoDataInfo() {
    }

    public WxPayInfoDataInfo(Parcel in) {
        // The class loader given here resolves the class name that writeParcelable stored. It is
        // the loader that loaded PayInfoBean, so that class can be found.
        this.pay_info = in.readParcelable(PayInfoBean.class.getClassLoader());
        this.price = in.readString();
        this.order_id = in.readString();
    }

    public static final Creator<WxPayInfoDataInfo> CREATOR = new Creator<WxPayInfoDataInfo>() {
        @Override
        public WxPayInfoDataInfo createFromParcel(Parcel source) {
            return new WxPayInfoDataInfo(source);
        }

        @Override
        public WxPayInfoDataInfo[] newArray(int size) {
            return new WxPayInfoDataInfo[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The WeChat pay request parameters. No screen reads them (WxPayInfoData is not requested
     * anywhere), so the bean carries no fields; it is Parcelable because the outer class writes it.
     */
    public static class PayInfoBean implements Parcelable {

        public PayInfoBean() {
        }

        /**
         * Reads nothing because writeToParcel writes nothing. Any field added to the bean must be
         * written there and read here in the same order.
         */
        public PayInfoBean(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * readParcelable in the outer constructor finds this creator through the static field
         * named CREATOR.
         */
        public static final Creator<PayInfoBean> CREATOR = new Creator<PayInfoBean>() {
            @Override
            public PayInfoBean createFromParcel(Parcel source) {
                return new PayInfoBean(source);
            }

            @Override
            public PayInfoBean[] newArray(int size) {
                return new PayInfoBean[size];
            }
        };
    }
}
