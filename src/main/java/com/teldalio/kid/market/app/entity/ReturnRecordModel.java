/*
 * Holds one return record as public string and int fields and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the seventeen fields in a fixed order and the
 * Parcel constructor reads them back in that same order, with CREATOR wiring that constructor into
 * the framework. Amounts, prices and counts are kept as strings, so no number parsing happens
 * here.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnRecordModel  implements Parcelable {

    public String fAmount;
    public String fCreateTime;
    /**
     * fMeasureName has no getter or setter, unlike the other fields, but it is still written and
     * read as the third value in the parcel.
     */
    public String fMeasureName;
    public int fIsCheck;
    public String fMatCode;
    public String fMatColorID;
    public String fMatColorName;
    public String fMatID;
    public String fMeasureDetailID;
    public String fMeasureDetailName;
    /**
     * fNum, fAmount and fPrice are strings, so they carry whatever text they were given; a caller
     * needing arithmetic has to parse them and deal with null or non-numeric text.
     */
    public String fNum;
    public String fOrderReturnID;
    public String fPrice;
    public String fRemark;
    public String fUrl1;
    public String fUrl2;
    public String fUserID;

    public String getFAmount() {
        return fAmount;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public int getFIsCheck() {
        return fIsCheck;
    }

    public void setFIsCheck(int fIsCheck) {
        this.fIsCheck = fIsCheck;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public String getFMatColorID() {
        return fMatColorID;
    }

    public void setFMatColorID(String fMatColorID) {
        this.fMatColorID = fMatColorID;
    }

    public String getFMatColorName() {
        return fMatColorName;
    }

    public void setFMatColorName(String fMatColorName) {
        this.fMatColorName = fMatColorName;
    }

    public String getFMatID() {
        return fMatID;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public String getFMeasureDetailID() {
        return fMeasureDetailID;
    }

    public void setFMeasureDetailID(String fMeasureDetailID) {
        this.fMeasureDetailID = fMeasureDetailID;
    }

    public String getFMeasureDetailName() {
        return fMeasureDetailName;
    }

    public void setFMeasureDetailName(String fMeasureDetailName) {
        this.fMeasureDetailName = fMeasureDetailName;
    }

    public String getFNum() {
        return fNum;
    }

    public void setFNum(String fNum) {
        this.fNum = fNum;
    }

    public String getFOrderReturnID() {
        return fOrderReturnID;
    }

    public void setFOrderReturnID(String fOrderReturnID) {
        this.fOrderReturnID = fOrderReturnID;
    }

    public String getFPrice() {
        return fPrice;
    }

    public void setFPrice(String fPrice) {
        this.fPrice = fPrice;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getFUrl1() {
        return fUrl1;
    }

    public void setFUrl1(String fUrl1) {
        this.fUrl1 = fUrl1;
    }

    public String getFUrl2() {
        return fUrl2;
    }

    public void setFUrl2(String fUrl2) {
        this.fUrl2 = fUrl2;
    }

    public String getFUserID() {
        return fUserID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    /**
     * The no-argument constructor leaves every string null and fIsCheck 0, giving an empty record
     * that can still be parcelled because Parcel.writeString accepts null.
     */
    public ReturnRecordModel() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors, which fits here because
        // only strings and one int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is a contract with the Parcel constructor: parcels carry no field names,
        // so adding, removing or reordering a field here without the same change there shifts
        // every later value, for example moving fIsCheck would make readInt consume bytes written
        // for a string.
        parcel.writeString(this.fAmount);
        parcel.writeString(this.fCreateTime);
        parcel.writeString(this.fMeasureName);
        parcel.writeInt(this.fIsCheck);
        parcel.writeString(this.fMatCode);
        parcel.writeString(this.fMatColorID);
        parcel.writeString(this.fMatColorName);
        parcel.writeString(this.fMatID);
        parcel.writeString(this.fMeasureDetailID);
        parcel.writeString(this.fMeasureDetailName);
        parcel.writeString(this.fNum);
        parcel.writeString(this.fOrderReturnID);
        parcel.writeString(this.fPrice);
        parcel.writeString(this.fRemark);
        parcel.writeString(this.fUrl1);
        parcel.writeString(this.fUrl2);
        parcel.writeString(this.fUserID);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, taking fIsCheck with readInt as the fourth
     * value; a null string written earlier reads back as null.
     */
    public ReturnRecordModel(Parcel in) {
        this.fAmount = in.readString();
        this.fCreateTime = in.readString();
        this.fMeasureName = in.readString();
        this.fIsCheck = in.readInt();
        this.fMatCode = in.readString();
        this.fMatColorID = in.readString();
        this.fMatColorName = in.readString();
        this.fMatID = in.readString();
        this.fMeasureDetailID = in.readString();
        this.fMeasureDetailName = in.readString();
        this.fNum = in.readString();
        this.fOrderReturnID = in.readString();
        this.fPrice = in.readString();
        this.fRemark = in.readString();
        this.fUrl1 = in.readString();
        this.fUrl2 = in.readString();
        this.fUserID = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling, so it has to stay public,
     * static and final under that name.
     */
    public static final Parcelable.Creator<ReturnRecordModel> CREATOR = new Parcelable.Creator<ReturnRecordModel>() {
        @Override
        public ReturnRecordModel createFromParcel(Parcel source) {
            return new ReturnRecordModel(source);
        }

        @Override
        public ReturnRecordModel[] newArray(int size) {
            // newArray only allocates; every slot starts as null.
            return new ReturnRecordModel[size];
        }
    };
}
