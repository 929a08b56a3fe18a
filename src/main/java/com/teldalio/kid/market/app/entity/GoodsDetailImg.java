/*
 * Holds one image record with IDs, a title, an order value, a main flag and a URL, and makes it
 * Parcelable for passing between Android components. It also implements IImageModel, whose getUrl
 * forwards to fUrl, so code working through that interface sees the same URL the setters store.
 * writeToParcel and the Parcel constructor must keep their seven fields in matching order.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsDetailImg implements Parcelable, IImageModel {
    public int fIsMain;
    public String fMatID;
    public String fMatPicID;
    public int fSeq;
    public String fTitle;
    public String fTypeID;
    public String fUrl;

    public int getFIsMain() {
        return fIsMain;
    }

    public String getFMatID() {
        return fMatID;
    }

    public String getFMatPicID() {
        return fMatPicID;
    }

    public int getFSeq() {
        return fSeq;
    }

    public String getFTitle() {
        return fTitle;
    }

    public String getFTypeID() {
        return fTypeID;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFIsMain(int fIsMain) {
        this.fIsMain = fIsMain;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setFMatPicID(String fMatPicID) {
        this.fMatPicID = fMatPicID;
    }

    public void setFSeq(int fSeq) {
        this.fSeq = fSeq;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public void setFTypeID(String fTypeID) {
        this.fTypeID = fTypeID;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }


    @Override
    public String getUrl() {
        return this.getFUrl();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.fIsMain);
        parcel.writeString(this.fMatID);
        parcel.writeString(this.fMatPicID);
        parcel.writeInt(this.fSeq);
        parcel.writeString(this.fTitle);
        parcel.writeString(this.fTypeID);
        parcel.writeString(this.fUrl);
    }

    public GoodsDetailImg() {
    }

    /**
     * Mirrors writeToParcel; one extra or missing read would misalign every field after it.
     */
    public GoodsDetailImg(Parcel in) {
        this.fIsMain = in.readInt();
        this.fMatID = in.readString();
        this.fMatPicID = in.readString();
        this.fSeq = in.readInt();
        this.fTitle = in.readString();
        this.fTypeID = in.readString();
        this.fUrl = in.readString();
    }

    /**
     * The framework looks up this public static CREATOR field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<GoodsDetailImg> CREATOR = new Parcelable.Creator<GoodsDetailImg>() {
        @Override
        public GoodsDetailImg createFromParcel(Parcel source) {
            return new GoodsDetailImg(source);
        }

        @Override
        public GoodsDetailImg[] newArray(int size) {
            return new GoodsDetailImg[size];
        }
    };
}
