/*
 * Update-check result that is read from JSON with fastjson and passed between Android components
 * as a Parcelable. Each JSONField annotation sets its field's JSON key to the literal name given.
 * The two booleans go into the Parcel as single bytes, written and read in the same positions
 * among the strings.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class VersionModel implements Parcelable {

    @JSONField(name = "hasNew")
    public boolean hasNew;
    @JSONField(name = "downloadUrl")
    public String downloadUrl;
    @JSONField(name = "isForce")
    public boolean isForce;
    @JSONField(name = "versionName")
    public String versionName;
    @JSONField(name = "releaseNotes")
    public String releaseNotes;
    /**
     * The size is held as text, so comparing or adding sizes needs parsing first.
     */
    @JSONField(name = "versionSize")
    public String versionSize;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is stored as byte 1 and false as 0. The constructor treats any nonzero byte as
        // true, so 1 reads back as true and 0 as false.
        dest.writeByte(this.hasNew ? (byte) 1 : (byte) 0);
        dest.writeString(this.downloadUrl);
        dest.writeByte(this.isForce ? (byte) 1 : (byte) 0);
        dest.writeString(this.versionName);
        dest.writeString(this.releaseNotes);
        dest.writeString(this.versionSize);
    }

    public VersionModel() {
    }

    /**
     * Reads in exactly the write order: byte, string, byte, then three strings. Any mismatch
     * shifts every value read after it.
     */
    public VersionModel(Parcel in) {
        this.hasNew = in.readByte() != 0;
        this.downloadUrl = in.readString();
        this.isForce = in.readByte() != 0;
        this.versionName = in.readString();
        this.releaseNotes = in.readString();
        this.versionSize = in.readString();
    }

    /**
     * Android finds this creator by its name when it rebuilds a VersionModel from a Parcel.
     */
    public static final Creator<VersionModel> CREATOR = new Creator<VersionModel>() {
        @Override
        public VersionModel createFromParcel(Parcel source) {
            return new VersionModel(source);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };
}
