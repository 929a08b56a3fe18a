/*
 * Represents a titled group that has an ID and a list of child entries, and makes it Parcelable so
 * it can be flattened into an Android Parcel and rebuilt. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: ID, then title, then the typed child list.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MaterialMallModel implements Parcelable {

    public String fID;
    public String fTitle;
    public List<ChildrenBean> children;

    /**
     * Leaves every field null, for callers that fill the object through setters or direct field
     * access.
     */
    public MaterialMallModel() {

    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getFID() {
        return fID;
    }

    public String getFTitle() {
        return fTitle;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setFID(String fID) {
        this.fID = fID;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fID);
        dest.writeString(this.fTitle);
        // writeTypedList records a null list as a null marker, and createTypedArrayList turns that
        // back into null rather than an empty list.
        dest.writeTypedList(this.children);
    }

    public MaterialMallModel(Parcel in) {
        this.fID = in.readString();
        this.fTitle = in.readString();
        // Each element is rebuilt through the child type's CREATOR, and the result is always an
        // ArrayList, whatever List type was written.
        this.children = in.createTypedArrayList(ChildrenBean.CREATOR);
    }

    /**
     * The Parcelable framework looks up this field by name to rebuild instances, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<MaterialMallModel> CREATOR = new Parcelable.Creator<MaterialMallModel>() {
        @Override
        public MaterialMallModel createFromParcel(Parcel source) {
            return new MaterialMallModel(source);
        }

        @Override
        public MaterialMallModel[] newArray(int size) {
            return new MaterialMallModel[size];
        }
    };
}
