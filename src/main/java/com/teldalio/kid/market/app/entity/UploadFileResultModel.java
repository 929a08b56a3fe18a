/*
 * Parcelable result of a file upload that holds two path strings and a file name. writeToParcel
 * and the Parcel constructor move them in one fixed order.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadFileResultModel implements Parcelable {

    public String absolutePath;
    public String fileName;
    public String relativePath;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is absolutePath, fileName, relativePath. All three are strings, so changing
        // the order on one side only does not fail; it silently swaps the values when they are
        // read back.
        dest.writeString(this.absolutePath);
        dest.writeString(this.fileName);
        dest.writeString(this.relativePath);
    }

    public UploadFileResultModel() {
    }

    public UploadFileResultModel(Parcel in) {
        this.absolutePath = in.readString();
        this.fileName = in.readString();
        this.relativePath = in.readString();
    }

    /**
     * Android finds this creator by its name when it rebuilds the model from a Parcel.
     */
    public static final Creator<UploadFileResultModel> CREATOR = new Creator<UploadFileResultModel>() {
        @Override
        public UploadFileResultModel createFromParcel(Parcel source) {
            return new UploadFileResultModel(source);
        }

        @Override
        public UploadFileResultModel[] newArray(int size) {
            return new UploadFileResultModel[size];
        }
    };
}
