/*
 * Holds seven string fields for one entry and is Serializable so instances can go through Java
 * object serialization; accessors only read or write the public fields and put a lower-case f
 * after get or set, as in getfMobile.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class BillingModel implements Serializable {

    /**
     * fCreateTime is a String, so this class neither parses nor orders it as a time.
     */
    public String fCreateTime;
    public String fCustomerName;
    public String fDetailAddr;
    public String fMobile;
    public String fRegionName;
    public String fUrl;
    /**
     * fUserBillingID is also plain text; nothing here checks that it is present or unique.
     */
    public String fUserBillingID;

    public String getfCreateTime() {
        return fCreateTime;
    }

    public String getfCustomerName() {
        return fCustomerName;
    }

    public String getfDetailAddr() {
        return fDetailAddr;
    }

    public String getfMobile() {
        return fMobile;
    }

    public String getfRegionName() {
        return fRegionName;
    }

    public String getfUrl() {
        return fUrl;
    }

    public String getfUserBillingID() {
        return fUserBillingID;
    }

    public void setfCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public void setfCustomerName(String fCustomerName) {
        this.fCustomerName = fCustomerName;
    }

    public void setfDetailAddr(String fDetailAddr) {
        this.fDetailAddr = fDetailAddr;
    }

    public void setfMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public void setfRegionName(String fRegionName) {
        this.fRegionName = fRegionName;
    }

    public void setfUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setfUserBillingID(String fUserBillingID) {
        this.fUserBillingID = fUserBillingID;
    }
}
