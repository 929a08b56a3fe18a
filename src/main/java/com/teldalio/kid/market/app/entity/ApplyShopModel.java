/*
 * Holds five strings, userName, shopname, idno, idAUrl and idBUrl, and passes them between Android
 * components as a Parcelable. The five-argument constructor, writeToParcel and the Parcel
 * constructor all use that same order, and the read order must keep matching the write order or
 * values arrive shifted into the wrong fields.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyShopModel implements Parcelable {

    public static final Creator<ApplyShopModel> CREATOR = new Creator<ApplyShopModel>() {
        @Override
        public ApplyShopModel createFromParcel(Parcel in) {
            return new ApplyShopModel(in);
        }

        @Override
        public ApplyShopModel[] newArray(int size) {
            return new ApplyShopModel[size];
        }
    };
    public String idAUrl;
    public String idBUrl;
    public String idno;
    public String shopname;
    public String userName;

    /**
     * All arguments are Strings, so swapping two still compiles but stores values in the wrong
     * fields.
     */
    public ApplyShopModel(String userName, String shopname, String idno, String idAUrl, String idBUrl) {
        this.userName = userName;
        this.shopname = shopname;
        this.idno = idno;
        this.idAUrl = idAUrl;
        this.idBUrl = idBUrl;
    }

    public ApplyShopModel() {
    }

    /**
     * Reads exactly five strings, so the Parcel must have been written by this class's
     * writeToParcel; a null written by writeString comes back as null.
     */
    public ApplyShopModel(Parcel in) {
        userName = in.readString();
        shopname = in.readString();
        idno = in.readString();
        idAUrl = in.readString();
        idBUrl = in.readString();
    }

    /**
     * getAlipay and setAlipay read and write shopname; no accessor carries the shopname name
     * itself.
     */
    public String getAlipay() {
        return shopname;
    }

    public String getIdAUrl() {
        return idAUrl;
    }

    public String getIdBUrl() {
        return idBUrl;
    }

    public String getIdno() {
        return idno;
    }

    public String getUserName() {
        return userName;
    }

    public void setAlipay(String shopname) {
        this.shopname = shopname;
    }

    public void setIdAUrl(String idAUrl) {
        this.idAUrl = idAUrl;
    }

    public void setIdBUrl(String idBUrl) {
        this.idBUrl = idBUrl;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(shopname);
        dest.writeString(idno);
        dest.writeString(idAUrl);
        dest.writeString(idBUrl);
    }
}
