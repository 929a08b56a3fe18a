/*
 * Stock record for one material with its price and a list of per-colour detail rows, made
 * Parcelable so it can be passed between Android components. A Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same types. DetailsBean follows that rule on its own and is nested in the outer record as a
 * typed list.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StockModel implements Parcelable {

    public String fMainUrl;
    public String fMatCode;
    public String fMatID;
    public String fMatName;
    public String fMeasureName;
    public double fPrice;
    public String fStockID;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel as
     * null, not as an empty list.
     */
    public List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public String getFMainUrl() {
        return fMainUrl;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public String getFMatID() {
        return fMatID;
    }

    public String getFMatName() {
        return fMatName;
    }

    public String getFMeasureName() {
        return fMeasureName;
    }

    public double getFPrice() {
        return fPrice;
    }

    public String getFStockID() {
        return fStockID;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setFMainUrl(String fMainUrl) {
        this.fMainUrl = fMainUrl;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setFMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public void setFMeasureName(String fMeasureName) {
        this.fMeasureName = fMeasureName;
    }

    public void setFPrice(double fPrice) {
        this.fPrice = fPrice;
    }

    public void setFStockID(String fStockID) {
        this.fStockID = fStockID;
    }

    /**
     * One colour row with its count. It is Parcelable so the outer record can write the whole list
     * with writeTypedList.
     */
    public static class DetailsBean implements Parcelable {

        public String fColorName;
        public int fNum;

        public String getFColorName() {
            return fColorName;
        }

        public int getFNum() {
            return fNum;
        }

        public void setFColorName(String fColorName) {
            this.fColorName = fColorName;
        }

        public void setFNum(int fNum) {
            this.fNum = fNum;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout is colour name then count. DetailsBean(Parcel) reads them back in that
            // same order, so a change to one side needs the same change to the other.
            dest.writeString(this.fColorName);
            dest.writeInt(this.fNum);
        }

        public DetailsBean() {
        }

        public DetailsBean(Parcel in) {
            this.fColorName = in.readString();
            this.fNum = in.readInt();
        }

        /**
         * createTypedArrayList in the outer constructor is handed this creator and calls
         * createFromParcel once for each stored row.
         */
        public static final Creator<DetailsBean> CREATOR = new Creator<DetailsBean>() {
            @Override
            public DetailsBean createFromParcel(Parcel source) {
                return new DetailsBean(source);
            }

            @Override
            public DetailsBean[] newArray(int size) {
                return new DetailsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire layout: six strings and a double, then the detail list. A new
        // field goes at the same position here and in StockModel(Parcel).
        dest.writeString(this.fMainUrl);
        dest.writeString(this.fMatCode);
        dest.writeString(this.fMatID);
        dest.writeString(this.fMatName);
        dest.writeString(this.fMeasureName);
        dest.writeDouble(this.fPrice);
        dest.writeString(this.fStockID);
        // writeTypedList writes the element count and then each row through
        // DetailsBean.writeToParcel. A null list is written as count -1, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.details);
    }

    public StockModel() {
    }

    public StockModel(Parcel in) {
        this.fMainUrl = in.readString();
        this.fMatCode = in.readString();
        this.fMatID = in.readString();
        this.fMatName = in.readString();
        this.fMeasureName = in.readString();
        // readDouble must sit in the slot where writeDouble wrote. Reading a string there would
        // shift every later field and corrupt fStockID and details.
        this.fPrice = in.readDouble();
        this.fStockID = in.readString();
        this.details = in.createTypedArrayList(DetailsBean.CREATOR);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a StockModel
     * from a Parcel, so the field must keep that name.
     */
    public static final Creator<StockModel> CREATOR = new Creator<StockModel>() {
        @Override
        public StockModel createFromParcel(Parcel source) {
            return new StockModel(source);
        }

        @Override
        public StockModel[] newArray(int size) {
            return new StockModel[size];
        }
    };
}
