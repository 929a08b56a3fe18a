/*
 * Wraps a response made of a message, an Integer code and a payload of type T, with the fastjson
 * names fixed by the JSONField annotations, and supports Android Parcelable transfer. isSuccess
 * gives callers a single check, true only when code equals 200.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * json 标准格式的返回，里面带请求的数据
 */
public class BaseResult<T> implements Parcelable {

    public static final Creator<BaseResult> CREATOR = new Creator<BaseResult>() {
        @Override
        public BaseResult createFromParcel(Parcel in) {
            return new BaseResult(in);
        }

        @Override
        public BaseResult[] newArray(int size) {
            return new BaseResult[size];
        }
    };
    @JSONField(name = "msg")
    public String msg;
    @JSONField(name = "code")
    public Integer code;
    @JSONField(name = "info")
    public T info;

    public BaseResult() {
    }

    public BaseResult(Parcel in) {
        msg = in.readString();
        code = in.readInt();
        // info is read with readValue and this class's loader, so T must be a type
        // Parcel.writeValue can write; the cast to T is unchecked.
        info = (T) in.readValue(BaseResult.class.getClassLoader());
    }

    public Integer getCode() {
        return code;
    }

    public T getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * code 200 gives true; null gives false without unboxing; 500 gives false.
     */
    public boolean isSuccess() {
        return code != null && code == 200;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(T info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        // writeInt unboxes code, so code must be non-null before writing; readInt then restores it
        // as a boxed Integer.
        dest.writeInt(code);
        dest.writeValue(info);
    }
}
