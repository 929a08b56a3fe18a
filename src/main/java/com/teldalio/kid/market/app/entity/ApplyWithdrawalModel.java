/*
 * Holds five strings, userName, alipay, idno, idAUrl and idBUrl, and passes them between Android
 * components as a Parcelable. The five-argument constructor, writeToParcel and the Parcel
 * constructor share that order; since every value is a String, a mismatch between read and write
 * order would not fail but would silently shift values between fields.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyWithdrawalModel implements Parcelable {

    public static final Creator<ApplyWithdrawalModel> CREATOR = new Creator<ApplyWithdrawalModel>() {
        @Override
        public ApplyWithdrawalModel createFromParcel(Parcel in) {
            return new ApplyWithdrawalModel(in);
        }

        @Override
        public ApplyWithdrawalModel[] newArray(int size) {
            return new ApplyWithdrawalModel[size];
        }
    };
    public String alipay;
    public String idAUrl;
    public String idBUrl;
    public String idno;
    public String userName;

    /**
     * Arguments are positional Strings, so two swapped arguments still compile while landing in
     * the wrong fields.
     */
    public ApplyWithdrawalModel(String userName, String alipay, String idno, String idAUrl, String idBUrl) {
        this.userName = userName;
        this.alipay = alipay;
        this.idno = idno;
        this.idAUrl = idAUrl;
        this.idBUrl = idBUrl;
    }

    public ApplyWithdrawalModel() {
    }

    /**
     * Reads exactly five strings in writeToParcel's order; a null written by writeString is read
     * back as null.
     */
    public ApplyWithdrawalModel(Parcel in) {
        userName = in.readString();
        alipay = in.readString();
        idno = in.readString();
        idAUrl = in.readString();
        idBUrl = in.readString();
    }

    public String getAlipay() {
        return alipay;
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

    public void setAlipay(String alipay) {
        this.alipay = alipay;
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

    /**
     * Returning 0 reports that the Parcel holds no file descriptors, which holds because only
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(alipay);
        dest.writeString(idno);
        dest.writeString(idAUrl);
        dest.writeString(idBUrl);
    }
}
