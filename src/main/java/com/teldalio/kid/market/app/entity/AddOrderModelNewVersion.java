/*
 * Carries an order request as a nested tree that Android can pass through a Parcel. The top object
 * holds product-level fields and a list of DetailsBean, and each DetailsBean holds its own list of
 * MeasureCountDetailBean. Each Parcelable class writes its fields in writeToParcel and reads them
 * back in its Parcel constructor in the same order. writeTypedList on one side pairs with
 * createTypedArrayList and the child's CREATOR on the other, so the whole tree is flattened and
 * rebuilt level by level. Public fields and setters write the same state, and lists are stored by
 * reference.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddOrderModelNewVersion implements Parcelable {

    public String fMatID;
    public String fUserID;
    public String fBrandName;
    public String fBrandID;
    public double fPrice;
    public String title;
    public String matCode;
    public List<DetailsBean> details;

    /**
     * Leaves every reference field null and fPrice at 0.0; callers fill fields or setters before
     * writing the object to a Parcel.
     */
    public AddOrderModelNewVersion() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, a double, two strings, then a
     * typed list. Reordering one side without the other shifts every later value, so fPrice would
     * be read from bytes written for a string.
     */
    public AddOrderModelNewVersion(Parcel in) {
        fMatID = in.readString();
        fUserID = in.readString();
        fBrandName = in.readString();
        fBrandID = in.readString();//品牌ID
        fPrice = in.readDouble();
        title = in.readString();
        matCode = in.readString();
        // If details was null when written, writeTypedList stores a negative length and
        // createTypedArrayList returns null here, so null survives the round trip rather than
        // becoming an empty list.
        details = in.createTypedArrayList(DetailsBean.CREATOR);
    }


    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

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

    public String getfBrandName() {
        return fBrandName;
    }

    public void setfBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public double getfPrice() {
        return fPrice;
    }

    public void setfPrice(double fPrice) {
        this.fPrice = fPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMatCode() {
        return matCode;
    }

    public void setMatCode(String matCode) {
        this.matCode = matCode;
    }


    public String getfBrandID() {
        return fBrandID;
    }

    public void setfBrandID(String fBrandID) {
        this.fBrandID = fBrandID;
    }

    /**
     * One entry of the details list. Its Parcel layout is three strings followed by its own typed
     * list of MeasureCountDetailBean, read by the constructor and written by writeToParcel below.
     */
    public static class DetailsBean implements Parcelable {

        public String fMatColorID;
        public String color;
        public String fUrl;
        public List<MeasureCountDetailBean> detailBeans;

        public DetailsBean() {
        }

        public DetailsBean(Parcel in) {
            fMatColorID = in.readString();
            color = in.readString();
            fUrl = in.readString();
            detailBeans=in.createTypedArrayList(MeasureCountDetailBean.CREATOR);
        }

        /**
         * Handed to createTypedArrayList in the outer constructor to rebuild each entry; newArray
         * lets the framework allocate typed arrays of this bean.
         */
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
            dest.writeString(fMatColorID);
            dest.writeString(color);
            dest.writeString(fUrl);
            // The nested list goes last, matching the constructor, so a null detailBeans comes
            // back as null and an empty one comes back as an empty list.
            dest.writeTypedList(detailBeans);
        }

    }

    /**
     * Leaf of the tree with no child lists: an int, four strings and an int, so its Parcel form
     * varies only in string lengths.
     */
    public static class MeasureCountDetailBean implements Parcelable {

        public int fNum;
        public String fMeasureDetailID;
        public String fMeasureID;
        public String fMeasureTypeID;
        public String fMeasureTypeValue;
        public int fSeq;

        /**
         * Order is int, four strings, int. It must stay in step with writeToParcel further down,
         * because a Parcel carries no field names.
         */
        public MeasureCountDetailBean(Parcel in) {
            fNum = in.readInt();
            fMeasureDetailID = in.readString();
            fMeasureID = in.readString();
            fMeasureTypeID = in.readString();
            fMeasureTypeValue = in.readString();
            fSeq = in.readInt();
        }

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

        /**
         * Needed beside the Parcel constructor so callers can build entries and fill them through
         * setters.
         */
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
     * Plain holder for a details list. It does not implement Parcelable, so unlike the outer class
     * it cannot be written to a Parcel itself, though its DetailsBean elements can.
     */
    public static class OrderModelInner{
        public List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }
    }

    /**
     * The outer class's creator; Parcel-based APIs such as Bundle and Intent extras look it up by
     * the name CREATOR to rebuild an instance.
     */
    public static final Creator<AddOrderModelNewVersion> CREATOR = new Creator<AddOrderModelNewVersion>() {
        @Override
        public AddOrderModelNewVersion createFromParcel(Parcel in) {
            return new AddOrderModelNewVersion(in);
        }

        @Override
        public AddOrderModelNewVersion[] newArray(int size) {
            return new AddOrderModelNewVersion[size];
        }
    };

    /**
     * Returning 0 declares no file descriptors inside, which matches writes of only strings, a
     * double and nested beans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same sequence as the Parcel constructor; a new field must be inserted at the same
        // position on both sides.
        dest.writeString(fMatID);
        dest.writeString(fUserID);
        dest.writeString(fBrandName);
        dest.writeString(fBrandID);
        dest.writeDouble(fPrice);
        dest.writeString(title);
        dest.writeString(matCode);
        dest.writeTypedList(details);
    }
}
