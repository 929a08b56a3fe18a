/*
 * Carries push-message fields: a nullable Integer type, an int code and several strings. It
 * implements Parcelable so it can travel between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order, and the nullable type is written behind a one-byte
 * marker so that null survives the round trip. toString lists every field for logs.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public  class PushModel  implements Parcelable {
    public String flag;
    public String flagid;

    /**
     * Boxed Integer so that an absent value can be null, unlike code, a primitive that reads 0
     * when unset.
     */
    public Integer type;

    public String h5url;
    public String title;
    public String subtitle;
    public int code;
    public String data;
    public String ticker;
    public String url;

    /**
     * Leaves the strings and type null and code 0.
     */
    public PushModel() {
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlagid() {
        return flagid;
    }

    public String getH5url() {
        return h5url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTicker() {
        return ticker;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFlagid(String flagid) {
        this.flagid = flagid;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Joins the fields in declaration order. Null strings print as the text null inside
        // quotes, for example flag='null', while a null type prints as type=null.
        return "PushModel{" +
                "flag='" + flag + '\'' +
                ", flagid='" + flagid + '\'' +
                ", type=" + type +
                ", h5url='" + h5url + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", code=" + code +
                ", data='" + data + '\'' +
                ", ticker='" + ticker + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order is flag, flagid, type marker, optional type, h5url, title, subtitle, code,
        // data, ticker, url. It must match the Parcel constructor exactly, because one extra or
        // missing read shifts every later value.
        dest.writeString(flag);
        dest.writeString(flagid);
        // a leading byte marks whether the nullable type follows
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Unboxing cannot meet null here, since the null case took the other branch.
            dest.writeInt(type);
        }
        dest.writeString(h5url);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(code);
        dest.writeString(data);
        dest.writeString(ticker);
        dest.writeString(url);
    }

    public PushModel(Parcel in) {
        flag = in.readString();
        flagid = in.readString();
        // Reads the marker written ahead of type. A null type was written as byte 0 with no int
        // after it, so type stays null and the next read is h5url. Reading an int anyway would
        // consume h5url's bytes.
        if (in.readByte() == 0) {
            type = null;
        } else {
            // The read int is autoboxed into the Integer field.
            type = in.readInt();
        }
        h5url = in.readString();
        title = in.readString();
        subtitle = in.readString();
        code = in.readInt();
        data = in.readString();
        ticker = in.readString();
        url = in.readString();
    }

    /**
     * Android finds this public static field by name to recreate PushModel instances and arrays.
     */
    public static final Parcelable.Creator<PushModel> CREATOR = new Parcelable.Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel in) {
            return new PushModel(in);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };
}
