/*
 * Parcelable response wrapper shaped like ApiResult but with payload and message fields named data
 * and msg.
 */
package com.teldalio.kid.market.app.api;

import android.os.Parcel;
import android.os.Parcelable;

public class WXApiResult<T> implements Parcelable {

    public boolean success;
    public T data;
    public int code;
    public String msg;

    public RespCode getCode() {
        return RespCode.getEnum(code);
    }

    /**
     * Only code 200 counts as success; the success field is not consulted.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order msg, code, data, success must match the reads in the Parcel constructor.
        dest.writeString(this.msg);
        dest.writeInt(this.code);
        dest.writeValue(this.data);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    public WXApiResult() {
    }

    public WXApiResult(Parcel in) {
        this.msg = in.readString();
        this.code = in.readInt();
        // data is rebuilt with this class's loader, and the cast to T is unchecked.
        this.data = (T) in.readValue(WXApiResult.class.getClassLoader());
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WXApiResult> CREATOR = new Parcelable.Creator<WXApiResult>() {
        @Override
        public WXApiResult createFromParcel(Parcel source) {
            return new WXApiResult(source);
        }

        @Override
        public WXApiResult[] newArray(int size) {
            return new WXApiResult[size];
        }
    };
}
