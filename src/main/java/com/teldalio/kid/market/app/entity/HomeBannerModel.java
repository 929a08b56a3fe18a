/*
 * Holds one banner entry (title, image URL, type codes, sequence number and per-platform targets)
 * and copies it between Android components through Parcelable. Getters and setters only read and
 * write the public fields. writeToParcel and the Parcel constructor carry all fourteen fields in
 * one shared order, which must stay in step on both sides.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeBannerModel implements Parcelable {



    /**
     * fAndroidClass : 安卓跳转地址
     * fBannerID : 广告ID
     * fIosClass : IOS跳转地址
     * fH5Url : H5地址
     * fIsStop : 是否停用
     * fRemark : 备注
     * fSeq : 序号
     * fTitle : 标题
     * fType : 类型
     * fUrl : URL
     */

    public String fAndroidClass;
    public String fBannerID;
    public String fIosClass;
    public String fH5Url;
    public int fIsStop;
    public String fRemark;
    public int fSeq;
    public String fTitle;
    public int fType;
    public String fUrl;
    /**
     * fTypeID, fCategoryID and fTypeName are not in the field list above; all three are plain
     * strings that may be null.
     */
    public String fTypeID;
    public String fCategoryID;
    public String fTypeName;

    /**
     * Parcelled directly after fType rather than in declaration order; the reader keeps the same
     * position.
     */
    public int fTypeCode;

    /**
     * Leaves strings null and ints 0 until the setters or fields are filled.
     */
    public HomeBannerModel() {
    }

    public int getFTypeCode() {
        return fTypeCode;
    }

    public void setFTypeCode(int fTypeCode) {
        this.fTypeCode = fTypeCode;
    }

    public String getfTypeName() {
        return fTypeName;
    }

    public void setfTypeName(String fTypeName) {
        this.fTypeName = fTypeName;
    }

    public String getfCategoryID() {
        return fCategoryID;
    }

    public void setfCategoryID(String fCategoryID) {
        this.fCategoryID = fCategoryID;
    }

    public String getfTypeID() {
        return fTypeID;
    }

    public void setfTypeID(String fTypeID) {
        this.fTypeID = fTypeID;
    }

    public String getFAndroidClass() {
        return fAndroidClass;
    }

    public void setFAndroidClass(String fAndroidClass) {
        this.fAndroidClass = fAndroidClass;
    }

    public String getFBannerID() {
        return fBannerID;
    }

    public void setFBannerID(String fBannerID) {
        this.fBannerID = fBannerID;
    }

    public String getFIosClass() {
        return fIosClass;
    }

    public void setFIosClass(String fIosClass) {
        this.fIosClass = fIosClass;
    }

    public String getFH5Url() {
        return fH5Url;
    }

    public void setFH5Url(String fH5Url) {
        this.fH5Url = fH5Url;
    }

    public int getFIsStop() {
        return fIsStop;
    }

    public void setFIsStop(int fIsStop) {
        this.fIsStop = fIsStop;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public int getFSeq() {
        return fSeq;
    }

    public void setFSeq(int fSeq) {
        this.fSeq = fSeq;
    }

    public String getFTitle() {
        return fTitle;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public int getFType() {
        return fType;
    }

    public void setFType(int fType) {
        this.fType = fType;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here, with fTypeCode between fType and fUrl, is the order the Parcel
     * constructor reads; if one side moves a field, each later field gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fAndroidClass);
        dest.writeString(this.fBannerID);
        dest.writeString(this.fIosClass);
        dest.writeString(this.fH5Url);
        dest.writeInt(this.fIsStop);
        dest.writeString(this.fRemark);
        dest.writeInt(this.fSeq);
        dest.writeString(this.fTitle);
        dest.writeInt(this.fType);
        dest.writeInt(this.fTypeCode);
        dest.writeString(this.fUrl);
        dest.writeString(this.fTypeID);
        dest.writeString(this.fCategoryID);
        dest.writeString(this.fTypeName);
    }

    /**
     * Mirrors writeToParcel step by step, and the Creator below calls it for each parcelled
     * banner.
     */
    public HomeBannerModel(Parcel in) {
        this.fAndroidClass = in.readString();
        this.fBannerID = in.readString();
        this.fIosClass = in.readString();
        this.fH5Url = in.readString();
        this.fIsStop = in.readInt();
        this.fRemark = in.readString();
        this.fSeq = in.readInt();
        this.fTitle = in.readString();
        this.fType = in.readInt();
        this.fTypeCode = in.readInt();
        this.fUrl = in.readString();
        this.fTypeID = in.readString();
        this.fCategoryID = in.readString();
        this.fTypeName = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<HomeBannerModel> CREATOR = new Creator<HomeBannerModel>() {
        @Override
        public HomeBannerModel createFromParcel(Parcel source) {
            return new HomeBannerModel(source);
        }

        @Override
        public HomeBannerModel[] newArray(int size) {
            return new HomeBannerModel[size];
        }
    };
}
