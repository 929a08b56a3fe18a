/*
 * Bundles three values (a mobile number string, a message count and an isOnRoad flag) and
 * implements Parcelable so they can pass through a Parcel and be rebuilt by CREATOR.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * com.teldalio.kid.market.app.entity
 */

public class GlobalVariableModel implements Parcelable {

    public String enterpriseMobile;
    /**
     * A primitive int, so it is 0 until set.
     */
    public int messageCount;
    public boolean isOnRoad;

    public String getEnterpriseMobile() {
        return enterpriseMobile;
    }

    public void setEnterpriseMobile(String enterpriseMobile) {
        this.enterpriseMobile = enterpriseMobile;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public boolean isIsOnRoad() {
        return isOnRoad;
    }

    public void setIsOnRoad(boolean isOnRoad) {
        this.isOnRoad = isOnRoad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a string, an int, then a byte, the exact order the Parcel constructor reads;
        // adding a field means adding it at the same position on both sides.
        dest.writeString(this.enterpriseMobile);
        dest.writeInt(this.messageCount);
        // The flag travels as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte(this.isOnRoad ? (byte) 1 : (byte) 0);
    }

    public GlobalVariableModel() {
    }

    public GlobalVariableModel(Parcel in) {
        this.enterpriseMobile = in.readString();
        this.messageCount = in.readInt();
        this.isOnRoad = in.readByte() != 0;
    }

    public static final Creator<GlobalVariableModel> CREATOR = new Creator<GlobalVariableModel>() {
        @Override
        public GlobalVariableModel createFromParcel(Parcel source) {
            return new GlobalVariableModel(source);
        }

        @Override
        public GlobalVariableModel[] newArray(int size) {
            return new GlobalVariableModel[size];
        }
    };
}
