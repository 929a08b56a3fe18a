/*
 * Holds a receiving address: province, city and district as code-and-name pairs, a detailed
 * address, a receiver name and mobile number, an address ID, a user ID and an int default flag. It
 * implements Parcelable, writing the twelve fields in declaration order and reading them back in
 * that same order in the Parcel constructor, so the two lists must change together. CREATOR is the
 * hook Android uses to rebuild instances and arrays of them.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiveAddressModel implements Parcelable {


    /**
     * Each region is kept as a code plus a display name. Nothing here checks that the pair agrees
     * or that city and district belong to the chosen province.
     */
    public String fCityCode;

    public String fCityName;

    public String fDetailsAddress;

    public String fDistrictCode;

    public String fDistrictName;

    /**
     * An int rather than a boolean, 0 when unset; no range is checked.
     */
    public int fIsDefault;

    /**
     * Free text; no format check is done.
     */
    public String fMobile;

    public String fProviceCode;

    public String fProviceName;

    public String fReceiveAddressID;

    public String fReceiverName;

    public String fUserID;


    /**
     * Leaves every String null and fIsDefault 0.
     */
    public ReceiveAddressModel() {
    }

    public String getFCityCode() {
        return fCityCode;
    }

    public String getFCityName() {
        return fCityName;
    }

    public String getFDetailsAddress() {
        return fDetailsAddress;
    }

    public String getFDistrictCode() {
        return fDistrictCode;
    }

    public String getFDistrictName() {
        return fDistrictName;
    }

    public int getFIsDefault() {
        return fIsDefault;
    }

    public String getFMobile() {
        return fMobile;
    }

    public String getFProviceCode() {
        return fProviceCode;
    }

    public String getFProviceName() {
        return fProviceName;
    }

    public String getFReceiveAddressID() {
        return fReceiveAddressID;
    }

    public String getFReceiverName() {
        return fReceiverName;
    }

    public String getFUserID() {
        return fUserID;
    }

    public void setFCityCode(String fCityCode) {
        this.fCityCode = fCityCode;
    }

    public void setFCityName(String fCityName) {
        this.fCityName = fCityName;
    }

    public void setFDetailsAddress(String fDetailsAddress) {
        this.fDetailsAddress = fDetailsAddress;
    }

    public void setFDistrictCode(String fDistrictCode) {
        this.fDistrictCode = fDistrictCode;
    }

    public void setFDistrictName(String fDistrictName) {
        this.fDistrictName = fDistrictName;
    }

    public void setFIsDefault(int fIsDefault) {
        this.fIsDefault = fIsDefault;
    }

    public void setFMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public void setFProviceCode(String fProviceCode) {
        this.fProviceCode = fProviceCode;
    }

    public void setFProviceName(String fProviceName) {
        this.fProviceName = fProviceName;
    }

    public void setFReceiveAddressID(String fReceiveAddressID) {
        this.fReceiveAddressID = fReceiveAddressID;
    }

    public void setFReceiverName(String fReceiverName) {
        this.fReceiverName = fReceiverName;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Eleven writeString calls and one writeInt, in sixth position. The constructor below must
        // read in the same sequence. For example, moving writeInt after fMobile would make readInt
        // consume part of the mobile string and misalign every later field.
        parcel.writeString(this.fCityCode);
        parcel.writeString(this.fCityName);
        parcel.writeString(this.fDetailsAddress);
        parcel.writeString(this.fDistrictCode);
        parcel.writeString(this.fDistrictName);
        parcel.writeInt(this.fIsDefault);
        parcel.writeString(this.fMobile);
        parcel.writeString(this.fProviceCode);
        parcel.writeString(this.fProviceName);
        parcel.writeString(this.fReceiveAddressID);
        parcel.writeString(this.fReceiverName);
        parcel.writeString(this.fUserID);
    }

    /**
     * Mirrors writeToParcel one for one. A null written with writeString comes back as null from
     * readString, so unset fields stay null after the round trip.
     */
    public ReceiveAddressModel(Parcel in) {
        this.fCityCode = in.readString();
        this.fCityName = in.readString();
        this.fDetailsAddress = in.readString();
        this.fDistrictCode = in.readString();
        this.fDistrictName = in.readString();
        this.fIsDefault = in.readInt();
        this.fMobile = in.readString();
        this.fProviceCode = in.readString();
        this.fProviceName = in.readString();
        this.fReceiveAddressID = in.readString();
        this.fReceiverName = in.readString();
        this.fUserID = in.readString();
    }

    /**
     * The public static factory Parcelable requires. newArray only allocates an array of the given
     * size, filled with nulls.
     */
    public static final Creator<ReceiveAddressModel> CREATOR = new Creator<ReceiveAddressModel>() {
        @Override
        public ReceiveAddressModel createFromParcel(Parcel source) {
            return new ReceiveAddressModel(source);
        }

        @Override
        public ReceiveAddressModel[] newArray(int size) {
            return new ReceiveAddressModel[size];
        }
    };
}
