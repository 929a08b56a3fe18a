/*
 * Holds one row of an order list (amount, brand and item counts, codes, delivery name, status and
 * pictures) and carries it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel move all ten fields in one fixed order, including the picture list, which is
 * written as a typed list and rebuilt through PicModel.CREATOR. A no-argument constructor also
 * lets code build an empty row and fill it through setters.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单列表实体类
 */

public class OrderListModel implements Parcelable {
    /**
     * Android finds this by reflection when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<OrderListModel> CREATOR = new Creator<OrderListModel>() {
        @Override
        public OrderListModel createFromParcel(Parcel in) {
            return new OrderListModel(in);
        }

        @Override
        public OrderListModel[] newArray(int size) {
            return new OrderListModel[size];
        }
    };

    public String           getFAmount() {
        return fAmount;
    }

    public int              getFBrandNum() {
        return fBrandNum;
    }

    public String           getFLogisticsCode() {
        return fLogisticsCode;
    }

    public int              getFMatNum() {
        return fMatNum;
    }

    public String           getFOrderCode() {
        return fOrderCode;
    }

    public String           getFOrderID() {
        return fOrderID;
    }

    public int              getFOrderStatus() {
        return fOrderStatus;
    }

    public List<PicModel> getPics() {
        return pics;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setFBrandNum(int fBrandNum) {
        this.fBrandNum = fBrandNum;
    }

    public void setFLogisticsCode(String fLogisticsCode) {
        this.fLogisticsCode = fLogisticsCode;
    }

    public void setFMatNum(int fMatNum) {
        this.fMatNum = fMatNum;
    }

    public void setFOrderCode(String fOrderCode) {
        this.fOrderCode = fOrderCode;
    }

    public void setFOrderID(String fOrderID) {
        this.fOrderID = fOrderID;
    }

    public void setFOrderStatus(int fOrderStatus) {
        this.fOrderStatus = fOrderStatus;
    }


    public void setPics(List<PicModel> pics) {
        this.pics = pics;
    }

    /**
     * The amount is kept as text and parcelled with writeString, so no arithmetic or rounding
     * happens in this class.
     */
    public String fAmount;
    public int    fBrandNum;
    public String fLogisticsCode;
    public int    fMatNum;
    public String fOrderCode;
    public String           fOrderID;
    public String           fDeliveryCode;

    public String getfDeliveryCode() {
        return fDeliveryCode;
    }

    public void setfDeliveryCode(String fDeliveryCode) {
        this.fDeliveryCode = fDeliveryCode;
    }

    public String           fDeliveryName;

    public String getfDeliveryName() {
        return fDeliveryName;
    }

    public void setfDeliveryName(String fDeliveryName) {
        this.fDeliveryName = fDeliveryName;
    }

    public int fOrderStatus;
    public List<PicModel> pics;


    /**
     * Reads in the same order as writeToParcel: fDeliveryName comes before fDeliveryCode even
     * though the fields are declared the other way round.
     */
    public OrderListModel(Parcel in) {
        fAmount = in.readString();
        fBrandNum = in.readInt();
        fLogisticsCode = in.readString();
        fMatNum = in.readInt();
        fOrderCode = in.readString();
        fOrderID = in.readString();
        fDeliveryName = in.readString();
        fDeliveryCode = in.readString();
        fOrderStatus = in.readInt();
        // Rebuilds each element through PicModel.CREATOR; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        pics = in.createTypedArrayList(PicModel.CREATOR);
    }

    public OrderListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fAmount);
        dest.writeInt(fBrandNum);
        dest.writeString(fLogisticsCode);
        dest.writeInt(fMatNum);
        dest.writeString(fOrderCode);
        dest.writeString(fOrderID);
        dest.writeString(fDeliveryName);
        dest.writeString(fDeliveryCode);
        dest.writeInt(fOrderStatus);
        // Must stay last, matching the read order; a null pics list is written as a null marker
        // rather than failing.
        dest.writeTypedList(pics);
    }
}
