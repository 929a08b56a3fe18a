/*
 * Represents one order as a flat record of recipient and address, delivery and logistics
 * identifiers, a status code, times held as strings, and amount and price values, with a list of
 * BrandsBean entries nested inside. It is Parcelable, and unlike the cart models, all 22 of its
 * fields go through the parcel, the brands list included. The Parcel constructor and writeToParcel
 * share one fixed sequence that does not follow declaration order: fDeliveryCode, freight and
 * actualPrice come after fUserID, and brands comes last.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddOrderModel implements Parcelable {
    /**
     * actualPrice and freight are declared first but take the 21st and 20th parcel slots; where a
     * field is declared has no effect on the byte layout.
     */
    public double actualPrice;
    public double freight;
    public String fAddress;
    public String fPayTime;
    public double fAmount;
    public int fMatNum;
    public String fCreateTime;
    public String fDeliveryID;
    public String fDeliveryName;
    public String fDeliveryCode;
    public String fLogisticsCode;
    public String fMobile;
    public String fOrderCode;
    public String fOrderID;
    public int fOrderStatus;
    public String fRecipient;
    public String fRemark;
    public String fSerialCode;
    public String fTitle;
    /**
     * fTotalAmount is a String while fAmount, freight and actualPrice are doubles, so it is
     * parcelled with writeString and must be parsed before any arithmetic.
     */
    public String fTotalAmount;
    public String fUserID;
    public List<BrandsBean> brands;

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getFAddress() {
        return fAddress;
    }

    public void setFAddress(String fAddress) {
        this.fAddress = fAddress;
    }

    public String getFPayTime() {
        return fPayTime;
    }

    public void setFPayTime(String fPayTime) {
        this.fPayTime = fPayTime;
    }

    public double getFAmount() {
        return fAmount;
    }

    public void setFAmount(double fAmount) {
        this.fAmount = fAmount;
    }

    public int getfMatNum() {
        return fMatNum;
    }

    public void setfMatNum(int fMatNum) {
        this.fMatNum = fMatNum;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public String getFDeliveryID() {
        return fDeliveryID;
    }

    public void setFDeliveryID(String fDeliveryID) {
        this.fDeliveryID = fDeliveryID;
    }

    public String getFDeliveryName() {
        return fDeliveryName;
    }

    public void setFDeliveryName(String fDeliveryName) {
        this.fDeliveryName = fDeliveryName;
    }

    /**
     * fDeliveryCode is the 19th parcel value, written just after fUserID even though it is
     * declared between fDeliveryName and fLogisticsCode.
     */
    public String getfDeliveryCode() {
        return fDeliveryCode;
    }

    public void setfDeliveryCode(String fDeliveryCode) {
        this.fDeliveryCode = fDeliveryCode;
    }

    public String getFLogisticsCode() {
        return fLogisticsCode;
    }

    public void setFLogisticsCode(String fLogisticsCode) {
        this.fLogisticsCode = fLogisticsCode;
    }

    public String getFMobile() {
        return fMobile;
    }

    public void setFMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public String getFOrderCode() {
        return fOrderCode;
    }

    public void setFOrderCode(String fOrderCode) {
        this.fOrderCode = fOrderCode;
    }

    public String getFOrderID() {
        return fOrderID;
    }

    public void setFOrderID(String fOrderID) {
        this.fOrderID = fOrderID;
    }

    public int getFOrderStatus() {
        return fOrderStatus;
    }

    public void setFOrderStatus(int fOrderStatus) {
        this.fOrderStatus = fOrderStatus;
    }

    public String getFRecipient() {
        return fRecipient;
    }

    public void setFRecipient(String fRecipient) {
        this.fRecipient = fRecipient;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getFSerialCode() {
        return fSerialCode;
    }

    public void setFSerialCode(String fSerialCode) {
        this.fSerialCode = fSerialCode;
    }

    public String getFTitle() {
        return fTitle;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public String getFTotalAmount() {
        return fTotalAmount;
    }

    public void setFTotalAmount(String fTotalAmount) {
        this.fTotalAmount = fTotalAmount;
    }

    public String getFUserID() {
        return fUserID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 反序列化
     */
    public AddOrderModel(Parcel in) {
        // Reads the 22 values in writeToParcel's order; since a Parcel stores no names, moving one
        // read shifts all later ones. Reading freight before fDeliveryCode, for example, would
        // take a double from the bytes of a string and misalign every value after it, including
        // the brands list.
        this.fAddress = in.readString();
        this.fPayTime = in.readString();
        this.fAmount = in.readDouble();
        this.fMatNum = in.readInt();
        this.fCreateTime = in.readString();
        this.fDeliveryID = in.readString();
        this.fDeliveryName = in.readString();
        this.fLogisticsCode = in.readString();
        this.fMobile = in.readString();
        this.fOrderCode = in.readString();
        this.fOrderID = in.readString();
        this.fOrderStatus = in.readInt();
        this.fRecipient = in.readString();
        this.fRemark = in.readString();
        this.fSerialCode = in.readString();
        this.fTitle = in.readString();
        this.fTotalAmount = in.readString();
        this.fUserID = in.readString();
        this.fDeliveryCode = in.readString();
        this.freight = in.readDouble();
        this.actualPrice = in.readDouble();
        // createTypedArrayList needs BrandsBean to be Parcelable with its own CREATOR, which
        // rebuilds each element; a list written as null comes back as null rather than as an empty
        // list.
        this.brands = in.createTypedArrayList(BrandsBean.CREATOR);

    }

    /**
     * 序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strings, ints and doubles in the one sequence the Parcel constructor expects; a
        // new field has to go in at the same position in both methods, and adding it after brands
        // leaves all existing slots where they are.
        dest.writeString(this.fAddress);
        dest.writeString(this.fPayTime);
        dest.writeDouble(this.fAmount);
        dest.writeInt(this.fMatNum);
        dest.writeString(this.fCreateTime);
        dest.writeString(this.fDeliveryID);
        dest.writeString(this.fDeliveryName);
        dest.writeString(this.fLogisticsCode);
        dest.writeString(this.fMobile);
        dest.writeString(this.fOrderCode);
        dest.writeString(this.fOrderID);
        dest.writeInt(this.fOrderStatus);
        dest.writeString(this.fRecipient);
        dest.writeString(this.fRemark);
        dest.writeString(this.fSerialCode);
        dest.writeString(this.fTitle);
        dest.writeString(this.fTotalAmount);
        dest.writeString(this.fUserID);
        dest.writeString(this.fDeliveryCode);
        dest.writeDouble(this.freight);
        dest.writeDouble(this.actualPrice);
        // writeTypedList writes the element count and then each BrandsBean's own parcel output, so
        // any change to BrandsBean's parcel layout also changes the bytes of every order parcel.
        dest.writeTypedList(this.brands);
    }

    /**
     * Lets Android rebuild orders, and arrays of them, from a parcel; createFromParcel passes the
     * parcel to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<AddOrderModel> CREATOR = new Parcelable.Creator<AddOrderModel>() {
        public AddOrderModel createFromParcel(Parcel source) {
            return new AddOrderModel(source);
        }

        public AddOrderModel[] newArray(int size) {
            return new AddOrderModel[size];
        }
    };

    /**
     * Leaves the strings and the brands list null and the numbers at 0; writeToParcel still
     * handles such an instance because writeString and writeTypedList both accept null.
     */
    public AddOrderModel() {
    }

}
