/*
 * Holds another shape of media wall list entry, with material, brand and creator fields, a support
 * count and a single url, and makes it Parcelable. writeToParcel writes all eighteen fields in a
 * fixed order, the Parcel constructor reads them back in that order, and CREATOR passes parcels to
 * that constructor. The only constructor takes a Parcel, so Java code cannot call a no-argument
 * constructor for this class.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体墙列表bean
 */
public class ShowBeanR implements Parcelable {
    public String address;
    public String coverPic;
    public String createName;
    public String createBy;
    public String createTime;
    public String id;
    /**
     * One of four int fields, with supportNum, type and isSupport. They go through writeInt and
     * readInt, and the other fourteen fields are strings.
     */
    public int isMat;
    public String matBrandId;
    public String matBrandName;
    public String matCode;
    public String matId;
    public String matTitle;
    public String showTitle;
    /**
     * A plain int count. Nothing here keeps it non-negative or ties it to isSupport.
     */
    public int supportNum;
    public int type;
    /**
     * A single url string, whereas ShowBean keeps a list of urls. Code that copies data between
     * the two types has to bridge that difference.
     */
    public String url;
    public int isSupport;
    public String createUrl;

    public String getAddress() {
        return address;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsMat() {
        return isMat;
    }

    public String getMatBrandId() {
        return matBrandId;
    }

    public String getMatBrandName() {
        return matBrandName;
    }

    public String getMatCode() {
        return matCode;
    }

    public String getMatId() {
        return matId;
    }

    public String getMatTitle() {
        return matTitle;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public String getCreateUrl() {
        return createUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMat(int isMat) {
        this.isMat = isMat;
    }

    public void setMatBrandId(String matBrandId) {
        this.matBrandId = matBrandId;
    }

    public void setMatBrandName(String matBrandName) {
        this.matBrandName = matBrandName;
    }

    public void setMatCode(String matCode) {
        this.matCode = matCode;
    }

    public void setMatId(String matId) {
        this.matId = matId;
    }

    public void setMatTitle(String matTitle) {
        this.matTitle = matTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setCreateUrl(String createUrl) {
        this.createUrl = createUrl;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written, since only strings and ints go into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints sit among the strings at positions 7, 14, 15 and 17. The constructor must read
        // an int at exactly those positions, or readString and readInt pick up values meant for
        // other fields.
        dest.writeString(this.address);
        dest.writeString(this.coverPic);
        dest.writeString(this.createName);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeInt(this.isMat);
        dest.writeString(this.matBrandId);
        dest.writeString(this.matBrandName);
        dest.writeString(this.matCode);
        dest.writeString(this.matId);
        dest.writeString(this.matTitle);
        dest.writeString(this.showTitle);
        dest.writeInt(this.supportNum);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeInt(this.isSupport);
        dest.writeString(this.createUrl);
    }

    public ShowBeanR(Parcel in) {
        // Mirrors writeToParcel. To add a field, append a write there and a read here at the same
        // position, for example after createUrl as the nineteenth value.
        this.address = in.readString();
        this.coverPic = in.readString();
        this.createName = in.readString();
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.id = in.readString();
        this.isMat = in.readInt();
        this.matBrandId = in.readString();
        this.matBrandName = in.readString();
        this.matCode = in.readString();
        this.matId = in.readString();
        this.matTitle = in.readString();
        this.showTitle = in.readString();
        this.supportNum = in.readInt();
        this.type = in.readInt();
        this.url = in.readString();
        this.isSupport = in.readInt();
        this.createUrl = in.readString();
    }

    /**
     * The framework finds this field by name. createFromParcel hands off to the Parcel
     * constructor, and newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<ShowBeanR> CREATOR = new Creator<ShowBeanR>() {
        @Override
        public ShowBeanR createFromParcel(Parcel source) {
            return new ShowBeanR(source);
        }

        @Override
        public ShowBeanR[] newArray(int size) {
            return new ShowBeanR[size];
        }
    };
}
