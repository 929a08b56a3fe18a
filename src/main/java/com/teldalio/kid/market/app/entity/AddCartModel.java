/*
 * Describes an add-to-cart request: an fMatID and an fUserID, plus a list of DetailsBean entries
 * that each pair an fMatColorID with an fNum. Only fMatID and fUserID pass through the Parcel
 * constructor and writeToParcel, in that order; details is neither written nor read, so an
 * instance rebuilt from a parcel has details null.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddCartModel implements Parcelable {
    public String fMatID;
    public String fUserID;
    public List<DetailsBean> details;

    public String getFMatID() {
        return fMatID;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public String getFUserID() {
        return fUserID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 反序列化
     */
    public AddCartModel(Parcel in) {
        // Mirrors writeToParcel with two strings, fMatID first and then fUserID; details stays
        // null because the parcel holds nothing for it.
        this.fMatID = in.readString();
        this.fUserID = in.readString();
    }

    /**
     * 序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fMatID);
        dest.writeString(this.fUserID);
    }

    public static final Parcelable.Creator<AddCartModel> CREATOR = new Parcelable.Creator<AddCartModel>() {
        public AddCartModel createFromParcel(Parcel source) {
            return new AddCartModel(source);
        }

        public AddCartModel[] newArray(int size) {
            return new AddCartModel[size];
        }
    };

    public AddCartModel() {
    }

    /**
     * Not Parcelable, which matches details being left out of the parcel; these entries stay with
     * the in-memory object only.
     */
    public static class DetailsBean {
        public String fMatColorID;
        public int fNum;

        public String getFMatColorID() {
            return fMatColorID;
        }

        public void setFMatColorID(String fMatColorID) {
            this.fMatColorID = fMatColorID;
        }

        public int getFNum() {
            return fNum;
        }

        public void setFNum(int fNum) {
            this.fNum = fNum;
        }
    }
}
