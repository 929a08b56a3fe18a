/*
 * A plain holder of a brand id, a brand name and an integer count, read and written through
 * getters and setters with no checks.
 */
package com.teldalio.kid.market.app.entity;

public class BrandRequestInfo {

    public String fMatBrandID;
    public String fMatBrandName;
    /**
     * Stays 0 until setfMatNum is called.
     */
    public int fMatNum;

    public String getfMatBrandID() {
        return fMatBrandID;
    }

    public String getfMatBrandName() {
        return fMatBrandName;
    }

    public int getfMatNum() {
        return fMatNum;
    }

    public void setfMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public void setfMatBrandName(String fMatBrandName) {
        this.fMatBrandName = fMatBrandName;
    }

    public void setfMatNum(int fMatNum) {
        this.fMatNum = fMatNum;
    }
}
