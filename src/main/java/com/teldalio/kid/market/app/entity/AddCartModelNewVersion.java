/*
 * Carries an add-to-cart request in which each DetailsBean pairs an fMatColorID with a list of
 * MeasureCountDetailBean entries, so an fNum is held per measure entry rather than once per
 * fMatColorID as in AddCartModel.DetailsBean. The data nests three levels: the request holds
 * fMatID, fUserID and details, each detail holds its measure entries, and each measure entry holds
 * its IDs, value, fNum and fSeq. Parcel support covers only the two string IDs, read and written
 * in the same order, so both nested lists are lost when the object is passed as a Parcelable.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddCartModelNewVersion implements Parcelable {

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
    public AddCartModelNewVersion(Parcel in) {
        // Reads fMatID then fUserID, the order writeToParcel uses; details is never read and
        // remains null after unparcelling.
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

    public static final Parcelable.Creator<AddCartModelNewVersion> CREATOR = new Parcelable.Creator<AddCartModelNewVersion>() {
        public AddCartModelNewVersion createFromParcel(Parcel source) {
            return new AddCartModelNewVersion(source);
        }

        public AddCartModelNewVersion[] newArray(int size) {
            return new AddCartModelNewVersion[size];
        }
    };

    public AddCartModelNewVersion() {
    }

    /**
     * A plain holder with no Parcelable support; one instance groups every measure entry listed
     * for a single fMatColorID.
     */
    public static class DetailsBean {

        public List<MeasureCountDetailBean> detailBeans;
        public String fMatColorID;

        public List<MeasureCountDetailBean> getDetailBeans() {
            return detailBeans;
        }

        public void setDetailBeans(List<MeasureCountDetailBean> detailBeans) {
            this.detailBeans = detailBeans;
        }

        public String getFMatColorID() {
            return fMatColorID;
        }

        public void setFMatColorID(String fMatColorID) {
            this.fMatColorID = fMatColorID;
        }
    }

    /**
     * Holds four string fields and the two ints fNum and fSeq for one measure entry inside a
     * colour entry; its accessors put a lowercase f after get and set, unlike the outer class, so
     * bean introspection derives names such as fNum here where getFMatID yields FMatID.
     */
    public static class MeasureCountDetailBean {

        public String fMeasureDetailID;
        public String fMeasureID;
        public String fMeasureTypeID;
        public String fMeasureTypeValue;
        public int fNum;
        public int fSeq;

        public String getfMeasureDetailID() {
            return fMeasureDetailID;
        }

        public void setfMeasureDetailID(String fMeasureDetailID) {
            this.fMeasureDetailID = fMeasureDetailID;
        }

        public String getfMeasureID() {
            return fMeasureID;
        }

        public void setfMeasureID(String fMeasureID) {
            this.fMeasureID = fMeasureID;
        }

        public String getfMeasureTypeID() {
            return fMeasureTypeID;
        }

        public void setfMeasureTypeID(String fMeasureTypeID) {
            this.fMeasureTypeID = fMeasureTypeID;
        }

        public String getfMeasureTypeValue() {
            return fMeasureTypeValue;
        }

        public void setfMeasureTypeValue(String fMeasureTypeValue) {
            this.fMeasureTypeValue = fMeasureTypeValue;
        }

        public int getfNum() {
            return fNum;
        }

        public void setfNum(int fNum) {
            this.fNum = fNum;
        }

        public int getfSeq() {
            return fSeq;
        }

        public void setfSeq(int fSeq) {
            this.fSeq = fSeq;
        }
    }
}
