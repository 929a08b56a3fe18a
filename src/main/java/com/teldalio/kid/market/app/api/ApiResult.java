/*
 * Parcelable wrapper for a network response that holds a message, a numeric code, a typed payload
 * and a success flag.
 */
package com.teldalio.kid.market.app.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络请求返回结果
 */
public class ApiResult<T> implements Parcelable {

    public String message;
    public int code;
    public T result;
    public boolean success;

    public RespCode getCode() {
        return RespCode.getEnum(code);
    }

    /**
     * Success is judged only by code being 200, and the success field is not read. getCode returns
     * UNKNOWN for 200, since no RespCode constant holds that value.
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
        // The write order here must match the read order in the Parcel constructor, or every later
        // field is misread. writeValue needs result to be a type Parcel can write.
        dest.writeString(this.message);
        dest.writeInt(this.code);
        dest.writeValue(this.result);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    public ApiResult() {
    }

    public ApiResult(Parcel in) {
        this.message = in.readString();
        this.code = in.readInt();
        // The cast to T is unchecked, so the payload keeps whatever type was written.
        this.result = (T) in.readValue(ApiResult.class.getClassLoader());
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ApiResult> CREATOR = new Parcelable.Creator<ApiResult>() {
        @Override
        public ApiResult createFromParcel(Parcel source) {
            return new ApiResult(source);
        }

        @Override
        public ApiResult[] newArray(int size) {
            return new ApiResult[size];
        }
    };
}
