/*
 * Uses the same brand grouping as BrandsBean, but its rows are
 * OrderDetailModelNewVersion.ProductListBean items. writeToParcel writes the two strings and the
 * typed list, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BrandsBeanNewVersion implements Parcelable{

    public String fBrandName;
    public String fMatBrandID;
    /**
     * Null unless it is set or read from a Parcel, and a null list is written with length -1 and
     * read back as null.
     */
    public List<OrderDetailModelNewVersion.ProductListBean> detailList;

    public BrandsBeanNewVersion() {
    }

    public List<OrderDetailModelNewVersion.ProductListBean> getDetailList() {
        return detailList;
    }

    public String getfBrandName() {
        return fBrandName;
    }

    public String getfMatBrandID() {
        return fMatBrandID;
    }

    public void setDetailList(List<OrderDetailModelNewVersion.ProductListBean> detailList) {
        this.detailList = detailList;
    }

    public void setfBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public void setfMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fBrandName);
        dest.writeString(this.fMatBrandID);
        dest.writeTypedList(this.detailList);
    }

    public BrandsBeanNewVersion(Parcel in) {
        this.fBrandName = in.readString();
        this.fMatBrandID = in.readString();
        // Depends on ProductListBean's CREATOR to decode each row, so that class must stay
        // Parcelable and must read its fields in the order it writes them.
        this.detailList = in.createTypedArrayList(OrderDetailModelNewVersion.ProductListBean.CREATOR);
    }

    public static final Creator<BrandsBeanNewVersion> CREATOR = new Creator<BrandsBeanNewVersion>() {
        @Override
        public BrandsBeanNewVersion createFromParcel(Parcel source) {
            return new BrandsBeanNewVersion(source);
        }

        @Override
        public BrandsBeanNewVersion[] newArray(int size) {
            return new BrandsBeanNewVersion[size];
        }
    };
}
