/*
 * Carries one returned-goods line as eighteen public fields with plain getters and setters, and
 * lets Android pass it between components through a Parcel. writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two lists together form one position-based layout. Every field is public, so callers
 * may bypass the accessors, and the setters only assign, with no validation.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnRecordNewModel implements Parcelable {

    public String fMeasureName;
    public String fOrderReturnCode;
    public String fRemark;
    public String fMatID;
    /**
     * Price and amount are doubles and travel through the Parcel as 8-byte values via
     * writeDouble/readDouble; quantity and fIsCheck are ints and use writeInt/readInt.
     */
    public double fPrice;
    public String fUrl1;
    public String fMainUrl;
    public int fNum;
    public String fMatColorID;
    public int fIsCheck;
    public String fMatColorName;
    public String fUrl2;
    public String fMatName;
    public String fOrderReturnID;
    public double fAmount;
    public String fUserID;
    public String fCreateTime;
    public String fMatCode;

    public String getFMeasureName() {
        return fMeasureName;
    }

    public void setFMeasureName(String fMeasureName) {
        this.fMeasureName = fMeasureName;
    }

    public String getFOrderReturnCode() {
        return fOrderReturnCode;
    }

    public void setFOrderReturnCode(String fOrderReturnCode) {
        this.fOrderReturnCode = fOrderReturnCode;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getFMatID() {
        return fMatID;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public double getFPrice() {
        return fPrice;
    }

    public void setFPrice(double fPrice) {
        this.fPrice = fPrice;
    }

    public String getFUrl1() {
        return fUrl1;
    }

    public void setFUrl1(String fUrl1) {
        this.fUrl1 = fUrl1;
    }

    /**
     * Accessor pair spelled getfMainUrl/setfMainUrl with a lowercase f, unlike its neighbours;
     * callers must use this exact spelling.
     */
    public String getfMainUrl() {
        return fMainUrl;
    }

    public void setfMainUrl(String fMainUrl) {
        this.fMainUrl = fMainUrl;
    }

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

    public int getFIsCheck() {
        return fIsCheck;
    }

    public void setFIsCheck(int fIsCheck) {
        this.fIsCheck = fIsCheck;
    }

    public String getFMatColorName() {
        return fMatColorName;
    }

    public void setFMatColorName(String fMatColorName) {
        this.fMatColorName = fMatColorName;
    }

    public String getFUrl2() {
        return fUrl2;
    }

    public void setFUrl2(String fUrl2) {
        this.fUrl2 = fUrl2;
    }

    public String getFMatName() {
        return fMatName;
    }

    public void setFMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public String getFOrderReturnID() {
        return fOrderReturnID;
    }

    public void setFOrderReturnID(String fOrderReturnID) {
        this.fOrderReturnID = fOrderReturnID;
    }

    public double getFAmount() {
        return fAmount;
    }

    public void setFAmount(double fAmount) {
        this.fAmount = fAmount;
    }

    public String getFUserID() {
        return fUserID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    /**
     * No-argument constructor leaves every String null and every number zero, for code that fills
     * the fields one by one.
     */
    public ReturnRecordNewModel() {

    }


    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel produced by
     * writeToParcel, and newArray to allocate a typed array of the given size whose slots start
     * null.
     */
    public static final Creator<ReturnRecordNewModel> CREATOR = new Creator<ReturnRecordNewModel>() {
        @Override
        public ReturnRecordNewModel createFromParcel(Parcel source) {
            return new ReturnRecordNewModel(source);
        }

        @Override
        public ReturnRecordNewModel[] newArray(int size) {
            return new ReturnRecordNewModel[size];
        }
    };


    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order: Strings with writeString, which accepts null, the two
     * doubles with writeDouble and the two ints with writeInt; the flags argument is not used. A
     * new field must be written here and read in the Parcel constructor at the same position, or
     * every later read picks up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fMeasureName);
        dest.writeString(this.fOrderReturnCode);
        dest.writeString(this.fRemark);
        dest.writeString(this.fMatID);
        dest.writeDouble(this.fPrice);
        dest.writeString(this.fUrl1);
        dest.writeString(this.fMainUrl);
        dest.writeInt(this.fNum);
        dest.writeString(this.fMatColorID);
        dest.writeInt(this.fIsCheck);
        dest.writeString(this.fMatColorName);
        dest.writeString(this.fUrl2);
        dest.writeString(this.fMatName);
        dest.writeString(this.fOrderReturnID);
        dest.writeDouble(this.fAmount);
        dest.writeString(this.fUserID);
        dest.writeString(this.fCreateTime);
        dest.writeString(this.fMatCode);
    }

    /**
     * Reads back in exactly the write order and with the matching types; e.g. the fifth value is
     * read with readDouble into fPrice because the fifth write was writeDouble(fPrice). A String
     * written as null comes back as null.
     */
    public ReturnRecordNewModel(Parcel in) {
        this.fMeasureName = in.readString();
        this.fOrderReturnCode = in.readString();
        this.fRemark = in.readString();
        this.fMatID = in.readString();
        this.fPrice = in.readDouble();
        this.fUrl1 = in.readString();
        this.fMainUrl = in.readString();
        this.fNum = in.readInt();
        this.fMatColorID = in.readString();
        this.fIsCheck = in.readInt();
        this.fMatColorName = in.readString();
        this.fUrl2 = in.readString();
        this.fMatName = in.readString();
        this.fOrderReturnID = in.readString();
        this.fAmount = in.readDouble();
        this.fUserID = in.readString();
        this.fCreateTime = in.readString();
        this.fMatCode = in.readString();
    }
}
