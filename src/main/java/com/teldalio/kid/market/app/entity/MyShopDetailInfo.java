/*
 * Holds a shop's details (URL, address parts, IDs, name, status, review reason, visitor count) and
 * makes them Parcelable. The Parcel constructor and writeToParcel form a pair that must read
 * exactly what the other writes, in the same order. The two nullable Integer fields are each
 * stored as a one-byte presence flag followed, only when present, by the int.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyShopDetailInfo implements Parcelable {
    public String checkReason;

    /**
     * Reads in the exact order writeToParcel writes; reading one field out of place would shift
     * every later value onto the wrong field.
     */
    public MyShopDetailInfo(Parcel in) {
        shopUrl = in.readString();
        shopAddress = in.readString();
        shopAddressProvince = in.readString();
        shopAddressCity = in.readString();
        shopAddressArea = in.readString();
        shopId = in.readString();
        shopName = in.readString();
        weixinCode = in.readString();
        // A zero flag byte means the status was null when written; otherwise an int follows. For
        // example, status 3 is read back from byte 1 followed by int 3, and a null status from
        // byte 0 alone.
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        // checkReason sits between the two flagged integers in the stream, matching the write
        // order.
        checkReason = in.readString();
        // Uses the same presence-flag scheme as status, this time for visitorNum.
        if (in.readByte() == 0) {
            visitorNum = null;
        } else {
            visitorNum = in.readInt();
        }
    }

    /**
     * The framework finds this creator by name to rebuild instances and typed arrays.
     */
    public static final Creator<MyShopDetailInfo> CREATOR = new Creator<MyShopDetailInfo>() {
        @Override
        public MyShopDetailInfo createFromParcel(Parcel in) {
            return new MyShopDetailInfo(in);
        }

        @Override
        public MyShopDetailInfo[] newArray(int size) {
            return new MyShopDetailInfo[size];
        }
    };

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }


    public String shopUrl;
    public String shopAddress;
    public String shopAddressProvince;
    public String shopAddressCity;
    public String shopAddressArea;
    public String shopId;
    public String shopName;
    public String weixinCode;
    public String shopPosition;
    /**
     * Boxed so that null can mean no status; the flag byte in the parcel code keeps that null
     * across a round trip.
     */
    public Integer status;

    public Integer getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(Integer visitorNum) {
        this.visitorNum = visitorNum;
    }

    /**
     * Boxed like status, so null means the count is unknown rather than zero.
     */
    public Integer visitorNum;

    public String getShopPosition() {
        return shopPosition;
    }

    public void setShopPosition(String shopPosition) {
        this.shopPosition = shopPosition;
    }

    public String getShopAddressProvince() {
        return shopAddressProvince;
    }

    public void setShopAddressProvince(String shopAddressProvince) {
        this.shopAddressProvince = shopAddressProvince;
    }

    public String getShopAddressCity() {
        return shopAddressCity;
    }

    public void setShopAddressCity(String shopAddressCity) {
        this.shopAddressCity = shopAddressCity;
    }

    public String getShopAddressArea() {
        return shopAddressArea;
    }

    public void setShopAddressArea(String shopAddressArea) {
        this.shopAddressArea = shopAddressArea;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getWeixinCode() {
        return weixinCode;
    }

    public void setWeixinCode(String weixinCode) {
        this.weixinCode = weixinCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopUrl);
        dest.writeString(shopAddress);
        dest.writeString(shopAddressProvince);
        dest.writeString(shopAddressCity);
        dest.writeString(shopAddressArea);
        dest.writeString(shopId);
        dest.writeString(shopName);
        dest.writeString(weixinCode);
        // The flag goes first so the reader knows whether an int follows; calling writeInt on a
        // null Integer would throw NullPointerException while unboxing.
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        // Written between the flagged integers because the Parcel constructor reads it at that
        // point.
        dest.writeString(checkReason);
        // Same flag-then-value encoding as status: byte 0 for null, or byte 1 followed by the
        // count.
        if (visitorNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(visitorNum);
        }
    }
}
