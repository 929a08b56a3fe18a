/*
 * Holds one brand entry that also carries measure fields, a sequence number, a title, parent and
 * own ids, and two check flags, and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The getters and setters only read and write the
 * public fields and add no checks.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandModel implements Parcelable {

    public String fBrandDesc;
    public String fBrandName;
    public String fMatBrandID;
    public String fMeasureID;
    public String fMeasureName;
    public String fMeasurePic;
    public String fUrl;
    public int fSeq;
    public String title;
    public String parent_id;
    public String id;
    /**
     * isChecked and isFirstChecked are separate flags that both start as false, and no code here
     * sets one from the other.
     */
    public boolean isChecked;
    public boolean isFirstChecked;

    public BrandModel() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, which is not declaration order:
     * fUrl comes fourth, right after fMatBrandID. Adding or moving a field means changing both
     * methods together, or every later value is read into the wrong field.
     */
    public BrandModel(Parcel in) {
        fBrandDesc = in.readString();
        fBrandName = in.readString();
        fMatBrandID = in.readString();
        fUrl = in.readString();
        fMeasureID = in.readString();
        fMeasureName = in.readString();
        fMeasurePic = in.readString();
        fSeq = in.readInt();
        title = in.readString();
        parent_id = in.readString();
        id = in.readString();
        // Booleans travel as one byte, written as 1 or 0 by writeByte, and any nonzero byte reads
        // back as true.
        isChecked = in.readByte() != 0;
        isFirstChecked = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    public String getfBrandDesc() {
        return fBrandDesc;
    }

    public String getfBrandName() {
        return fBrandName;
    }

    public String getfMatBrandID() {
        return fMatBrandID;
    }

    public String getfMeasureID() {
        return fMeasureID;
    }

    public String getfMeasureName() {
        return fMeasureName;
    }

    public String getfMeasurePic() {
        return fMeasurePic;
    }

    public int getfSeq() {
        return fSeq;
    }

    public String getfUrl() {
        return fUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isFirstChecked() {
        return isFirstChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFirstChecked(boolean firstChecked) {
        isFirstChecked = firstChecked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setfBrandDesc(String fBrandDesc) {
        this.fBrandDesc = fBrandDesc;
    }

    public void setfBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public void setfMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public void setfMeasureID(String fMeasureID) {
        this.fMeasureID = fMeasureID;
    }

    public void setfMeasureName(String fMeasureName) {
        this.fMeasureName = fMeasureName;
    }

    public void setfMeasurePic(String fMeasurePic) {
        this.fMeasurePic = fMeasurePic;
    }

    public void setfSeq(int fSeq) {
        this.fSeq = fSeq;
    }

    public void setfUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<BrandModel> CREATOR = new Creator<BrandModel>() {
        @Override
        public BrandModel createFromParcel(Parcel in) {
            return new BrandModel(in);
        }

        @Override
        public BrandModel[] newArray(int size) {
            return new BrandModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fBrandDesc);
        dest.writeString(fBrandName);
        dest.writeString(fMatBrandID);
        dest.writeString(fUrl);
        dest.writeString(fMeasureID);
        dest.writeString(fMeasureName);
        dest.writeString(fMeasurePic);
        dest.writeInt(fSeq);
        dest.writeString(title);
        dest.writeString(parent_id);
        dest.writeString(id);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isFirstChecked ? 1 : 0));
    }
}
