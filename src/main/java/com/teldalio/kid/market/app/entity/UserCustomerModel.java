/*
 * Serializable customer row with creation time, mobile number, order count and user name, all kept
 * as strings behind plain getters and setters.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class UserCustomerModel implements Serializable {

    public String fCreateTime;
    public String fMobile;
    /**
     * The order count is a String here, so sorting by it compares text: "10" sorts before "9".
     * Parse it first when a numeric order or a sum is needed.
     */
    public String fOrderNum;
    public String fUserName;

    public String getFCreateTime() {
        return fCreateTime;
    }

    public String getFMobile() {
        return fMobile;
    }

    public String getFOrderNum() {
        return fOrderNum;
    }

    public String getFUserName() {
        return fUserName;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public void setFMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public void setFOrderNum(String fOrderNum) {
        this.fOrderNum = fOrderNum;
    }

    public void setFUserName(String fUserName) {
        this.fUserName = fUserName;
    }
}
