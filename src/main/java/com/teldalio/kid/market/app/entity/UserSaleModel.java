/*
 * Serializable sale row with creation time, order code, order count, a numeric status and a user
 * name. Each value is reached through a getter and setter that only read or assign it.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class UserSaleModel implements Serializable {

    public String fCreateTime;
    public String fOrderCode;
    /**
     * Kept as text, so "10" sorts before "9" unless it is parsed first.
     */
    public String fOrderNum;
    /**
     * A plain int with no named constants here. An unset status reads as 0, the same as an
     * explicit 0.
     */
    public int fOrderStatus;
    public String fUserName;

    public String getFCreateTime() {
        return fCreateTime;
    }

    public String getFOrderCode() {
        return fOrderCode;
    }

    public String getFOrderNum() {
        return fOrderNum;
    }

    public int getFOrderStatus() {
        return fOrderStatus;
    }

    public String getFUserName() {
        return fUserName;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public void setFOrderCode(String fOrderCode) {
        this.fOrderCode = fOrderCode;
    }

    public void setFOrderNum(String fOrderNum) {
        this.fOrderNum = fOrderNum;
    }

    public void setFOrderStatus(int fOrderStatus) {
        this.fOrderStatus = fOrderStatus;
    }

    public void setFUserName(String fUserName) {
        this.fUserName = fUserName;
    }
}
