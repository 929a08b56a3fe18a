/*
 * Serializable withdrawal record with a double amount and string identifiers, type codes, time,
 * count and user name, each behind a getter and setter that only read or assign it.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class WithdrawRecordsModel implements Serializable {

    /**
     * A double amount, so totals built by repeated addition can drift by tiny fractions; round to
     * the needed number of decimal places before showing them.
     */
    public double fAmount;
    public String fCreateTime;
    /**
     * The count is a String, so it has to be parsed before any arithmetic.
     */
    public String fNum;
    public String fOrderCode;
    public String fOrderID;
    public String fTypeCode;
    public String fTypeID;
    public String fUserCommissionRelID;
    public String fUserName;

    public double getFAmount() {
        return fAmount;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public String getFOrderCode() {
        return fOrderCode;
    }

    public String getFOrderID() {
        return fOrderID;
    }

    public String getFTypeCode() {
        return fTypeCode;
    }

    public String getFTypeID() {
        return fTypeID;
    }

    public String getFUserCommissionRelID() {
        return fUserCommissionRelID;
    }

    public String getFUserName() {
        return fUserName;
    }

    /**
     * This pair is spelled with a lowercase f, unlike the other accessors. Tools that read bean
     * accessors take the property name from the method name, so renaming either method changes the
     * key they see.
     */
    public String getfNum() {
        return fNum;
    }

    public void setFAmount(double fAmount) {
        this.fAmount = fAmount;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public void setFOrderCode(String fOrderCode) {
        this.fOrderCode = fOrderCode;
    }

    public void setFOrderID(String fOrderID) {
        this.fOrderID = fOrderID;
    }

    public void setFTypeCode(String fTypeCode) {
        this.fTypeCode = fTypeCode;
    }

    public void setFTypeID(String fTypeID) {
        this.fTypeID = fTypeID;
    }

    public void setFUserCommissionRelID(String fUserCommissionRelID) {
        this.fUserCommissionRelID = fUserCommissionRelID;
    }

    public void setFUserName(String fUserName) {
        this.fUserName = fUserName;
    }

    public void setfNum(String fNum) {
        this.fNum = fNum;
    }
}
