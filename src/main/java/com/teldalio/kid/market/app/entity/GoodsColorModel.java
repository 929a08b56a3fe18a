/*
 * Carries one record of IDs, counts, a URL, int flags and a local checked state, exposed both as
 * public fields and through getters and setters, and makes it Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor move all thirteen fields in
 * one fixed order, and CREATOR lets the framework rebuild an instance or allocate arrays from that
 * stream. Any field that is added or reordered must be changed in both methods together.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsColorModel implements Parcelable {
    public int fSeq;
    public int fNum;
    public int fNumSelect;
    public String fMatID;
    public String fColorTypeValue;
    /**
     * Kept as a String, unlike the int count fields; nothing in this class parses it.
     */
    public String fStockNum;
    public String fUrl;
    public int fIsMain;
    public int fIsDelete;
    public String fStockDetailID;
    public String fMatColorID;
    public String fColorTypeID;
    /**
     * Local selection flag with no ID-style counterpart; it still travels through the parcel as a
     * single byte.
     */
    public boolean isChecked;


    public String getFColorTypeID() {
        return fColorTypeID;
    }

    public String getFColorTypeValue() {
        return fColorTypeValue;
    }

    public String getFMatColorID() {
        return fMatColorID;
    }

    public String getFMatID() {
        return fMatID;
    }

    public int getFNum() {
        return fNum;
    }

    public int getFSeq() {
        return fSeq;
    }

    public int getfIsDelete() {
        return fIsDelete;
    }

    public int getfIsMain() {
        return fIsMain;
    }

    public int getfNumSelect() {
        return fNumSelect;
    }

    public String getfStockDetailID() {
        return fStockDetailID;
    }

    public String getfStockNum() {
        return fStockNum;
    }

    public String getfUrl() {
        return fUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFColorTypeID(String fColorTypeID) {
        this.fColorTypeID = fColorTypeID;
    }

    public void setFColorTypeValue(String fColorTypeValue) {
        this.fColorTypeValue = fColorTypeValue;
    }

    public void setFMatColorID(String fMatColorID) {
        this.fMatColorID = fMatColorID;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setFNum(int fNum) {
        this.fNum = fNum;
    }

    public void setFSeq(int fSeq) {
        this.fSeq = fSeq;
    }

    public void setfIsDelete(int fIsDelete) {
        this.fIsDelete = fIsDelete;
    }

    public void setfIsMain(int fIsMain) {
        this.fIsMain = fIsMain;
    }

    public void setfNumSelect(int fNumSelect) {
        this.fNumSelect = fNumSelect;
    }

    public void setfStockDetailID(String fStockDetailID) {
        this.fStockDetailID = fStockDetailID;
    }

    public void setfStockNum(String fStockNum) {
        this.fStockNum = fStockNum;
    }

    public void setfUrl(String fUrl) {
        this.fUrl = fUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.fSeq);
        parcel.writeInt(this.fNum);
        parcel.writeInt(this.fNumSelect);
        parcel.writeString(this.fMatID);
        parcel.writeString(this.fColorTypeValue);
        parcel.writeString(this.fStockNum);
        parcel.writeString(this.fUrl);
        parcel.writeInt(this.fIsMain);
        parcel.writeInt(this.fIsDelete);
        parcel.writeString(this.fStockDetailID);
        parcel.writeString(this.fMatColorID);
        parcel.writeString(this.fColorTypeID);
        // The flag goes out as a single byte, 1 for true and 0 for false.
        parcel.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Needed alongside the Parcel constructor; a new instance has all ints at 0, all Strings null
     * and isChecked false.
     */
    public GoodsColorModel() {
    }

    /**
     * Reads exactly the sequence writeToParcel wrote; reading one value out of turn shifts every
     * later field, e.g. swapping the reads for fStockNum and fUrl would put each value into the
     * other field.
     */
    public GoodsColorModel(Parcel in) {
        this.fSeq = in.readInt();
        this.fNum = in.readInt();
        this.fNumSelect = in.readInt();
        this.fMatID = in.readString();
        this.fColorTypeValue = in.readString();
        this.fStockNum = in.readString();
        this.fUrl = in.readString();
        this.fIsMain = in.readInt();
        this.fIsDelete = in.readInt();
        this.fStockDetailID = in.readString();
        this.fMatColorID = in.readString();
        this.fColorTypeID = in.readString();
        // Any nonzero byte reads as checked.
        this.isChecked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GoodsColorModel> CREATOR = new Parcelable.Creator<GoodsColorModel>() {
        @Override
        public GoodsColorModel createFromParcel(Parcel source) {
            return new GoodsColorModel(source);
        }

        @Override
        public GoodsColorModel[] newArray(int size) {
            return new GoodsColorModel[size];
        }
    };
}
