/*
 * Holds an after-sale service request in the same three-level shape as the order model: a top
 * object with a list of DetailsBean, each with a list of MeasureCountDetailBean, all passable
 * through an Android Parcel. Each class's Parcel constructor reads fields in the order its
 * writeToParcel writes them. Nested lists go through writeTypedList and createTypedArrayList with
 * the child class's CREATOR. Its DetailsBean and MeasureCountDetailBean are separate types from
 * those in AddOrderModelNewVersion, so their instances cannot go into lists typed with the other
 * even though the leaf fields match. Item name, code and price live in each DetailsBean.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AfterSellServiceModel implements Parcelable{

    public String fMatID;
    public String fUserID;
    public String fBrandName;
    public double fPrice;
    public List<DetailsBean> details;

    /**
     * Read order is three strings, a double, then the details list, matching writeToParcel at the
     * end of the class.
     */
    public AfterSellServiceModel(Parcel in) {
        fMatID=in.readString();
        fUserID=in.readString();
        fBrandName=in.readString();
        fPrice=in.readDouble();
        // createTypedArrayList yields null when a null list was written and an empty list for an
        // empty one, so code reading details after a round trip must still allow for null.
        details=in.createTypedArrayList(DetailsBean.CREATOR);
    }

    public static final Creator<AfterSellServiceModel> CREATOR = new Creator<AfterSellServiceModel>() {
        @Override
        public AfterSellServiceModel createFromParcel(Parcel in) {
            return new AfterSellServiceModel(in);
        }

        @Override
        public AfterSellServiceModel[] newArray(int size) {
            return new AfterSellServiceModel[size];
        }
    };

    /**
     * Leaves references null and fPrice at 0.0 for callers to fill before writing.
     */
    public AfterSellServiceModel() {
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public String getfBrandName() {
        return fBrandName;
    }

    public void setfBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }


    public String getFUserID() {
        return fUserID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public String getFMatID() {
        return fMatID;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public double getfPrice() {
        return fPrice;
    }

    public void setfPrice(double fPrice) {
        this.fPrice = fPrice;
    }

    /**
     * Per-item entry carrying name, code and its own price beside color and image fields, plus its
     * measure list. Its fPrice is separate from the outer fPrice, and nothing here keeps the two
     * in step.
     */
    public static class DetailsBean implements Parcelable{

        public String fMatColorID;
        public String color;
        public String fUrl;
        public String fMatName;
        public String fMatCode;
        public double fPrice;
        public List<MeasureCountDetailBean> detailBeans;

        /**
         * Reads fMatName, fMatCode and fPrice first. This differs from the field declaration order
         * but matches writeToParcel, so the two methods must change together; a mismatch makes the
         * double read take bytes written for a string.
         */
        public DetailsBean(Parcel in) {
            fMatName=in.readString();
            fMatCode=in.readString();
            fPrice=in.readDouble();
            fMatColorID=in.readString();
            color=in.readString();
            fUrl=in.readString();
            detailBeans=in.createTypedArrayList(MeasureCountDetailBean.CREATOR);
        }

        public static final Creator<DetailsBean> CREATOR = new Creator<DetailsBean>() {
            @Override
            public DetailsBean createFromParcel(Parcel in) {
                return new DetailsBean(in);
            }

            @Override
            public DetailsBean[] newArray(int size) {
                return new DetailsBean[size];
            }
        };

        /**
         * Lets callers build entries directly and fill them through setters.
         */
        public DetailsBean() {
        }

        public String getFMatColorID() {
            return fMatColorID;
        }

        public void setFMatColorID(String fMatColorID) {
            this.fMatColorID = fMatColorID;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getfUrl() {
            return fUrl;
        }

        public void setfUrl(String fUrl) {
            this.fUrl = fUrl;
        }

        public String getfMatName() {
            return fMatName;
        }

        public void setfMatName(String fMatName) {
            this.fMatName = fMatName;
        }

        public String getfMatCode() {
            return fMatCode;
        }

        public void setfMatCode(String fMatCode) {
            this.fMatCode = fMatCode;
        }

        public double getfPrice() {
            return fPrice;
        }

        public void setfPrice(double fPrice) {
            this.fPrice = fPrice;
        }

        public List<MeasureCountDetailBean> getDetailBeans() {
            return detailBeans;
        }

        public void setDetailBeans(List<MeasureCountDetailBean> detailBeans) {
            this.detailBeans = detailBeans;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is two strings, a double, three strings, then the nested list.
            dest.writeString(fMatName);
            dest.writeString(fMatCode);
            dest.writeDouble(fPrice);
            dest.writeString(fMatColorID);
            dest.writeString(color);
            dest.writeString(fUrl);
            dest.writeTypedList(detailBeans);
        }

    }

    /**
     * Leaf entry: the ints fNum and fSeq frame four strings, read and written in that same order
     * by the constructor and writeToParcel.
     */
    public static class MeasureCountDetailBean   implements Parcelable{

        public int fNum;
        public String fMeasureDetailID;
        public String fMeasureID;
        public String fMeasureTypeID;
        public String fMeasureTypeValue;
        public int fSeq;


        public MeasureCountDetailBean(Parcel in) {
            fNum=in.readInt();
            fMeasureDetailID=in.readString();
            fMeasureID=in.readString();
            fMeasureTypeID=in.readString();
            fMeasureTypeValue=in.readString();
            fSeq=in.readInt();
        }

        /**
         * Passed by DetailsBean to createTypedArrayList so each nested entry is rebuilt from its
         * own slice of the Parcel.
         */
        public static final Creator<MeasureCountDetailBean> CREATOR = new Creator<MeasureCountDetailBean>() {
            @Override
            public MeasureCountDetailBean createFromParcel(Parcel in) {
                return new MeasureCountDetailBean(in);
            }

            @Override
            public MeasureCountDetailBean[] newArray(int size) {
                return new MeasureCountDetailBean[size];
            }
        };

        public MeasureCountDetailBean() {
        }

        public int getfNum() {
            return fNum;
        }

        public void setfNum(int fNum) {
            this.fNum = fNum;
        }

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

        public int getfSeq() {
            return fSeq;
        }

        public void setfSeq(int fSeq) {
            this.fSeq = fSeq;
        }

        /**
         * 0 means no file descriptors are written, matching the ints and strings that go in.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(fNum);
            dest.writeString(fMeasureDetailID);
            dest.writeString(fMeasureID);
            dest.writeString(fMeasureTypeID);
            dest.writeString(fMeasureTypeValue);
            dest.writeInt(fSeq);
        }
    }

    /**
     * Same zero flag for the top object, since it writes only strings, a double and nested beans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; adding a field requires inserting it at the same
        // spot in both.
        dest.writeString(fMatID);
        dest.writeString(fUserID);
        dest.writeString(fBrandName);
        dest.writeDouble(fPrice);
        dest.writeTypedList(details);
    }
}
