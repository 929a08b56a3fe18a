/*
 * Collects the data sent to create an order: the product id, order id, recipient, contact,
 * address, remark, delivery id and amount, plus colour quantities and shopping cart ids. It can be
 * built empty with the no-argument constructor and filled through setters, or passed between
 * Android components as a Parcelable. Only the eight string fields cross the parcel, written and
 * read in the same order. colors and carts are not parcelled and are null in a rebuilt instance.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 创建订单的数据
 */

public class OrderPostModel implements Parcelable {

    public String fMatID;
    public String fOrderID;
    public String fRecipient;
    public String fMobile;
    public String fAddress;
    public String fRemark;
    public String fDeliveryID;
    public String fAmount;
    /**
     * Neither colors nor carts is written to the parcel. An instance that has been parcelled and
     * rebuilt has both lists null and they need to be set again.
     */
    public List<ColorsBean> colors;
    public List<CartBean> carts;

    public String getFMatID() {
        return fMatID;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public String getfOrderID() {
        return fOrderID;
    }

    public void setfOrderID(String fOrderID) {
        this.fOrderID = fOrderID;
    }

    public String getFRecipient() {
        return fRecipient;
    }

    public void setFRecipient(String fRecipient) {
        this.fRecipient = fRecipient;
    }

    public String getFMobile() {
        return fMobile;
    }

    public void setFMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public String getFAddress() {
        return fAddress;
    }

    public void setFAddress(String fAddress) {
        this.fAddress = fAddress;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getFDeliveryID() {
        return fDeliveryID;
    }

    public void setFDeliveryID(String fDeliveryID) {
        this.fDeliveryID = fDeliveryID;
    }

    public String getFAmount() {
        return fAmount;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public List<ColorsBean> getColors() {
        return colors;
    }

    public void setColors(List<ColorsBean> colors) {
        this.colors = colors;
    }

    public List<CartBean> getCarts() {
        return carts;
    }

    public void setCarts(List<CartBean> carts) {
        this.carts = carts;
    }


    /**
     * Reads the strings in writeToParcel's order, fMatID first and fAmount last. Because all eight
     * values are strings, changing the order in only one of the two methods swaps values between
     * fields without raising any error.
     */
    public OrderPostModel(Parcel in) {
        fMatID = in.readString();
        fOrderID = in.readString();
        fRecipient = in.readString();
        fMobile = in.readString();
        fAddress = in.readString();
        fRemark = in.readString();
        fDeliveryID = in.readString();
        fAmount = in.readString();
    }

    public static final Creator<OrderPostModel> CREATOR = new Creator<OrderPostModel>() {
        @Override
        public OrderPostModel createFromParcel(Parcel in) {
            return new OrderPostModel(in);
        }

        @Override
        public OrderPostModel[] newArray(int size) {
            return new OrderPostModel[size];
        }
    };

    /**
     * Writes only strings. A null field is written as a null string and reads back as null, so
     * unset fields stay null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(fMatID);
        dest.writeString(fOrderID);
        dest.writeString(fRecipient);
        dest.writeString(fMobile);
        dest.writeString(fAddress);
        dest.writeString(fRemark);
        dest.writeString(fDeliveryID);
        dest.writeString(fAmount);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty constructor for building a request by hand; every field starts null.
     */
    public OrderPostModel() {
    }

    /**
     * Pairs a product colour id with an int fNum, which reads 0 when not set.
     */
    public static class ColorsBean {

        public int fNum;
        public String fMatColorID;

        public int getFNum() {
            return fNum;
        }

        public void setFNum(int fNum) {
            this.fNum = fNum;
        }

        public String getFMatColorID() {
            return fMatColorID;
        }

        public void setFMatColorID(String fMatColorID) {
            this.fMatColorID = fMatColorID;
        }
    }

    /**
     * Wraps a single shopping cart id.
     */
    public static class CartBean {
        public String fShoppingCartID;

        public String getfShoppingCartID() {
            return fShoppingCartID;
        }

        public void setfShoppingCartID(String fShoppingCartID) {
            this.fShoppingCartID = fShoppingCartID;
        }
    }


}
