/*
 * Parcelable holder of four strings (fDesc, fID, fTitle, fUrl) so the object can be passed between
 * Android components. writeToParcel and the Parcel constructor handle the fields in the same
 * order, and CREATOR lets Parcel rebuild instances and arrays.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildrenBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this order; all four are strings, so a
        // reorder in only one method swaps values silently, e.g. a title ends up in fID, with no
        // error.
        dest.writeString(this.fDesc);
        dest.writeString(this.fID);
        dest.writeString(this.fTitle);
        dest.writeString(this.fUrl);
    }

    public ChildrenBean() {
    }

    public ChildrenBean(Parcel in) {
        this.fDesc = in.readString();
        this.fID = in.readString();
        this.fTitle = in.readString();
        this.fUrl = in.readString();
    }

    /**
     * Parcel finds this field by name to rebuild instances; newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<ChildrenBean> CREATOR = new Parcelable.Creator<ChildrenBean>() {
        @Override
        public ChildrenBean createFromParcel(Parcel source) {
            return new ChildrenBean(source);
        }

        @Override
        public ChildrenBean[] newArray(int size) {
            return new ChildrenBean[size];
        }
    };

    public String fDesc;
    public String fID;
    public String fTitle;
    public String fUrl;

    public String getFDesc() {
        return fDesc;
    }

    public void setFDesc(String fDesc) {
        this.fDesc = fDesc;
    }

    public String getFID() {
        return fID;
    }

    public void setFID(String fID) {
        this.fID = fID;
    }

    public String getFTitle() {
        return fTitle;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }
}
