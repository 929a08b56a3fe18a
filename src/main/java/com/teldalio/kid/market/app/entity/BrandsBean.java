/*
 * Groups a brand's name and id with a list of cart detail rows and makes the group Parcelable.
 * writeToParcel writes the two strings and then the list, and the Parcel constructor reads them
 * back in that order, building each row through DetailListBean.CREATOR.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldalio.kid.market.app.entity.CartModel.CartsBean.DetailListBean;

import java.util.List;

public class BrandsBean implements Parcelable {

    public BrandsBean() {}

    public String fBrandName;
    public String fMatBrandID;
    public List<DetailListBean> detailList;

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public String getFBrandName() {
        return fBrandName;
    }

    public String getFMatBrandID() {
        return fMatBrandID;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public void setFBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public void setFMatBrandID(String fMatBrandID) {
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
        // writeTypedList writes a null list as length -1, so a null detailList comes back as null
        // rather than as an empty list.
        dest.writeTypedList(this.detailList);
    }

    public BrandsBean(Parcel in) {
        this.fBrandName = in.readString();
        this.fMatBrandID = in.readString();
        // Must read in writeToParcel's order, and the typed list is decoded by DetailListBean's
        // own Parcelable code.
        this.detailList = in.createTypedArrayList(DetailListBean.CREATOR);
    }

    public static final Parcelable.Creator<BrandsBean> CREATOR = new Parcelable.Creator<BrandsBean>() {
        @Override
        public BrandsBean createFromParcel(Parcel source) {
            return new BrandsBean(source);
        }

        @Override
        public BrandsBean[] newArray(int size) {
            return new BrandsBean[size];
        }
    };
}
