/*
 * Pairs an image URL with an int flag and makes the pair Parcelable. writeToParcel writes the URL
 * and then the flag, and the Parcel constructor reads them back in that order.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PicModel implements Parcelable {
    public String fUrl;
    /**
     * A plain int; this class gives no meaning to particular values and checks no range.
     */
    public int fIsMain;

    public PicModel(String fUrl, int fIsMain) {
        this.fUrl = fUrl;
        this.fIsMain = fIsMain;
    }

    public String getFUrl() {
        return fUrl;
    }

    public int getfIsMain() {
        return fIsMain;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setfIsMain(int fIsMain) {
        this.fIsMain = fIsMain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor below: the string first, then the int.
        parcel.writeString(this.fUrl);
        parcel.writeInt(this.fIsMain);
    }

    /**
     * Leaves fUrl null and fIsMain 0.
     */
    public PicModel() {
    }

    public PicModel(Parcel in) {
        this.fUrl = in.readString();
        this.fIsMain = in.readInt();
    }

    public static final Creator<PicModel> CREATOR = new Creator<PicModel>() {
        @Override
        public PicModel createFromParcel(Parcel source) {
            return new PicModel(source);
        }

        @Override
        public PicModel[] newArray(int size) {
            return new PicModel[size];
        }
    };
}
