/*
 * Holds one serializable record with an amount, a creation time, pay and publish flags, ids and a
 * series code. It exposes them through public fields and through lowercase getf/setf accessors.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class MarginListModel implements Serializable {

    /**
     * The amount is a String, so it must be parsed before arithmetic, and a null or non-numeric
     * value makes parsing throw.
     */
    public String fAmount;
    public String fCreateTime;
    /**
     * fIsPay is an int that defaults to 0, while fIsPublish is a String that may be null, so the
     * two flags need different checks.
     */
    public int fIsPay;
    public String fIsPublish;
    public String fMatSampleLogID;
    public String fSeriesCode;
    public String fUserID;


    public String getfAmount() {
        return fAmount;
    }

    public String getfCreateTime() {
        return fCreateTime;
    }

    public int getfIsPay() {
        return fIsPay;
    }

    public String getfIsPublish() {
        return fIsPublish;
    }

    public String getfMatSampleLogID() {
        return fMatSampleLogID;
    }

    public String getfSeriesCode() {
        return fSeriesCode;
    }

    public String getfUserID() {
        return fUserID;
    }

    public void setfAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setfCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public void setfIsPay(int fIsPay) {
        this.fIsPay = fIsPay;
    }

    public void setfIsPublish(String fIsPublish) {
        this.fIsPublish = fIsPublish;
    }

    public void setfMatSampleLogID(String fMatSampleLogID) {
        this.fMatSampleLogID = fMatSampleLogID;
    }

    public void setfSeriesCode(String fSeriesCode) {
        this.fSeriesCode = fSeriesCode;
    }

    public void setfUserID(String fUserID) {
        this.fUserID = fUserID;
    }
}
