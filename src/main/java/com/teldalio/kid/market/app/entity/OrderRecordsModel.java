/*
 * Holds one commission detail record tied to an order: the amount and count, the user, the related
 * fPUserID and fPUserName pair, the order id and code, a check flag, a type id and a URL. It is
 * Serializable and only exposes fields with plain getters and setters. No serialVersionUID is
 * declared, so the runtime computes one from the class structure, and changing the members makes
 * previously serialized copies unreadable.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

/**
 * 代理明细数据
 */

public class OrderRecordsModel implements Serializable {

    /**
     * A double, unlike the string amounts of the order request models, so it can be summed
     * directly. Binary floating point can still show rounding, for example 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    public double fAmount;
    public int fNum;
    public String fUserID;
    public String fUserName;
    public String fUrl;
    public String fUserCommissionRelID;
    public String fCreateTime;
    /**
     * An int flag rather than a boolean. It reads 0 when absent, and nothing here limits it to 0
     * or 1.
     */
    public int fIsCheck;
    public String fTypeID;
    public String fOrderID;
    public String fPUserName;
    public String fOrderCode;
    public String fPUserID;

    public double getFAmount() {
        return fAmount;
    }

    public void setFAmount(double fAmount) {
        this.fAmount = fAmount;
    }

    public int getFNum() {
        return fNum;
    }

    public void setFNum(int fNum) {
        this.fNum = fNum;
    }

    public String getFUserID() {
        return fUserID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public String getFUserName() {
        return fUserName;
    }

    public void setFUserName(String fUserName) {
        this.fUserName = fUserName;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public String getFUserCommissionRelID() {
        return fUserCommissionRelID;
    }

    public void setFUserCommissionRelID(String fUserCommissionRelID) {
        this.fUserCommissionRelID = fUserCommissionRelID;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public int getFIsCheck() {
        return fIsCheck;
    }

    public void setFIsCheck(int fIsCheck) {
        this.fIsCheck = fIsCheck;
    }

    public String getFTypeID() {
        return fTypeID;
    }

    public void setFTypeID(String fTypeID) {
        this.fTypeID = fTypeID;
    }

    public String getFOrderID() {
        return fOrderID;
    }

    public void setFOrderID(String fOrderID) {
        this.fOrderID = fOrderID;
    }

    public String getFPUserName() {
        return fPUserName;
    }

    public void setFPUserName(String fPUserName) {
        this.fPUserName = fPUserName;
    }

    public String getFOrderCode() {
        return fOrderCode;
    }

    public void setFOrderCode(String fOrderCode) {
        this.fOrderCode = fOrderCode;
    }

    public String getFPUserID() {
        return fPUserID;
    }

    public void setFPUserID(String fPUserID) {
        this.fPUserID = fPUserID;
    }
}
