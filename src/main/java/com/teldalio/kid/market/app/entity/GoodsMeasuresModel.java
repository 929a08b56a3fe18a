/*
 * Holds one measure selection with its IDs, shown value, order value, checked state, integer type
 * and edit count, and makes it Parcelable. The local fields isChecked, type and editNum travel
 * through the parcel along with the IDs, so a selection keeps its state when passed between
 * components. writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsMeasuresModel implements Parcelable {
    public String fMeasureDetailID;
    public String fMeasureID;
    public String fMeasureTypeID;// 每次切换的id 或者 编辑后 属性的Id
    public String fMeasureTypeValue; // 每次切换的value 或者 编辑后 的值属性的值
    public int fSeq;
    /**
     * Local selection state; written to the parcel as a byte.
     */
    public boolean isChecked;
    public int type; //specs选择属性的类型
    public int editNum ;//需要编辑数量的次数(针对多种包规的情况，区分编辑的是哪个) 默认值0

    public int getType() {
        return type;
    }

    public int getEditNum() {
        return editNum;
    }

    public void setEditNum(int editNum) {
        this.editNum = editNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFMeasureDetailID() {
        return fMeasureDetailID;
    }

    public String getFMeasureID() {
        return fMeasureID;
    }

    public String getFMeasureTypeID() {
        return fMeasureTypeID;
    }

    public String getFMeasureTypeValue() {
        return fMeasureTypeValue;
    }

    public int getFSeq() {
        return fSeq;
    }

    public void setFMeasureDetailID(String fMeasureDetailID) {
        this.fMeasureDetailID = fMeasureDetailID;
    }

    public void setFMeasureID(String fMeasureID) {
        this.fMeasureID = fMeasureID;
    }

    public void setFMeasureTypeID(String fMeasureTypeID) {
        this.fMeasureTypeID = fMeasureTypeID;
    }

    public void setFMeasureTypeValue(String fMeasureTypeValue) {
        this.fMeasureTypeValue = fMeasureTypeValue;
    }

    public void setFSeq(int fSeq) {
        this.fSeq = fSeq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.fMeasureDetailID);
        parcel.writeString(this.fMeasureID);
        parcel.writeString(this.fMeasureTypeID);
        parcel.writeString(this.fMeasureTypeValue);
        parcel.writeInt(this.fSeq);
        parcel.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.type);
        parcel.writeInt(this.editNum);
    }

    /**
     * A new instance has isChecked false and both type and editNum at 0.
     */
    public GoodsMeasuresModel() {
    }

    /**
     * Must mirror writeToParcel read for read; if type and editNum were read in swapped order,
     * each would silently take the other's value.
     */
    public GoodsMeasuresModel(Parcel in) {
        this.fMeasureDetailID = in.readString();
        this.fMeasureID = in.readString();
        this.fMeasureTypeID = in.readString();
        this.fMeasureTypeValue = in.readString();
        this.fSeq = in.readInt();
        // Any nonzero byte restores a checked state.
        this.isChecked = in.readByte() != 0;
        this.type = in.readInt();
        this.editNum = in.readInt();
    }

    /**
     * Public static Creator that the framework uses to rebuild instances and size arrays; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<GoodsMeasuresModel> CREATOR = new Creator<GoodsMeasuresModel>() {
        @Override
        public GoodsMeasuresModel createFromParcel(Parcel source) {
            return new GoodsMeasuresModel(source);
        }

        @Override
        public GoodsMeasuresModel[] newArray(int size) {
            return new GoodsMeasuresModel[size];
        }
    };
}
